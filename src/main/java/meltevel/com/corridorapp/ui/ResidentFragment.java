/*
 * Shows the current site's floors through a HouseholdAdapter list, together with the stairway
 * header, site address, logo, site color and up to three contact panels. showData fills the
 * contact panels and then rebuilds the header and list from the parent activity's current data. It
 * runs on resume, on onVisible and whenever the page becomes visible to the user. Views are bound
 * in onCreateView and released through the stored Unbinder in onDestroyView. Any exception raised
 * while showing data is caught and dropped, including one from views that are not bound yet.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;
import meltevel.com.corridorapp.adapter.HouseholdAdapter;
import meltevel.com.corridorapp.model.Contact;
import meltevel.com.corridorapp.model.Site;
import meltevel.com.corridorapp.util.ColorUtil;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

public class ResidentFragment extends BaseFragment {

    @BindView(R.id.rvResidents)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.header_site_title)
    TextView header_site_title;
    @BindView(R.id.headerDetail)
    TextView resident_header;
    @BindView(R.id.contacts)
    RelativeLayout contacts;
    @BindView(R.id.first_contact)
    LinearLayout first_contact;
    @BindView(R.id.second_contact)
    LinearLayout second_contact;
    @BindView(R.id.third_contact)
    LinearLayout third_contact;
    @BindView(R.id.footer_1_heading)
    TextView footer_1_heading;
    @BindView(R.id.footer_1_sub_heading)
    TextView footer_1_sub_heading;
    @BindView(R.id.footer_1_text_1)
    TextView footer_1_text_1;
    @BindView(R.id.footer_1_text_2)
    TextView footer_1_text_2;
    @BindView(R.id.footer_1_phone)
    TextView footer_1_phone;
    @BindView(R.id.footer_2_heading)
    TextView footer_2_heading;
    @BindView(R.id.footer_2_sub_heading)
    TextView footer_2_sub_heading;
    @BindView(R.id.footer_2_text_1)
    TextView footer_2_text_1;
    @BindView(R.id.footer_2_text_2)
    TextView footer_2_text_2;
    @BindView(R.id.footer_2_phone)
    TextView footer_2_phone;
    @BindView(R.id.footer_3_heading)
    TextView footer_3_heading;
    @BindView(R.id.footer_3_sub_heading)
    TextView footer_3_sub_heading;
    @BindView(R.id.footer_3_text_1)
    TextView footer_3_text_1;
    @BindView(R.id.footer_3_text_2)
    TextView footer_3_text_2;
    @BindView(R.id.footer_3_phone)
    TextView footer_3_phone;
    @BindView(R.id.btn_exit)
    ImageView btnExit;
    @BindView(R.id.imageView)
    ImageView ivLogo;
    @BindView(R.id.main_layout)
    FrameLayout main_layout;

    /**
     * Kept from onCreateView so that onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resident, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The exit button returns to the site list, while the long press set in initViews goes to
        // the parent's onLongClick instead.
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentActivity().backToSites();
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showData();
        }

    }

    /**
     * setContacts runs first. If it throws, initViews is skipped for this call because both share
     * one try.
     */
    public void showData() {
        try {
            setContacts();
            initViews();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showData();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        showData();
    }

    /**
     * Only the two header texts take the site color; a null or empty color leaves the layout's
     * defaults.
     */
    private void applyColor(){
        Site site=getParentActivity().getSite();
        if(site.getColor()!=null&&!site.getColor().isEmpty()){
            int color= ColorUtil.getInstance().getColor(site.getColor());
            header.setTextColor(color);
            resident_header.setTextColor(color);
        }
    }

    /**
     * Runs on every showData. A new adapter replaces the old one, so the list reflects the floors
     * the parent holds at this call.
     */
    private void initViews() {
        try {
            header.setText(getParentActivity().getStairway());
            header_site_title.setText(getParentActivity().getSite().getAddress());
            String logo_url = getParentActivity().getSite().getLogo();
            if (logo_url != null && !logo_url.isEmpty()) {
                ivLogo.setVisibility(View.VISIBLE);
                // The logo is loaded from the fixed content URL at 265x75. INVISIBLE keeps its
                // space in the layout when there is no logo.
                Glide.with(this).load("https://cdn.example/content/" + logo_url).override(265, 75).into(ivLogo);
            } else ivLogo.setVisibility(View.INVISIBLE);


            // initRecyclerView comes from the base class, and its return value replaces the bound
            // field.
            recyclerView = initRecyclerView(recyclerView);
            // The adapter receives the raw site color string, which may be null or empty.
            HouseholdAdapter adapter = new HouseholdAdapter(getParentActivity().getSite().getColor());
            // A null floor list leaves the adapter empty instead of failing on addAll.
            if (getParentActivity().getFloors().getFloors()!=null)
                adapter.addAll(getParentActivity().getFloors().getFloors());
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
            // Called here rather than in onCreateView, so the color is applied again each time the
            // data is shown.
            applyColor();

            // A long press here calls the parent's onLongClick. Returning false leaves the press
            // unconsumed.
            main_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    getParentActivity().onLongClick();
                    return false;
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Follows the same rules as in ReservationsFragment. Up to three panels are filled in list
     * order, extra contacts are ignored, panels without a contact are hidden, and the block is
     * hidden only on an empty list.
     */
    private void setContacts() {
        // Each call hides the cards first, so a card whose contact is gone does not stay.
        first_contact.setVisibility(View.INVISIBLE);
        second_contact.setVisibility(View.INVISIBLE);
        third_contact.setVisibility(View.INVISIBLE);

        // Contacts are read from the parent on every pass, and the block is shown as soon as one
        // exists.
        for (int i = 0; i < getParentActivity().getContacts().getContacts().size(); i++) {
            contacts.setVisibility(View.VISIBLE);
            Contact contact = getParentActivity().getContacts().getContacts().get(i);
            switch (i) {
                case 0: {
                    footer_1_heading.setText(contact.getName());
                    footer_1_sub_heading.setText(contact.getType());
                    // These are Finnish labels for opening hours and email, placed before the
                    // values.
                    footer_1_text_1.setText("Aukioloajat: " + contact.getOpeningTime());
                    footer_1_text_2.setText("Sähköposti: " + contact.getEmail());
                    footer_1_phone.setText(contact.getPhoneNumber());
                    first_contact.setVisibility(View.VISIBLE);
                    break;
                }

                case 1: {
                    footer_2_heading.setText(contact.getName());
                    footer_2_sub_heading.setText(contact.getType());
                    footer_2_text_1.setText("Aukioloajat: " + contact.getOpeningTime());
                    footer_2_text_2.setText("Sähköposti: " + contact.getEmail());
                    footer_2_phone.setText(contact.getPhoneNumber());
                    second_contact.setVisibility(View.VISIBLE);
                    break;

                }
            }
            // The third panel is filled by an if after the switch, which has the same effect as a
            // third case.
            if (i == 2) {
                footer_3_heading.setText(contact.getName());
                footer_3_sub_heading.setText(contact.getType());
                footer_3_text_1.setText("Aukioloajat: " + contact.getOpeningTime());
                footer_3_text_2.setText("Sähköposti: " + contact.getEmail());
                footer_3_phone.setText(contact.getPhoneNumber());
                third_contact.setVisibility(View.VISIBLE);
            }
        }
        if (getParentActivity().getContacts().getContacts().size() == 0) {
            contacts.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields. A showData call after this, before the next onCreateView,
        // hits null views and its exception is swallowed.
        unbinder.unbind();
    }
}
