/*
 * Shows one reservation group's calendar as a Monday-first week view, along with the site header,
 * logo, site color and up to three contact panels. onMonthChange reads a month's reservations from
 * the parent activity's cached groups. When that month is not cached, it asks the parent to fetch
 * it and returns an empty list; a later ReservationUpdated event for this group then makes the
 * week view reload. Those events arrive only between onStart and onStop. Hours are kept on a
 * shifted grid: onMonthChange subtracts 7 from each stored hour and interpretTime adds 7 back for
 * the labels. Taps on free slots and on existing events both lead to the parent's resident login.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;
import meltevel.com.corridorapp.event.ReservationUpdated;
import meltevel.com.corridorapp.model.Contact;
import meltevel.com.corridorapp.model.Reservation;
import meltevel.com.corridorapp.model.Reservations;
import meltevel.com.corridorapp.model.Site;
import meltevel.com.corridorapp.util.ColorUtil;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.bumptech.glide.Glide;

import hugo.weaving.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own month loader and click listener, so the week view calls back into this fragment
 * both for data and for taps.
 */
public class ReservationsFragment extends BaseFragment implements MonthLoader.MonthChangeListener, WeekView.EmptyViewClickListener, WeekView.EventClickListener {


    @BindView(R.id.weekView)
    WeekView mWeekView;
    @BindView(R.id.header)
    TextView header;
    /**
     * Group whose reservations are shown. It is read from the arguments in onCreateView, where a
     * missing key reads as 0. It is used to look up cached months, to filter update events and to
     * tag each event.
     */
    int group_id;
    /**
     * Name shown in reservation_header; it is empty when the argument is missing.
     */
    String group_name;
    @BindView(R.id.reservation_header)
    TextView reservation_header;
    @BindView(R.id.header_site_title)
    TextView header_site_title;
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
    @BindView(R.id.fragment_container)
    FrameLayout fragment_container;
    @BindView(R.id.imageView)
    ImageView ivLogo;
    @BindView(R.id.main_layout)
    FrameLayout main_layout;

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
     * Refreshes only the contact panels, on resume and on onVisible, so contact changes appear
     * when the page returns. Any exception from setContacts is dropped, leaving whichever panels
     * were already set.
     */
    public void showData() {
        try {
            setContacts();
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservations, container, false);
        // Views must be bound before applyColor and the setup below touch them.
        ButterKnife.bind(this, view);
        applyColor();
        // getArguments() must be non-null here, or this line throws.
        group_id = getArguments().getInt("group_id");
        group_name = getArguments().getString("group_name", "");
        reservation_header.setText(group_name);
        header.setText(getParentActivity().getStairway());

        mWeekView.setMonthChangeListener(this);
        // Together with Calendar.MONDAY, this makes the visible week begin on Monday.
        mWeekView.setShowFirstDayOfWeekFirst(true);
        mWeekView.setFirstDayOfWeek(Calendar.MONDAY);
        mWeekView.setEmptyViewClickListener(this);
        mWeekView.setOnEventClickListener(this);
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {

            @Override
            public String interpretDate(Calendar date) {
                // Column header text; for example, Monday 9 March prints as "Mon 09.03" in an
                // English locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE dd.MM", Locale.getDefault());
                return dateFormat.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                // Week view rows are shifted so that row 0 shows 7 o'clock
                return String.valueOf(hour + 7);
            }
        });

        header_site_title.setText(getParentActivity().getSite().getAddress());

        // The logo name is appended to a fixed content URL and loaded at 265x75. Without a logo
        // the view is made INVISIBLE, so it still keeps its space in the layout.
        String logo_url = getParentActivity().getSite().getLogo();
        if (logo_url != null && !logo_url.isEmpty()) {
            ivLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load("https://cdn.example/content/" + logo_url).override(265, 75).into(ivLogo);
        } else ivLogo.setVisibility(View.INVISIBLE);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentActivity().backToSites();
            }
        });
        // The parent is told to stop intercepting touches. Returning false then leaves the touch
        // to the week view for scrolling and taps.
        mWeekView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getParentActivity().disallowTouchEvent();
                return false;
            }
        });

        // A long press on the background leads back to the site list, like the exit button.
        main_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getParentActivity().backToSites();
                return false;
            }
        });
        return view;
    }

    /**
     * Colors the headers, the hour column and the header row with the site color. A null or empty
     * color leaves the layout's defaults in place.
     */
    private void applyColor(){
        Site site=getParentActivity().getSite();
        if(site.getColor()!=null&&!site.getColor().isEmpty()){
            int color= ColorUtil.getInstance().getColor(site.getColor());
            header.setTextColor(color);
            reservation_header.setTextColor(color);
            mWeekView.setHourBackgroudColor(color);
            mWeekView.setHeaderRowBackgroundColor(color);
        }
    }

    /**
     * Set a string to the event for a specific date time.
     *
     * @param time The date time.
     * @return a string.
     */
    protected String getEventTitle(Calendar time) {
        // For 14:05 on 9 March this gives "Event of 14:05 3/9". Calendar months are 0-based, hence
        // the +1.
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    @DebugLog
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        // Populate the week view with some events.
        List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();
        // Only a month present in the cache becomes events; otherwise the else branch requests it
        // and the empty list is returned for now.
        if (getParentActivity().getGroups().hasGroup(group_id) && getParentActivity().getGroups().getYears(group_id).hasYear(newYear) && getParentActivity().getGroups().getYears(group_id).getYear(newYear).hasMonth(newMonth)) {
            Reservations reservations = getParentActivity().getGroups().getYears(group_id).getYear(newYear).getMonth(newMonth).getReservations();
            for (int i = 0; i < reservations.getReservations().size(); i++) {
                try {
                    Reservation reservation = reservations.getReservations().get(i);
                    Calendar startTime = Calendar.getInstance();
                    // The date text must match yyyy-MM-dd and parses to local midnight. A
                    // ParseException skips only this reservation, and the loop goes on.
                    Date parseDate = new SimpleDateFormat("yyyy-MM-dd").parse(reservation.getDate());

                    startTime.setTime(parseDate);
                    // The stored hour minus 7 places the event on the shifted grid: a reservation
                    // at hour 9 becomes 02:00, which interpretTime labels 9. Minutes are cleared,
                    // so events start on the hour.
                    startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(reservation.getHour()) - 7);
                    startTime.set(Calendar.MINUTE, 0);
                    // Each event lasts exactly one hour from its start.
                    Calendar endTime = (Calendar) startTime.clone();
                    endTime.add(Calendar.HOUR, 1);


                    // The reservation id must be numeric text because it becomes the event's long
                    // id; the household number becomes the event's title.
                    WeekViewEvent event = new WeekViewEvent(Long.parseLong(reservation.getReservationId()), reservation.getStairwayHouseholdNumber(), startTime, endTime);
                    event.setColor(getResources().getColor(R.color.eventColor));
                    // Month, year and group travel with the event, so onEventClick can hand the
                    // parent the full context.
                    event.setMonth(newMonth);
                    event.setYear(newYear);
                    event.setGroupId(group_id);
                    events.add(event);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The fetch result is not awaited here; this call still returns the empty list.
            parentActivity.getReservationsFromServer(group_id, newYear, newMonth, true);
        }
        return events;
    }

    @Subscribe
    public void onReservationUpdated(ReservationUpdated event) {
        // Updates for other groups are ignored. For this group the week view reloads its events
        // through onMonthChange, which can now find the cached month.
        if (event.getGroup() == group_id) {
            mWeekView.notifyDatasetChanged();
        }
    }

    @Override
    public void onEmptyViewClicked(Calendar time) {
        // The clicked time is passed on in the grid's shifted form, which is 7 hours before the
        // hour shown on the label.
        getParentActivity().showResidentLogin(group_id, time);
    }

    @Override
    public void onStart() {

        // Registration is tied to onStart and onStop, so update events posted while the fragment
        // is stopped are not delivered to it.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // Opens the login for the tapped reservation, passing the whole event.
        parentActivity.showResidentLogin(event);
    }


    /**
     * Fills up to three contact panels in list order, and further contacts are ignored. Panels
     * without a contact are hidden. The whole block is hidden only when the list is empty.
     */
    private void setContacts() {
        // Each call hides the cards first, so a card whose contact is gone does not stay.
        first_contact.setVisibility(View.INVISIBLE);
        second_contact.setVisibility(View.INVISIBLE);
        third_contact.setVisibility(View.INVISIBLE);

        // The contact list is fetched again from the parent on every pass of the loop.
        for (int i = 0; i < getParentActivity().getContacts().getContacts().size(); i++) {
            // Setting this inside the loop makes the block visible as soon as at least one contact
            // exists.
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
}
