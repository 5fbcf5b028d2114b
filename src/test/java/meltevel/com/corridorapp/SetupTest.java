/*
 * Robolectric tests that drive the app's setup flow end to end: login, choice of cooperative and
 * stairway, device registration, hand-over to the pager activity, the settings menu and start at
 * boot. Most tests first store state with TestSupport.store through MyActivity, then build
 * MainActivity, which picks its screen from that state. Backend answers arrive off the main
 * thread, so tests call waitFor to run the main looper until the expected state holds.
 * startedClass reads which activity a screen launched.
 */
package meltevel.com.corridorapp;

import meltevel.com.corridorapp.ui.SettingLoginFragment;
import meltevel.com.corridorapp.ui.SitesFragment;
import meltevel.com.corridorapp.ui.StairwaysFragment;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static meltevel.com.corridorapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(BackendRunner.class)
public class SetupTest {

    /**
     * Null means the activity started nothing, which is what the assertNull checks rely on; each
     * call takes the next intent off the shadow's queue, so a second call sees a later start.
     */
    private static String startedClass(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void nothingStoredOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), startedClass(main));
        // With nothing stored, MainActivity sends the user to login and closes itself.
        assertTrue(main.isFinishing());
    }

    /**
     * Fills both fields and clicks at once, without waiting, so each caller waits for whatever
     * outcome it expects.
     */
    private LoginActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginStoresUserAndOpensMain() {
        LoginActivity login = login(TestSupport.USER, TestSupport.PASSWORD);
        // The login answer comes back asynchronously, and the activity finishing is the sign that
        // it was accepted.
        waitFor(login::isFinishing);
        assertEquals("1", login.getUserID());
        assertFalse(login.sharedPreferences.getAll().containsValue(TestSupport.PASSWORD)); // only its hash
        assertEquals(MainActivity.class.getName(), startedClass(login));
    }

    @Test
    public void loginWithEmptyFieldSendsNothing() {
        LoginActivity login = login(TestSupport.USER, "");
        assertNotNull(((EditText) login.findViewById(R.id.password)).getError());
        assertNull(((EditText) login.findViewById(R.id.user_name)).getError());
        // A condition that is already true idles the main looper exactly once, so any posted work
        // runs before the test asserts that nothing was stored or started.
        TestSupport.waitFor(() -> true);
        assertFalse(login.hasUser());
        assertNull(startedClass(login));
    }

    @Test
    public void refusedLoginShowsMessageAndStays() {
        LoginActivity login = login(TestSupport.USER, "wrong");
        // A refused login is reported only by a toast, so the test waits until one exists.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.hasUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void pickCooperativeStoresSiteAndOpensStairways() throws Exception {
        // Only the user is stored, with no site, so MainActivity shows the list of cooperatives.
        TestSupport.store(false, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.lvSites);
        // The backend answers with two cooperatives for user "1"; clicking position 0 should store
        // the first one, whose id is "10".
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StairwaysFragment);
        assertEquals("10", main.getSite().getSiteId());
        assertEquals(2, main.getStairways().getStairways().size());
    }

    @Test
    public void pickStairwayRegistersDeviceAndOpensDisplay() throws Exception {
        TestSupport.store(true, null).setGCMDevice("registration-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a site already stored, the stairways fragment is in place straight after setup,
        // without waiting.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StairwaysFragment);
        ListView list = main.findViewById(R.id.lvStairways);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Position 1 of the two stairways is "B".
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The registration finishes asynchronously, and only then is the pager activity started.
        waitFor(main::hasDevice);
        assertEquals("B", main.getStairway());
        assertEquals(ScreenSlidePagerActivity.class.getName(), startedClass(main));
    }

    @Test
    public void everythingStoredFillsFootersAndHandsOver() throws Exception {
        // User, site and stairway "A" are all stored, so setup goes straight through to the pager.
        TestSupport.store(true, "A");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView heading = main.findViewById(R.id.footer_1_heading);
        // Contacts load asynchronously; the name of the first of the three fills the first footer
        // heading.
        waitFor(() -> main.getContacts().getContacts().size() == 3);
        assertEquals(main.getContacts().getContacts().get(0).getName(), heading.getText().toString());
        assertEquals(ScreenSlidePagerActivity.class.getName(), startedClass(main));
    }

    /**
     * Selecting the context menu item shows the "Settings Login" dialog; the first idle lets it
     * attach so its view exists, and the second idle lets the click's result settle.
     */
    private SettingLoginFragment openSettings(MainActivity main, String password) {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.context_menu));
        TestSupport.waitFor(() -> true);
        SettingLoginFragment dialog = (SettingLoginFragment) main.getSupportFragmentManager().findFragmentByTag("Settings Login");
        ((EditText) dialog.getView().findViewById(R.id.setting_password)).setText(password);
        ((Button) dialog.getView().findViewById(R.id.btn_setting_login)).performClick();
        TestSupport.waitFor(() -> true);
        return dialog;
    }

    @Test
    public void settingsMenuNeedsTheUserPassword() throws Exception {
        TestSupport.store(false, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty password and a wrong one both leave an error on the field, and the context menu
        // never opens.
        SettingLoginFragment dialog = openSettings(main, "");
        assertNotNull(((EditText) dialog.getView().findViewById(R.id.setting_password)).getError());
        dialog = openSettings(main, "wrong");
        assertNotNull(((EditText) dialog.getView().findViewById(R.id.setting_password)).getError());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG));
    }

    @Test
    public void settingsMenuChangesCooperativeOrLogsOut() throws Exception {
        TestSupport.store(true, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.sharedPreferences.edit().putString("pref.user.password", TestSupport.PASSWORD).commit(); // stored before hashing
        // Logging in with the plain password must open the menu, and the stored plain value must
        // then be gone.
        openSettings(main, TestSupport.PASSWORD);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG));
        assertFalse(main.sharedPreferences.getAll().containsValue(TestSupport.PASSWORD));
        // Item 1 clears only the site, keeping the user, and returns to the site list; item 2
        // clears the user and opens login.
        main.onMenuItemClick(null, 1);
        TestSupport.waitFor(() -> true);
        assertFalse(main.hasSite());
        assertTrue(main.hasUser());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SitesFragment);
        main.onMenuItemClick(null, 2);
        assertFalse(main.hasUser());
        assertEquals(LoginActivity.class.getName(), startedClass(main));
    }

    @Test
    public void bootStartsMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the query to the app's own package makes sure the boot broadcast resolves to
        // BootReceiver.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        assertEquals(BootReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
        // onReceive is called directly, so the started activity is recorded on the application's
        // shadow.
        new BootReceiver().onReceive(app, boot);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
