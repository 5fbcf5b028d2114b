/*
 * Site picker. onCreateView fills the list from one housing_cooperatives request for the current
 * user id. It keeps the Site objects in sites and shows their addresses in the same order. A click
 * posts SiteSelectedEvent with the row position. The fragment's own subscriber, registered only
 * from onStart to onStop, maps that position back into sites, stores the site and a Stairways
 * built from it in the activity, and opens the stairway list.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;
import meltevel.com.corridorapp.event.SiteSelectedEvent;
import meltevel.com.corridorapp.model.Site;
import meltevel.com.corridorapp.model.Sites;
import meltevel.com.corridorapp.model.Stairways;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Lists the user's housing cooperatives by address. A tap posts SiteSelectedEvent; this fragment
 * handles it by storing the site and its stairways and moving on to the stairway picker.
 */
public class SitesFragment extends BaseFragment {
    ListView listView;
    /**
     * Starts empty. No click can arrive before the response, because the list has no adapter until
     * then.
     */
    List<Site> sites = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sites, container, false);
        listView = v.findViewById(R.id.lvSites);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new SiteSelectedEvent(position));
            }
        });
        getParentActivity().getApiInterface().housing_cooperatives(getParentActivity().getUserID()).enqueue(new Callback<Sites>() {
            @Override
            public void onResponse(Response<Sites> response, Retrofit retrofit) {
                // The listView check drops a response that arrives after onDestroyView has cleared
                // the view.
                if (response.body() != null && listView != null) {
                    // The list is replaced as a whole and the addresses are added in its order. So
                    // adapter row n is sites index n, and the subscriber relies on that.
                    sites = response.body().getSites();
                    List<String> addresses = new ArrayList<>();
                    for (Site site : sites)
                        addresses.add(site.getAddress());
                    listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.site_item, addresses));
                }
            }

            // Failures are ignored: the list stays empty and no retry is scheduled.
            @Override
            public void onFailure(Throwable t) {

            }
        });
        return v;
    }

    @Subscribe
    public void onSiteSelected(SiteSelectedEvent event) {
        Site site = sites.get(event.position);
        getParentActivity().setSite(site);
        // A new Stairways wrapper replaces whatever the activity held for an earlier site.
        Stairways stairways = new Stairways();
        stairways.setStairways(site.getStairways());
        getParentActivity().setStairways(stairways);
        getParentActivity().gotoStairways();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so a SiteSelectedEvent posted while this fragment is
        // stopped finds no handler here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cleared so that the pending request's callback can tell the view is gone.
        listView = null;
        super.onDestroyView();
    }
}
