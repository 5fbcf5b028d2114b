/*
 * Robolectric tests, run under BackendRunner, covering the crash guard, the contacts editor and
 * three custom views. Activities are started through start(), which records each controller so
 * that close() can shut them down after every test. The crash tests seed Crash rows with crashes()
 * and then check the error screen, the crash count and the restart scheduled on the main looper.
 * The editor tests seed three contacts through MyActivity and read the fifteen inputs in FIELDS
 * order. The control tests build views directly and idle the looper so layout runs before the
 * assertions.
 */
package meltevel.com.corridorapp;

import meltevel.com.corridorapp.adapter.ResidentAdapter;
import meltevel.com.corridorapp.db.model.Crash;
import meltevel.com.corridorapp.model.Contact;
import meltevel.com.corridorapp.model.Household;
import meltevel.com.corridorapp.ui.controls.ExpandableTextView;
import meltevel.com.corridorapp.ui.controls.HouseholdLayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static meltevel.com.corridorapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendRunner.class)
public class CrashContactsTest {

    /**
     * Collects every controller that start() creates, so that teardown reaches each activity a
     * test opened.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private <T extends Activity> T start(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls).setup();
        controllers.add(controller);
        return controller.get();
    }

    @After
    public void close() {
        for (ActivityController<?> controller : controllers) {
            // Runs each activity through pause, stop and destroy, so none stays resumed into the
            // next test.
            controller.pause().stop().destroy();
        }
    }

    private static Intent nextStarted() {
        // Each call removes and returns the next recorded start intent, or null when none is left;
        // the tests use the null to prove nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Seeds Crash rows with timestamps in seconds: recent rows at the current second, plus one row
     * per secondsAgo value. For example, crashes(4, 120, 600) saves four rows at now, one at
     * now-120 and one at now-600.
     */
    private static void crashes(int recent, long... secondsAgo) {
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < recent; i++) {
            new Crash(now).save();
        }
        for (long ago : secondsAgo) {
            new Crash(now - ago).save();
        }
    }

    // 1. Crash guard

    @Test
    public void uncaughtCrashIsRecordedAndRestartsTheDisplay() {
        // Calls the installed default handler directly, as the runtime would for an uncaught
        // exception, without actually throwing anything.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("test crash"));
        assertEquals(1, Crash.getCrashesInLastTwoMinutes());
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The test expects the restart intent to clear the task and the current process to be
        // marked as killed.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void fiveRecentCrashesShowErrorAndRestartAfterAnHour() throws Exception {
        TestSupport.store(true, "A");
        // Five rows at the current second: with four the rotation runs (next test), so five is
        // where the error layout takes over.
        crashes(5);
        ScreenSlidePagerActivity display = start(ScreenSlidePagerActivity.class);
        assertEquals(View.VISIBLE, display.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(View.INVISIBLE, display.findViewById(R.id.pager).getVisibility());
        // Time has not advanced, so a count of 0 shows that opening the error screen removed the
        // recent crash rows.
        assertEquals(0, Crash.getCrashesInLastTwoMinutes());
        // After 59 idle minutes nothing has started; one more minute completes the hour and
        // MainActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tooFewRecentCrashesRunTheRotation() throws Exception {
        TestSupport.store(true, "A");
        // Four in the window; rows 120 s and more old are outside it.
        crashes(4, 120, 600);
        ScreenSlidePagerActivity display = start(ScreenSlidePagerActivity.class);
        assertEquals(View.INVISIBLE, display.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(View.VISIBLE, display.findViewById(R.id.pager).getVisibility());
        // All four rows are still counted, so the rows are cleared only on the error path.
        assertEquals(4, Crash.getCrashesInLastTwoMinutes());
        waitFor(display::isRotationReady);
    }

    // 2. Contacts editor

    private static final int[] FIELDS = {
            R.id.input_title, R.id.input_description, R.id.input_visting, R.id.input_email, R.id.input_phone,
            R.id.input_title_2, R.id.input_description_2, R.id.input_visting_2, R.id.input_email_2, R.id.input_phone_2,
            R.id.input_title_3, R.id.input_description_3, R.id.input_visting_3, R.id.input_email_3, R.id.input_phone_3};

    private static Contact contact(String n) {
        Contact c = new Contact();
        c.setName("Name " + n);
        c.setType("Type " + n);
        c.setOpeningTime("Open " + n);
        c.setEmail("c" + n + "@example.com");
        c.setPhoneNumber("040" + n);
        return c;
    }

    /**
     * Flattens contacts into five values each, in the order of one FIELDS group (name, type,
     * opening time, email, phone), so the result compares directly with the texts shown.
     */
    private static List<String> values(Contact... contacts) {
        List<String> values = new ArrayList<>();
        for (Contact c : contacts) {
            values.addAll(Arrays.asList(c.getName(), c.getType(), c.getOpeningTime(), c.getEmail(), c.getPhoneNumber()));
        }
        return values;
    }

    private ContactsActivity editor() {
        // The MyActivity is only created, not tracked in controllers, and is used just to hand the
        // three contacts to the editor that starts next.
        Robolectric.buildActivity(MyActivity.class).create().get().setContacts(contact("1"), contact("2"), contact("3"));
        return start(ContactsActivity.class);
    }

    private static EditText field(Activity a, int i) {
        // Index i reads FIELDS[i]. Indexes 0 to 4 belong to the first contact, 5 to 9 to the
        // second and 10 to 14 to the third, each group in title, description, visting, email,
        // phone order.
        return a.findViewById(FIELDS[i]);
    }

    @Test
    public void editorShowsStoredContactsAndSavesThem() {
        ContactsActivity editor = editor();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < FIELDS.length; i++) {
            shown.add(field(editor, i).getText().toString());
        }
        assertEquals(values(contact("1"), contact("2"), contact("3")), shown);

        // Index 5 is the second contact's title input, which is saved as that contact's name.
        field(editor, 5).setText("Sauna");
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals("Sauna", editor.getSecondContact().getName());
        assertEquals(values(contact("1")), values(editor.getFirstContact()));
        assertEquals(values(contact("3")), values(editor.getThirdContact()));
        assertTrue(editor.isFinishing());
        // A successful save finishes the editor and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invalidFieldKeepsErrorsAndStoresNothing() {
        ContactsActivity editor = editor();
        // Index 3 is the first contact's email and index 14 the third contact's phone. The invalid
        // email and the empty phone each get an error, while the untouched title at index 0 does
        // not.
        field(editor, 3).setText("not an address");
        field(editor, 14).setText("");
        editor.findViewById(R.id.btn_save).performClick();
        assertNotNull(field(editor, 3).getError());
        assertNotNull(field(editor, 14).getError());
        assertNull(field(editor, 0).getError());
        // The save button stays enabled and the first and third contacts are unchanged, so a
        // failed validation saves nothing and the user can correct the input and retry.
        assertTrue(editor.findViewById(R.id.btn_save).isEnabled());
        assertEquals(values(contact("1")), values(editor.getFirstContact()));
        assertEquals(values(contact("3")), values(editor.getThirdContact()));
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    // 3. Controls

    private static Household household(String number, String name) {
        Household h = new Household();
        h.setHouseholdNumber(number);
        h.setLastName(name);
        return h;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void householdLayoutShowsNumberAndName() {
        // Built from the application context, with no activity, and read right after setHousehold,
        // with no looper idle needed.
        HouseholdLayout layout = new HouseholdLayout(RuntimeEnvironment.getApplication());
        layout.setHousehold(household("A3", "Nieminen"));
        assertEquals("A3", text(layout, R.id.household_number));
        assertEquals("Nieminen", text(layout, R.id.household_name));
    }

    @Test
    public void residentAdapterListsHouseholds() {
        Activity activity = start(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ResidentAdapter(Arrays.asList(household("B1", "Mäkinen"), household("B2", "Hämäläinen"))));
        activity.setContentView(list);
        // A short idle of the main looper lets the RecyclerView lay out its rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, list.getChildCount());
        // Row 1 is the second household in the list passed to the adapter.
        assertEquals("B2", text(list.getChildAt(1), R.id.hnumber));
        assertEquals("Hämäläinen", text(list.getChildAt(1), R.id.hname));
    }

    @Test
    public void expandButtonShowsOnlyWhileTextIsCut() {
        Activity activity = start(Activity.class);
        ExpandableTextView view = new ExpandableTextView(activity);
        activity.setContentView(view);
        View button = view.findViewById(R.id.expand_collapse);

        view.setText("Short message");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // One line fits within the visible lines, so the expand button stays gone.
        assertEquals(View.GONE, button.getVisibility());

        // Seven lines; the layout shows five.
        view.setText("1\n2\n3\n4\n5\n6\n7");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, button.getVisibility());

        // Clicking the button expands the library ExpandableTextView nested inside the custom
        // control.
        button.performClick();
        assertTrue(((at.blogc.android.views.ExpandableTextView) view.findViewById(R.id.expandable_text)).isExpanded());
    }
}
