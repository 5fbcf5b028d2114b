/*
 * Stairway picker that uses the host activity's Stairways list directly as adapter data. A click
 * posts StairwaySelectedEvent with the position. The subscriber, active from onStart to onStop,
 * takes the stairway at that position from the same list, stores it through setStairway, and posts
 * SetupRotationEvent for the next step.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;
import meltevel.com.corridorapp.event.SetupRotationEvent;
import meltevel.com.corridorapp.event.StairwaySelectedEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the chosen cooperative's stairways (the host activity's Stairways). A tap posts
 * StairwaySelectedEvent; this fragment stores that stairway and posts SetupRotationEvent.
 */
public class StairwaysFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stairways, container, false);
        // After a restart the picked site is stored but the in-memory Stairways is empty.
        if (getParentActivity().getStairways().getStairways().isEmpty() && getParentActivity().hasSite())
            getParentActivity().getStairways().setStairways(getParentActivity().getSite().getStairways());
        // ArrayAdapter wraps the activity's own list, so the positions posted by clicks index the
        // same list the subscriber reads.
        ListView listView = v.findViewById(R.id.lvStairways);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.site_item, getParentActivity().getStairways().getStairways()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new StairwaySelectedEvent(position));
            }
        });
        return v;
    }

    @Subscribe
    public void onStairwaySelected(StairwaySelectedEvent event) {
        // @Subscribe defaults to delivery on the posting thread, so this runs inside the click
        // while the list is still the one shown.
        getParentActivity().setStairway(getParentActivity().getStairways().getStairways().get(event.position));
        EventBus.getDefault().post(new SetupRotationEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // While started, this fragment handles any StairwaySelectedEvent on the default bus, not
        // only those from its own list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
