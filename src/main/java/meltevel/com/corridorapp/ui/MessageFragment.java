/*
 * Shows the host activity's current site: a header, the site address, an optional logo, a message
 * list and up to three contact cards. showData is the entry point, called from onCreateView,
 * onResume and onVisible. It runs initViews only while hasData is false and runs setContacts on
 * every call, so the message list is rebuilt until some message exists, while contacts refresh
 * each time. All data comes from getters on the parent activity. Exceptions in showData are
 * swallowed, so a failure leaves the views partly filled.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;
import meltevel.com.corridorapp.adapter.MessageAdapter;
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

import com.bumptech.glide.Glide;

public class MessageFragment extends BaseFragment {


    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.header_site_title)
    TextView header_site_title;


    @BindView(R.id.footer_1_phone)
    TextView footer_1_phone;
    @BindView(R.id.footer_1_sub_heading)
    TextView footer_1_sub_heading;
    @BindView(R.id.footer_1_heading)
    TextView footer_1_heading;
    @BindView(R.id.footer_1_text_1)
    TextView footer_1_text_1;
    @BindView(R.id.footer_1_text_2)
    TextView footer_1_text_2;


    @BindView(R.id.footer_2_phone)
    TextView footer_2_phone;
    @BindView(R.id.footer_2_sub_heading)
    TextView footer_2_sub_heading;
    @BindView(R.id.footer_2_heading)
    TextView footer_2_heading;
    @BindView(R.id.footer_2_text_1)
    TextView footer_2_text_1;
    @BindView(R.id.footer_2_text_2)
    TextView footer_2_text_2;


    @BindView(R.id.footer_3_phone)
    TextView footer_3_phone;
    @BindView(R.id.footer_3_sub_heading)
    TextView footer_3_sub_heading;
    @BindView(R.id.footer_3_heading)
    TextView footer_3_heading;
    @BindView(R.id.footer_3_text_1)
    TextView footer_3_text_1;
    @BindView(R.id.footer_3_text_2)
    TextView footer_3_text_2;


    @BindView(R.id.rvMessages)
    RecyclerView recyclerView;

    @BindView(R.id.message_header)
    TextView message_header;
    @BindView(R.id.contacts)
    RelativeLayout contacts;
    @BindView(R.id.first_contact)
    LinearLayout first_contact;
    @BindView(R.id.second_contact)
    LinearLayout second_contact;
    @BindView(R.id.third_contact)
    LinearLayout third_contact;
    @BindView(R.id.btn_exit)
    ImageView btnExit;
    @BindView(R.id.imageView)
    ImageView ivLogo;
    @BindView(R.id.main_layout)
    FrameLayout main_layout;

    /**
     * Becomes true once at least one message exists. While it is false, every showData call runs
     * initViews again; each new view starts with it false.
     */
    boolean hasData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasData = false;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, v);
        hasData = false;
        // showData runs right after binding, so the bound views are already set when initViews and
        // setContacts write to them.
        showData();
        main_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                getParentActivity().onLongClick();
                return false;
            }

        });
        return v;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // A fragment made visible again re-reads contacts, and also messages while none had been
        // found yet.
        showData();
    }

    public void showData() {

        // Any exception, such as a NullPointerException from a missing site, message list or
        // contact list, is caught and dropped, and the remaining steps of that call are skipped.
        try {

            if (!hasData) {
                initViews();
            }
            setContacts();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showData();

    }

    private void applyColor() {
        Site site = getParentActivity().getSite();
        // The color is applied only when the site's color string is non-null and non-empty;
        // otherwise both headers keep their current color.
        if (site.getColor() != null && !site.getColor().isEmpty()) {
            int color = ColorUtil.getInstance().getColor(site.getColor());
            header.setTextColor(color);
            message_header.setTextColor(color);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initViews() {

        // The header shows the activity's stairway string; the site address read next is written
        // only after the logo step.
        header.setText(getParentActivity().getStairway());
        String site_address =  getParentActivity().getSite().getAddress();

        String logo =  getParentActivity().getSite().getLogo();
        // A null or empty logo name hides the image view but keeps its space (INVISIBLE).
        // Otherwise Glide loads the name appended to a fixed storage address, sized to 265 by 75.
        if (logo != null && !logo.isEmpty()){
            ivLogo.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load("https://s3-eu-west-1.amazonaws.com/content-lokitime/" + logo)
                    .override( 265,75)
                    .into(ivLogo);
        } else {
            ivLogo.setVisibility(View.INVISIBLE);
        }

        header_site_title.setText( site_address);


        // Each initViews call gives the list a fresh vertical layout manager.
        recyclerView = initRecyclerView(recyclerView);
        // A new adapter is built on each call from the activity's current message list, the site
        // color and a circle drawable.
        MessageAdapter messageAdapter = new MessageAdapter(getParentActivity().getMessages().getMessages(), getParentActivity().getSite().getColor(), getResources().getDrawable(R.drawable.business_circle));
        recyclerView.setAdapter(messageAdapter);
        // The count check keeps repeated initViews calls from stacking a second divider on the
        // same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        }

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentActivity().backToSites();
            }
        });
        applyColor();

        // Only a non-empty list sets hasData. With zero messages the next showData runs initViews
        // again and picks up messages that have arrived since.
        if (getParentActivity().getMessages().getMessages().size() > 0) {
            hasData = true;
        }
    }

    private void setContacts() {
        // Only indexes 0 to 2 fill a card. Any contacts beyond the third only make the container
        // visible.
        // Each call hides the cards first, so a card whose contact is gone does not stay.
        first_contact.setVisibility(View.INVISIBLE);
        second_contact.setVisibility(View.INVISIBLE);
        third_contact.setVisibility(View.INVISIBLE);
        // The contact list is fetched from the activity on each pass; e.g. with two contacts,
        // cards one and two are filled and shown while the third stays invisible.
        for (int i = 0; i < getParentActivity().getContacts().getContacts().size(); i++) {
            contacts.setVisibility(View.VISIBLE);
            Contact contact = getParentActivity().getContacts().getContacts().get(i);
            if (i == 0) {
                footer_1_heading.setText(contact.getName());
                footer_1_sub_heading.setText(contact.getType());
                // Each card's text lines are a fixed label prefix followed by the contact's value.
                footer_1_text_1.setText("Aukioloajat: " + contact.getOpeningTime());
                footer_1_text_2.setText("Sähköposti: " + contact.getEmail());
                footer_1_phone.setText(contact.getPhoneNumber());
                first_contact.setVisibility(View.VISIBLE);
            }
            else if (i ==1) {
                footer_2_heading.setText(contact.getName());
                footer_2_sub_heading.setText(contact.getType());
                footer_2_text_1.setText("Aukioloajat: " + contact.getOpeningTime());
                footer_2_text_2.setText("Sähköposti: " + contact.getEmail());
                footer_2_phone.setText(contact.getPhoneNumber());
                second_contact.setVisibility(View.VISIBLE);
            }
            // This test stands apart from the chain above, but i equal to 2 fails both earlier
            // tests, so only the third card is filled.
            if (i == 2) {
                footer_3_heading.setText(contact.getName());
                footer_3_sub_heading.setText(contact.getType());
                footer_3_text_1.setText("Aukioloajat: " + contact.getOpeningTime());
                footer_3_text_2.setText("Sähköposti: " + contact.getEmail());
                footer_3_phone.setText(contact.getPhoneNumber());
                third_contact.setVisibility(View.VISIBLE);
            }


        }

        // With no contacts the whole block is INVISIBLE and keeps its space.
        if ( getParentActivity().getContacts().getContacts().size() == 0 ) {
            contacts.setVisibility(View.INVISIBLE);
        }
    }

}
