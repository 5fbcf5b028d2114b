/*
 * Robolectric tests of the Sauna reservation calendar, a WeekView on the display's third page. The
 * view is drawn onto a Canvas that records each rectangle and text with its place and colour. Day
 * and hour cells are then found by the positions of their labels, and events by their text at
 * those positions. Taps on the recorded points open the resident dialog, and results are checked
 * both in the drawing and in the Groups data the activity holds. showSauna() must run first, since
 * it sets activity and week for every helper.
 */
package meltevel.com.corridorapp;

import meltevel.com.corridorapp.model.Month;
import meltevel.com.corridorapp.model.Reservation;
import meltevel.com.corridorapp.ui.ReservationsFragment;
import meltevel.com.corridorapp.ui.ResidentLoginFragement;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alamkanak.weekview.WeekView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static meltevel.com.corridorapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The reservation calendar of cooperative 10's group 1 (Sauna) as the display shows it. This week's
 * Sunday at 13-16 and the cards 1003-1005, 2001, 2002 are this class's own data on the shared server.
 */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class ReservationsTest {
    /**
     * Tag under which the calendar adds the resident dialog; dialog() finds it by this tag.
     */
    private static final String DIALOG = "Resident Login";
    private ActivityController<ScreenSlidePagerActivity> controller;
    private ScreenSlidePagerActivity activity;
    private WeekView week;

    @After
    public void close() {
        // Null when the test failed before showSauna() built the activity.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the display of cooperative 10, stairway A, and turns it to group 1's calendar (page 3). */
    private void showSauna() throws Exception {
        TestSupport.store(true, "A");
        controller = Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup();
        activity = controller.get();
        waitFor(activity::isRotationReady);
        // Index 2 is the third page; false jumps there without a scroll animation.
        activity.mPager.setCurrentItem(2, false);
        // A width above zero means the calendar has been laid out, so drawn coordinates are
        // meaningful.
        waitFor(() -> calendar() != null && calendar().getView().findViewById(R.id.weekView).getWidth() > 0);
        week = calendar().getView().findViewById(R.id.weekView);
    }

    private ReservationsFragment calendar() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The pager may keep group fragments that have no view, so only the one with a live
            // view counts.
            if (f instanceof ReservationsFragment && f.getArguments().getInt("group_id") == 1 && f.getView() != null) {
                return (ReservationsFragment) f;
            }
        }
        return null;
    }

    private ResidentLoginFragement dialog() {
        return (ResidentLoginFragement) activity.getSupportFragmentManager().findFragmentByTag(DIALOG);
    }

    /** Midnight of this week's day 0-6, counted from Monday. */
    private static Calendar day(int index) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Sunday (1) gives (1 + 5) % 7 = 6 and Monday (2) gives 0; on a Wednesday (4) that is 2,
        // so day(6) moves 4 days ahead to Sunday.
        day.add(Calendar.DATE, index - (day.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        return day;
    }

    private static String format(String pattern, Calendar day) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(day.getTime());
    }

    /** A text or box the calendar draws; a text keeps the box drawn last before it (an event's). */
    private static final class Shape {
        /**
         * A rectangle has a null text; a text shape borrows the box and colour of the rectangle
         * drawn just before it.
         */
        final String text;
        final float x, y;
        final RectF box;
        final int color;

        Shape(String text, float x, float y, RectF box, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.box = box;
            this.color = color;
        }
    }

    /** Draws the calendar onto a canvas that records the boxes and texts. */
    private List<Shape> draw() {
        List<Shape> shapes = new ArrayList<>();
        // A one-element array, so the anonymous Canvas can replace the last rectangle.
        Shape[] box = {null};
        week.draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                box[0] = new Shape(null, 0, 0, new RectF(left, top, right, bottom), paint.getColor());
                shapes.add(box[0]);
            }

            @Override
            public void drawRect(RectF rect, Paint paint) {
                // Sends the RectF form through the float form, so both are recorded.
                drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                shapes.add(new Shape(text, x, y, box[0].box, box[0].color));
            }
        });
        return shapes;
    }

    private static Shape find(List<Shape> shapes, String text) {
        for (Shape shape : shapes) {
            // Returns the first shape with that exact text, so labels such as hours must be unique
            // in the drawing.
            if (text.equals(shape.text)) return shape;
        }
        return null;
    }

    /** The point in the column labelled with the day and the row labelled with the hour. */
    private float[] cell(List<Shape> shapes, Calendar day, int hour) {
        // Takes the day label's x and the hour label's y, which the tests use both as tap point
        // and as the place where an event's text sits.
        return new float[]{find(shapes, format("EEE dd.MM", day)).x, find(shapes, String.valueOf(hour)).y};
    }

    /** The text drawn in that day's and hour's cell, or null. */
    private Shape at(List<Shape> shapes, String text, Calendar day, int hour) {
        float[] cell = cell(shapes, day, hour);
        for (Shape shape : shapes) {
            // A text matches only within 1 px of both label coordinates.
            if (text.equals(shape.text) && Math.abs(shape.x - cell[0]) < 1 && Math.abs(shape.y - cell[1]) < 1) return shape;
        }
        return null;
    }

    /** Taps the calendar there and returns the resident dialog it opens. */
    private ResidentLoginFragement tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point form a tap; the wait then needs both the
        // dialog and its view.
        week.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> dialog() != null && dialog().getView() != null);
        return dialog();
    }

    private ResidentLoginFragement tapEmpty(Calendar day, int hour) {
        float[] cell = cell(draw(), day, hour);
        return tap(cell[0], cell[1]);
    }

    private static void ok(ResidentLoginFragement dialog, String card, String user, String password) {
        // Fills card, user name and password and presses OK; tests leave unused fields as empty
        // strings.
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.card_number)).setText(card);
        ((EditText) view.findViewById(R.id.resident_user)).setText(user);
        ((EditText) view.findViewById(R.id.resident_password)).setText(password);
        view.findViewById(R.id.btn_resident_ok).performClick();
    }

    private static CharSequence error(ResidentLoginFragement dialog, int field) {
        // getError() is null when the field carries no error.
        return ((EditText) dialog.getView().findViewById(field)).getError();
    }

    private boolean loaded(Calendar day) {
        // Month keys count from 1, hence the + 1.
        return activity.getGroups().hasGroup(1) && activity.getGroups().getYears(1).hasYear(day.get(Calendar.YEAR))
                && activity.getGroups().getYears(1).getYear(day.get(Calendar.YEAR)).hasMonth(day.get(Calendar.MONTH) + 1);
    }

    /** Group 1's reservations of that day that the display holds, as "hour household". */
    private List<String> held(Calendar day) {
        List<String> held = new ArrayList<>();
        // Assumes the month is loaded; callers wait on loaded() or on a drawn event first.
        Month month = activity.getGroups().getYears(1).getYear(day.get(Calendar.YEAR)).getMonth(day.get(Calendar.MONTH) + 1);
        for (Reservation reservation : month.getReservations().getReservations()) {
            // Reservation dates are compared as yyyy-MM-dd strings.
            if (reservation.getDate().equals(format("yyyy-MM-dd", day))) {
                held.add(reservation.getHour() + " " + reservation.getStairwayHouseholdNumber());
            }
        }
        return held;
    }

    @Test
    public void calendarShowsTheWeekFromMondayWithTheFetchedReservations() throws Exception {
        showSauna();
        // day() of today's own index is today's midnight.
        Calendar today = day((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7);
        // Seed reservation 1: group 1, today at 18, household A1; its month is fetched, then drawn.
        waitFor(() -> at(draw(), "A1", today, 18) != null);
        List<Shape> shapes = draw();
        assertTrue(held(today).contains("18 A1"));
        // The seven labelled days from left to right are this week's Monday to Sunday.
        for (int d = 1; d < 7; d++) {
            assertTrue(find(shapes, format("EEE dd.MM", day(d))).x > find(shapes, format("EEE dd.MM", day(d - 1))).x);
        }
        Shape top = null;
        for (Shape shape : shapes) {
            // The topmost number drawn is the first hour row, which must be 7.
            if (shape.text != null && shape.text.matches("\\d+") && (top == null || shape.y < top.y)) top = shape;
        }
        assertEquals("7", top.text);
        Shape event = at(shapes, "A1", today, 18);
        assertEquals(activity.getResources().getColor(R.color.eventColor), event.color);
        // An event box is as tall as one hour row, the gap between the 18 and 19 labels, within 1
        // px.
        assertEquals(find(shapes, "19").y - find(shapes, "18").y, event.box.height(), 1);
        int site = Color.parseColor(activity.getSite().getColor());
        boolean headerRow = false, hourColumn = false;
        for (Shape shape : shapes) {
            // The header row spans the full width from the top, and the hour column runs from the
            // left edge to the bottom, both in the site's colour.
            headerRow |= shape.text == null && shape.box.top == 0 && shape.box.width() == week.getWidth() && shape.color == site;
            hourColumn |= shape.text == null && shape.box.left == 0 && shape.box.bottom == week.getHeight() && shape.color == site;
        }
        assertTrue(headerRow && hourColumn);
    }

    @Test
    public void tapOnAnEmptyHourBooksItByCardOrByUserName() throws Exception {
        showSauna();
        Calendar sunday = day(6);
        waitFor(() -> loaded(sunday));
        // Card 1004 alone books the hour for household A4; user korhonen with password sauna2
        // books for A2.
        ok(tapEmpty(sunday, 13), "1004", "", "");
        // Success closes the dialog, and the drawn event and the held data must then both show the
        // household.
        waitFor(() -> dialog() == null && at(draw(), "A4", sunday, 13) != null);
        assertTrue(held(sunday).contains("13 A4"));
        ok(tapEmpty(sunday, 14), "", "korhonen", "sauna2");
        waitFor(() -> dialog() == null && at(draw(), "A2", sunday, 14) != null);
        assertTrue(held(sunday).contains("14 A2"));
    }

    @Test
    public void emptyOrRefusedBookingShowsWhyAndStoresNothing() throws Exception {
        showSauna();
        Calendar sunday = day(6);
        waitFor(() -> loaded(sunday));
        // Another display has just booked Sunday 15 for household A5.
        assertEquals("success", activity.getApiInterface().make_reservations_rfid("1005", "10", 1, 15,
                format("yyyy-MM-dd", sunday), null).execute().body().getStatus());
        // The drawing still shows 15 as empty, so the tap opens the booking dialog.
        ResidentLoginFragement dialog = tapEmpty(sunday, 15);
        ok(dialog, "", "korhonen", "");
        // A user name without a password flags the card and password fields but not the user
        // field.
        assertNotNull(error(dialog, R.id.card_number));
        assertNull(error(dialog, R.id.resident_user));
        assertNotNull(error(dialog, R.id.resident_password));
        // Card 1003 is refused for the taken hour; the wrong password is refused next, and each
        // refusal adds one toast.
        ok(dialog, "1003", "", "");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("This hour is already reserved", ShadowToast.getTextOfLatestToast());
        ok(dialog, "", "korhonen", "wrong");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Unknown card or user name and password", ShadowToast.getTextOfLatestToast());
        // After refusals the same dialog stays open.
        assertSame(dialog, dialog());
        assertTrue(held(sunday).toString(), held(sunday).stream().noneMatch(r -> r.startsWith("15 ")));
    }

    @Test
    public void tapOnAReservationCancelsItWithTheHoldersCardOnly() throws Exception {
        Calendar sunday = day(6);
        // Household B2 booked Sunday 16 earlier.
        TestSupport.store(true, "A").getApiInterface().make_reservations_rfid("2002", "10", 1, 16,
                format("yyyy-MM-dd", sunday), null).execute();
        showSauna();
        waitFor(() -> at(draw(), "B2", sunday, 16) != null);
        Shape event = at(draw(), "B2", sunday, 16);
        // Tapping an existing event opens the dialog with the user field hidden, so only a card
        // can be given.
        ResidentLoginFragement dialog = tap(event.x, event.y);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.resident_user).getVisibility());
        // Card 2001 belongs to another household and is refused; card 2002 cancels the
        // reservation, which closes the dialog and removes the event.
        ok(dialog, "2001", "", "");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Only the household that made the reservation can cancel it", ShadowToast.getTextOfLatestToast());
        assertTrue(held(sunday).contains("16 B2"));
        ok(dialog, "2002", "", "");
        waitFor(() -> dialog() == null && at(draw(), "B2", sunday, 16) == null);
        assertFalse(held(sunday).contains("16 B2"));
    }
}
