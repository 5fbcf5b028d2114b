/*
 * Robolectric tests of ScreenSlidePagerActivity, the rotating display, against the backend that
 * BackendRunner provides. Each test first calls site() or site10(), which store a user and
 * stairway and fetch a Site. The test may then trim or edit that Site before start() stores it and
 * waits for the first page. The paused main looper's clock is then stepped with idle(), and the
 * pager's primary fragment is read back. The fields store, controller, display, network and
 * resumed are shared between the helpers and close(), which undoes each test's global changes.
 */
package meltevel.com.corridorapp;

import meltevel.com.corridorapp.adapter.MessageAdapter;
import meltevel.com.corridorapp.event.RotationResumedEvent;
import meltevel.com.corridorapp.model.*;
import meltevel.com.corridorapp.ui.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import co.mobiwise.fastgcm.GCMManager;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.IOException;
import java.net.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static meltevel.com.corridorapp.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The display on a tall portrait screen, so the message board has room for its rows.
 * Page times run on the paused main looper's clock.
 */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w320dp-h1280dp")
public class DisplayTest {
    /**
     * Captured once when the class loads, so close() can put it back after a Network has replaced
     * the JVM-wide default.
     */
    private static final ProxySelector PROXIES = ProxySelector.getDefault();
    /** Robolectric may step its clock a few frames at once, so a page change can be seen that late. */
    private static final double JITTER = 100;

    /**
     * Set by site(); start() and failedLoadsHideTheDialogAndLeaveReloadsOpen store the site
     * through it, so site() must run first.
     */
    private MyActivity store;
    private ActivityController<ScreenSlidePagerActivity> controller;
    private ScreenSlidePagerActivity display;
    /**
     * Counts RotationResumedEvent posts, but only while a test has registered this object on
     * EventBus; the tests expect 0 or 1.
     */
    private int resumed;
    /**
     * Stays null unless a test installs a Network to watch or delay HTTP requests.
     */
    private Network network;

    @Subscribe
    public void onRotationResumed(RotationResumedEvent event) {
        resumed++;
    }

    @After
    public void close() throws IOException {
        // Restored before the socket closes, so no later connection is routed to a proxy socket
        // that no longer exists.
        ProxySelector.setDefault(PROXIES);
        if (network != null) {
            network.silent.close();
        }
        // Runs after every test, including those that never registered this object.
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            // Null when the test has already destroyed the activity itself, so it is not destroyed
            // twice.
            controller.pause().stop().destroy();
        }
    }

    /** Stores user and stairway; cooperative 10 (index 0) or 20 (index 1) as the backend lists it. */
    private Site site(int index) throws Exception {
        // Index 0 stores stairway "A" and any other index stores "C"; the fetched list is then
        // indexed directly, so it must hold at least index + 1 sites.
        store = TestSupport.store(true, index == 0 ? "A" : "C");
        return store.getApiInterface().housing_cooperatives("1").execute().body().getSites().get(index);
    }

    /** Cooperative 10 with only the given parts: message board, residents, reservation groups, media slides. */
    private Site site10(boolean board, boolean residents, boolean groups, boolean slides) throws Exception {
        Site site = site(0);
        // The site flags are the strings "1" and "0", not booleans.
        site.setMessageBoard(board ? "1" : "0");
        site.setResident(residents ? "1" : "0");
        // The predicate ignores its element, so this clears every reservation group when groups is
        // false and keeps all of them when it is true.
        site.getReservationSlides().removeIf(group -> !groups);
        site.getSlides().removeIf(slide -> !slides);
        return site;
    }

    /** Stores the site and starts the display until it shows the first of its pages. */
    private void start(Site site, int pages) {
        // The shadow retriever reports 2000 ms for the video's download path, which gives the
        // video page its 2 s length and so its 3 s stay.
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "slide_video.mp4");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        store.setSite(site);
        // setup() runs the activity through create, start and resume before the wait below.
        controller = Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup();
        display = controller.get();
        // The display must be rotation-ready and hold exactly the expected number of fragments
        // before a page can be looked up.
        waitFor(() -> display.isRotationReady() && display.fragments.size() == pages);
        // At most 1000 one-millisecond steps, so the clock advances by no more than one second
        // here.
        for (int frame = 0; frame < 1000 && shown() == null; frame++) {
            idle(1); // the pager adds its pages on a coming frame
        }
    }

    /**
     * Moves the paused main looper's clock forward and runs every task that falls due on the way.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The pager's primary page. */
    private Fragment shown() {
        for (Fragment f : display.getSupportFragmentManager().getFragments()) {
            // The visibility hint alone is not enough: the fragment must also have a view attached
            // directly to the pager, which excludes dialogs and pages without a view.
            if (f.getUserVisibleHint() && f.getView() != null && f.getView().getParent() == display.mPager) {
                return f;
            }
        }
        return null;
    }

    private View shownView(int id) {
        // Throws NullPointerException when no page is shown yet.
        return shown().getView().findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the clock until the pager moves on; returns how long the page stayed. */
    private long untilNextPage() {
        // Gives up after 60000 ms, so a pager that never moves returns at least 60000 and fails
        // any time assertion.
        int page = display.mPager.getCurrentItem();
        long from = SystemClock.uptimeMillis();
        while (display.mPager.getCurrentItem() == page && SystemClock.uptimeMillis() - from < 60000) {
            idle(1);
        }
        return SystemClock.uptimeMillis() - from;
    }

    /** Hands a push to the push stand-in from another thread, as its transport does. */
    private void push(String... pairs) throws InterruptedException {
        Bundle data = new Bundle();
        // Pairs are key, value, key, value; an odd count makes pairs[i + 1] throw.
        for (int i = 0; i < pairs.length; i += 2) {
            data.putString(pairs[i], pairs[i + 1]);
        }
        // join() waits only until onMessageReceived returns; work it posts to the main looper
        // still needs waitFor or idle().
        Thread transport = new Thread(() -> GCMManager.getInstance(display).onMessageReceived("push", data));
        transport.start();
        transport.join();
    }

    private boolean boardsLoaded() {
        // All three boards must be non-empty; the rotation test clears them and uses this to see
        // them fetched again.
        return !display.getMessages().getMessages().isEmpty() && !display.getFloors().getFloors().isEmpty()
                && !display.getContacts().getContacts().isEmpty();
    }

    @Test
    public void rotationShowsEachReadyItemForItsSecondsThenWrapsAndRefreshes() throws Exception {
        // With every part enabled, cooperative 10 yields seven pages.
        start(site(0), 7);
        waitFor(this::boardsLoaded);
        String[] pages = {"MessageFragment", "ResidentFragment", "ReservationsFragment1", "ReservationsFragment2",
                "ImageSlideFragment", "PDFSlideFragment", "VideoSlideFagement"};
        int[] seconds = {15, 15, 20, 20, 10, 10, 3}; // the video: its 2 s length and one more
        // Runs eight turns, i = 0 to 7, so the last turn checks that page 0 is shown again after
        // the wrap.
        for (int i = 0; i <= pages.length; i++) {
            Fragment page = shown();
            // The two reservation pages share a class and are told apart by their group_id
            // argument.
            assertEquals(pages[i % 7], page.getClass().getSimpleName()
                    + (page instanceof ReservationsFragment ? page.getArguments().getInt("group_id") : ""));
            // Clearing the boards while the last page shows lets the final waitFor prove that the
            // wrap fetched them again.
            if (i == 6) {
                display.setMessages(new Messages());
                display.setFloors(new Floors());
                display.setContacts(new Contacts());
            }
            long stayed = untilNextPage();
            if (i > 0) { // the first page started during setup
                // For example, i = 7 looks up seconds[0]: the message board after the wrap stays
                // 15000 ms, give or take JITTER.
                assertEquals(seconds[i % 7] * 1000, stayed, JITTER);
            }
        }
        waitFor(this::boardsLoaded);
        // Reads ViewPager's private scroller by reflection to check the duration of the
        // page-change animation.
        java.lang.reflect.Field scroller = ViewPager.class.getDeclaredField("mScroller");
        scroller.setAccessible(true);
        assertTrue(((Scroller) scroller.get(display.mPager)).getDuration() > 600); // ViewPager's own limit
    }

    @Test
    public void messageBoardShowsStairwayMessagesAndContacts() throws Exception {
        // Only the message board is enabled, so exactly one page exists.
        start(site10(true, false, false, false), 1);
        waitFor(() -> display.getMessages().getMessages().size() == 2 && display.getContacts().getContacts().size() == 3);
        idle(15000); // the board's next turn shows what has arrived
        View board = shown().getView();
        assertEquals("A", text(board, R.id.header));
        assertEquals("Koivukuja 3, 00100 Helsinki", text(board, R.id.header_site_title));
        assertEquals("Siivous Oy", text(board, R.id.footer_3_heading)); // the third contact
        RecyclerView rows = board.findViewById(R.id.rvMessages);
        // One child per message, both laid out on the tall screen.
        assertEquals(2, rows.getChildCount());
        ((MessageAdapter) rows.getAdapter()).getItem(1).setMessage("1\n2\n3\n4\n5\n6\n7");
        rows.getAdapter().notifyItemChanged(1);
        idle(100);
        View recent = rows.getChildAt(0);
        View other = rows.getChildAt(1);
        assertEquals("As Anna Virtanen", text(recent, R.id.sender));
        // The first row, the most recent message, carries a sender line and a green background.
        assertEquals(Color.parseColor("#2E7D32"), ((ColorDrawable) recent.findViewById(R.id.message_item).getBackground()).getColor());
        assertEquals("", text(other, R.id.sender));
        // Time format is two-digit day and month, four-digit year, then a bar and the hour and
        // minute.
        assertTrue(text(other, R.id.message_time).matches("\\d\\d-\\d\\d-\\d{4} \\| \\d\\d:\\d\\d"));
        TextView message = other.findViewById(R.id.expandable_text);
        assertEquals(5, message.getMaxLines());
        assertEquals(View.VISIBLE, other.findViewById(R.id.expand_collapse).getVisibility()); // seven lines
        assertEquals(View.INVISIBLE, recent.findViewById(R.id.expand_collapse).getVisibility()); // one line
        // Tapping the text expands it without limit, and tapping the control collapses it back to
        // 5 lines.
        message.performClick();
        assertEquals(Integer.MAX_VALUE, message.getMaxLines());
        other.findViewById(R.id.expand_collapse).performClick();
        assertEquals(5, message.getMaxLines());
        // A Canvas without a bitmap still records its drawing in the shadow, so the divider
        // rectangles can be counted.
        Canvas canvas = new Canvas();
        rows.draw(canvas);
        int divider = display.getResources().getColor(R.color.setup_divider);
        assertEquals(2, java.util.stream.IntStream.range(0, shadowOf(canvas).getRectPaintHistoryCount())
                .filter(i -> shadowOf(canvas).getDrawnRect(i).paint.getColor() == divider).count());
        Fragment page = shown(); // a view made anew is filled anew
        // Detaching and attaching rebuilds the fragment's view, and the header and rows must be
        // filled again.
        display.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        display.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals("A", text(page.getView(), R.id.header));
        assertEquals(2, ((RecyclerView) page.getView().findViewById(R.id.rvMessages)).getAdapter().getItemCount());
    }

    @Test
    public void residentsShowEachFloorInTwoColumns() throws Exception {
        start(site10(false, true, false, false), 1);
        waitFor(() -> display.getFloors().getFloors().size() == 2);
        idle(15000);
        RecyclerView floors = (RecyclerView) shownView(R.id.rvResidents);
        assertEquals(2, floors.getChildCount());
        // Each row holds the floor number, then two name and household columns; several residents
        // in one cell are joined by newlines, as on floor 2.
        String[][] rows = {{"1", "Virtanen", "A1", "Korhonen", "A2"}, {"2", "Nieminen\nHeikkinen", "A3\nA5", "Laine", "A4"}};
        int[] ids = {R.id.householdNumber, R.id.column1, R.id.hcolumn1, R.id.column2, R.id.hcolumn2};
        for (int row = 0; row < 2; row++) {
            for (int i = 0; i < ids.length; i++) {
                assertEquals(rows[row][i], text(floors.getChildAt(row), ids[i]));
            }
        }
    }

    @Test
    public void mediaSlidesAreDownloadedThenShown() throws Exception {
        // The first request for the image goes to the silent socket and fails after its timeout,
        // so the pager starts with two pages and gains the third later.
        network = new Network("slide_image.png"); // so the image comes last, after the pager shows the others
        start(site10(false, false, false, true), 2);
        waitFor(() -> display.fragments.size() == 3);
        idle(100);
        File files = display.getExternalFilesDir("");
        for (String name : new String[]{"slide_image.png", "slide_document.pdf", "slide_video.mp4"}) {
            // Each downloaded file in the external files directory must equal its source under
            // stubs/data/files byte for byte.
            assertArrayEquals(Files.readAllBytes(new File("stubs/data/files", name).toPath()),
                    Files.readAllBytes(new File(files, name).toPath()));
        }
        assertTrue(shown() instanceof ImageSlideFragment);
        waitFor(() -> shownView(R.id.imageBg).getBackground() instanceof BitmapDrawable);
        Bitmap image = ((BitmapDrawable) shownView(R.id.imageBg).getBackground()).getBitmap();
        // The background bitmap is as wide as the 320 dp screen.
        assertEquals(320, image.getWidth());
        // Image and PDF pages stay 10 s each, so two 10 s steps reach the PDF and then the video.
        idle(10000);
        assertEquals("slide_document.pdf", shownView(R.id.pdfView).getContentDescription());
        idle(10000);
        VideoView video = (VideoView) shownView(R.id.videoView);
        assertEquals(new File(files, "slide_video.mp4").getPath(), shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertFalse(image.isRecycled()); // the image page is gone; its bitmap went back to Glide
    }

    @Test
    public void firstPageStartsAndKeepsItsOwnTimeBehindAnItemNotReady() throws Exception {
        // Only media slides, added by hand: an image whose name climbs out of the files directory,
        // a 5 s video and a 7 s PDF.
        Site site = site10(false, false, false, false);
        site.getSlides().add(new Gson().fromJson("{type: '1', time: '10', file: '../slide_image.png'}", Slide.class));
        site.getSlides().add(new Gson().fromJson("{type: '3', time: '5', file: 'slide_video.mp4'}", Slide.class));
        site.getSlides().add(new Gson().fromJson("{type: '2', time: '7', file: 'slide_document.pdf'}", Slide.class));
        // The image is never fetched, so two pages exist and the video is shown first.
        start(site, 2);
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) shownView(R.id.videoView)).getCurrentVideoState());
        // The video stays 3000 ms, its 2 s length and one more, not the 5 from its slide time.
        assertEquals(3000, untilNextPage(), JITTER);
    }

    @Test
    public void failedLoadsHideTheDialogAndLeaveReloadsOpen() throws Exception {
        Site site = site10(true, false, false, false);
        // A rotation time that is not a number stops setup before the rotation can become ready.
        site.setMessageBoardRotation("soon");
        store.setSite(site);
        controller = Robolectric.buildActivity(ScreenSlidePagerActivity.class).setup();
        display = controller.get();
        waitFor(() -> !display.progressDialog.isShowing()); // setup stopped at the rotation time
        // Site 99 is unknown to the backend; the settings push (type 2) reloads and fails, and the
        // dialog must still close.
        site.setSiteId("99");
        store.setSite(site);
        push("type", "2");
        waitFor(() -> !display.progressDialog.isShowing()); // the backend knows no such site
        // With site 10 restored, the next settings push must load fully.
        site.setSiteId("10");
        store.setSite(site);
        push("type", "2");
        waitFor(display::isRotationReady);
    }

    @Test
    public void finishedDisplayStopsItsRotationAndTimers() throws Exception {
        start(site10(true, true, false, false), 2);
        EventBus.getDefault().register(this);
        // Starts the interaction hold, whose timer would post a resume event after 30 s if the
        // activity lived on.
        display.handleUserInteraction();
        controller.pause().stop().destroy();
        controller = null;
        idle(31000);
        assertEquals(0, resumed);
        // Duration.ZERO means no task is left queued on the main looper after destruction.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void brandingShowsSiteBackgroundElseBundledOne() throws Exception {
        // Setting a background on cooperative 20 shows the site image first; the reload from the
        // settings push then brings back the site without one.
        Site site = site(1); // cooperative 20 has no background on the backend
        site.setBackground("background.png");
        start(site, 3);
        waitFor(() -> display.mPager.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) display.mPager.getBackground()).getBitmap().getWidth() == 120);
        push("type", "2");
        // After the reload the background comes from the bundled R.drawable.bg resource.
        waitFor(() -> shadowOf(display.mPager.getBackground()).getCreatedFromResId() == R.drawable.bg);
    }

    @Test
    public void touchHoldsThePageFor30SecondsThenRotationResumes() throws Exception {
        start(site10(true, true, false, false), 2);
        EventBus.getDefault().register(this);
        idle(10000);
        long now = SystemClock.uptimeMillis();
        // The touch lands at 10 s; the hold lasts 30 s, so nothing moves until 40 s.
        display.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        display.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(29000); // without the touch the residents would show from 15 s on
        // At 39 s the board is still shown and no resume has been posted; at 41 s exactly one
        // resume has come and the pager is on page 1.
        assertEquals(0, display.mPager.getCurrentItem());
        assertEquals(0, resumed);
        idle(2000);
        assertEquals(1, resumed);
        assertEquals(1, display.mPager.getCurrentItem());
    }

    private SettingLoginFragment settingsLogin(String password) {
        // Runs pending main-looper work so the dialog is added before it is looked up by its tag;
        // the second idle lets the click's effects finish.
        shadowOf(Looper.getMainLooper()).idle();
        SettingLoginFragment dialog = (SettingLoginFragment) display.getSupportFragmentManager().findFragmentByTag("Settings Login");
        ((EditText) dialog.getView().findViewById(R.id.setting_password)).setText(password);
        dialog.getView().findViewById(R.id.btn_setting_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void exitNeedsTheSettingsPassword() throws Exception {
        start(site10(true, false, false, false), 1);
        waitFor(() -> !display.getMessages().getMessages().isEmpty());
        // A long click on the board opens the same settings-login dialog as the exit button.
        shownView(R.id.main_layout).performLongClick();
        SettingLoginFragment dialog = settingsLogin("wrong");
        assertFalse(display.isFinishing());
        assertTrue(display.hasSite());
        dialog.dismiss();
        shownView(R.id.btn_exit).performClick();
        // The right password finishes the display, clears the site, the stairway and the messages,
        // and starts MainActivity.
        settingsLogin(TestSupport.PASSWORD);
        assertTrue(display.isFinishing());
        assertFalse(display.hasSite());
        assertFalse(display.hasStairway());
        assertTrue(display.getMessages().getMessages().isEmpty());
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(display).getNextStartedActivity()).setup();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SitesFragment);
        main.pause().stop().destroy();
    }

    @Test
    public void pushIdIsStoredDeviceRegisteredAndSettingsPushRebuildsRotation() throws Exception {
        // Board, groups and slides give six pages; the residents page is off.
        start(site10(true, false, true, true), 6);
        // waitFor(display::hasDevice) means the handed push id was stored.
        waitFor(display::hasDevice); // the handed id was stored: without it register_site_device is not sent
        push("type", "2");
        // The settings push reloads the site from the backend, where residents is "1", so a
        // seventh page appears, second in order.
        waitFor(() -> display.isRotationReady() && display.fragments.size() == 7);
        assertEquals("1", display.getSite().getResident());
        assertTrue(display.fragments.get(1) instanceof ResidentFragment);
    }

    private Reservations month(int group, int year, int month) {
        Groups groups = display.getGroups();
        // Walks group, year and month, and returns null at the first level that is missing, so it
        // can be polled before anything loads.
        return groups.hasGroup(group) && groups.getYears(group).hasYear(year) && groups.getYears(group).getYear(year).hasMonth(month)
                ? groups.getYears(group).getYear(year).getMonth(month).getReservations() : null;
    }

    @Test
    public void reservationPushRefetchesTheLoadedMonth() throws Exception {
        start(site10(false, false, true, false), 2); // Sauna (group 1) shows first and loads its months
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, while the stored months count from 1.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        waitFor(() -> month(1, year, month) != null);
        // Emptying the loaded month locally means only a refetch can bring reservation "1" back.
        month(1, year, month).getReservations().clear();
        // Type 1 names the group, year and month to fetch again.
        push("type", "1", "year", String.valueOf(year), "month", String.valueOf(month), "group_id", "1");
        waitFor(() -> month(1, year, month).getReservations().stream().anyMatch(r -> r.getReservationId().equals("1")));
    }

    @Test
    public void notReadyItemsAreSkippedEscapingNamesNeverFetchedAndFailedDownloadsRetried() throws Exception {
        // The first PDF request fails on the silent socket, and the display must retry it.
        network = new Network("slide_document.pdf");
        Site site = site10(true, false, false, false);
        // Type 9 has no page kind, so this slide is skipped.
        site.getSlides().add(new Gson().fromJson("{type: '9', time: '11', file: 'notice.png'}", Slide.class)); // no page
        site.getSlides().add(new Gson().fromJson("{type: '1', time: '10', file: '../slide_image.png'}", Slide.class));
        site.getSlides().add(new Gson().fromJson("{type: '2', time: '7', file: 'slide_document.pdf'}", Slide.class));
        // Two pages: the message board and the PDF, once its retry has succeeded.
        start(site, 2);
        // Counts include every request made on any thread, as recorded by the proxy selector.
        assertEquals(2, network.count("slide_document.pdf")); // the failed request and its retry
        assertEquals(0, network.count("slide_image.png"));
        // Nothing lands one level above the files directory, where the climbing name would point.
        assertFalse(new File(display.getExternalFilesDir("").getParentFile(), "slide_image.png").exists());
        untilNextPage();
        assertTrue(shown() instanceof PDFSlideFragment);
        // The PDF stays 7000 ms and then the rotation wraps to the board, skipping the slides that
        // are not ready.
        assertEquals(7000, untilNextPage(), JITTER);
        assertTrue(shown() instanceof MessageFragment);
    }

    /**
     * The proxy selector every HTTP connection asks: notes the paths, and sends the first request for
     * one file to a socket that never answers, so it fails after its timeout.
     */
    private static class Network extends ProxySelector {
        /**
         * Written from HTTP threads and read from the test thread, hence a copy-on-write list.
         */
        final List<String> paths = new CopyOnWriteArrayList<>();
        final String failFirst;
        /**
         * Port 0 takes any free loopback port; the socket never accepts a request, so the request
         * sent to it gets no reply.
         */
        final ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());

        Network(String failFirst) throws IOException {
            this.failFirst = failFirst;
            // Installed as soon as it is built, so it sees every request from the display's start
            // onward.
            ProxySelector.setDefault(this);
        }

        long count(String file) {
            // Matching "/" + file keeps a longer name that merely ends the same way from being
            // counted.
            return paths.stream().filter(path -> path.endsWith("/" + file)).count();
        }

        @Override
        public List<Proxy> select(URI uri) {
            paths.add(String.valueOf(uri.getPath()));
            // The path is recorded before the check, so a count of 1 marks the first request for
            // the file; every later request goes direct.
            boolean fail = uri.getPath() != null && uri.getPath().endsWith("/" + failFirst) && count(failFirst) == 1;
            return List.of(fail ? new Proxy(Proxy.Type.HTTP, silent.getLocalSocketAddress()) : Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }
}
