/*
 * Drives the app's main screen: on creation it checks the stored login, site and stairway state
 * and routes to the login activity, a sites list, a stairways list, or straight into
 * ScreenSlidePagerActivity. While a site is chosen, it fetches that site's contacts over the API
 * and fills up to three footer panels. A toolbar item opens a settings login dialog, and only its
 * success shows the context menu, whose item positions map to change site, logout and exit. A
 * SetupRotationEvent received over EventBus between onStart and onStop registers the device with
 * the server and hands off to the slideshow activity. A Handler-driven runnable and a countdown
 * timer share the isAppBusy flag to pace a rotation loop.
 */
package meltevel.com.corridorapp;

import meltevel.com.corridorapp.event.RotationResumedEvent;
import meltevel.com.corridorapp.event.SetupRotationEvent;
import meltevel.com.corridorapp.model.Contact;
import meltevel.com.corridorapp.model.Contacts;
import meltevel.com.corridorapp.model.DeviceInfo;
import meltevel.com.corridorapp.ui.OnSettingLogin;
import meltevel.com.corridorapp.ui.SettingLoginFragment;
import meltevel.com.corridorapp.ui.SitesFragment;
import meltevel.com.corridorapp.ui.StairwaysFragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends MyActivity implements OnMenuItemClickListener, OnMenuItemLongClickListener {

    private static final String TAG = "MainActivity";
    /**
     * Polling delay in milliseconds that rotationData uses to re-check isAppBusy while the app is
     * busy.
     */
    private final long interval = 1000; // 1 Second
    @BindView(R.id.main_layout)
    FrameLayout mainLayout;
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
    @BindView(R.id.header_site_title)
    TextView header_site_title;
    /**
     * Set only on the path where a stairway is already stored, just before the activity hands off
     * and finishes.
     */
    String site_id;
    @BindView(R.id.contacts)
    RelativeLayout contacts;
    ProgressDialog progressDialog;
    private ContextMenuDialogFragment mMenuDialogFragment;
    /**
     * Shared by rotationData, which waits while it is true, and MyCountDownTimer.onFinish, which
     * clears it.
     */
    private boolean isAppBusy = false;
    public Fragment currentFragment;
    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;

    /**
     * Tag of a fragment that replaceFragment removes before every replacement.
     */
    final String SLIDE_TAG = "Slide";



    /**
     * The routing checks run in the order user, site, stairway, so the first missing piece decides
     * the screen. A stored stairway skips the fragments entirely, fetches contacts and starts
     * ScreenSlidePagerActivity before finishing this one. The later header text, toolbar and menu
     * setup still run on that path, because finish() does not return early.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 16 the window is forced full screen through the window flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout. The header stays hidden until a site is known.
        ButterKnife.bind(this);
        header_site_title.setVisibility(View.GONE);
        // Created once here so that showProgress and hideProgess reuse the same dialog.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        if (!hasUser()) {
            gotoLogin();
        } else if (!hasSite()) {
            gotoSites();
        } else if (!hasStairway()) {
            header_site_title.setVisibility(View.VISIBLE);
            toStairways();
        }
        if (hasStairway()) {
            setContacts();
            header_site_title.setVisibility(View.VISIBLE);
            site_id = getSite().getSiteId();
            startActivity(new Intent(this, ScreenSlidePagerActivity.class));
            finish();
        }
        if (hasSite())
            header_site_title.setText(getSite().getAddress());


        initToolbar();
        initMenuFragment();
    }

    /**
     * Requests the contacts of the stored site asynchronously. On a non-null body the list is
     * stored via setContacts(Contacts) and read back through getContacts(). Indexes 0, 1 and 2
     * fill footer panels 1 to 3, and any later entries are ignored. With fewer than three
     * contacts, the remaining panels keep whatever text they had. A null body or a failed call
     * changes nothing.
     */
    private void setContacts() {
        Call<Contacts> call = apiInterface.contacts(getSite().getSiteId());
        call.enqueue(new Callback<Contacts>() {
            @Override
            public void onResponse(Response<Contacts> response, Retrofit retrofit) {
                if (response.body() != null) {
                    setContacts(response.body());
                    for (int i = 0; i < getContacts().getContacts().size(); i++) {
                        Contact contact = getContacts().getContacts().get(i);
                        if (i == 0) {
                            footer_1_heading.setText(contact.getName());
                            footer_1_sub_heading.setText(contact.getType());
                            // The opening time and email are shown after fixed label prefixes,
                            // while the name, type and phone are shown as they come.
                            footer_1_text_1.setText("Aukioloajat: " + contact.getOpeningTime());
                            footer_1_text_2.setText("S\u00e4hk\u00f6posti: " + contact.getEmail());
                            footer_1_phone.setText(contact.getPhoneNumber());
                        } else if (i == 1) {
                            footer_2_heading.setText(contact.getName());
                            footer_2_sub_heading.setText(contact.getType());
                            footer_2_text_1.setText("Aukioloajat: " + contact.getOpeningTime());
                            footer_2_text_2.setText("S\u00e4hk\u00f6posti: " + contact.getEmail());
                            footer_2_phone.setText(contact.getPhoneNumber());
                        }
                        // A plain if rather than an else-if, but i can match only one branch per
                        // pass, so each contact still lands in exactly one panel.
                        if (i == 2) {
                            footer_3_heading.setText(contact.getName());
                            footer_3_sub_heading.setText(contact.getType());
                            footer_3_text_1.setText("Aukioloajat: " + contact.getOpeningTime());
                            footer_3_text_2.setText("S\u00e4hk\u00f6posti: " + contact.getEmail());
                            footer_3_phone.setText(contact.getPhoneNumber());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Shared by the navigation methods, each of which overwrites it with a new transaction before
     * committing.
     */
    FragmentTransaction ft;

    /**
     * Hides the contacts panel, since no site is chosen yet, and swaps SitesFragment into
     * fragment_container without animation.
     */
    private void gotoSites() {
        hideContacts();
        ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, new SitesFragment());
        ft.commit();
    }

    /**
     * Finishes this activity so it does not stay underneath LoginActivity.
     */
    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @DebugLog
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @DebugLog
    @Override
    public void handleUserInteraction() {
        super.handleUserInteraction();
    }


    private void replaceFragement(Fragment fragment) {
        replaceFragment(R.id.fragment_container, fragment);
    }

    private void replaceFragment(int container, Fragment fragment ) {
        replaceFragment(container,fragment,null);
    }

    /**
     * First removes any fragment tagged SLIDE_TAG in its own transaction, then replaces the
     * container content with a slide-left animation. A null tag leaves the new fragment untagged.
     */
    private void replaceFragment(int container, Fragment fragment,String tag) {

        Fragment lastFragment = getSupportFragmentManager().findFragmentByTag(SLIDE_TAG);
        if(lastFragment != null){
            getSupportFragmentManager().beginTransaction().remove(lastFragment).commit();
        }
        ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
        ft.replace(container, fragment, tag);
        ft.commit();
    }


    private void showProgress(String msg) {
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * hide() keeps the dialog instance available for the next showProgress call.
     */
    private void hideProgess() {
        progressDialog.hide();
    }


    private void showContacts() {
        contacts.setVisibility(View.VISIBLE);
    }

    private void hideContacts() {
        contacts.setVisibility(View.GONE);
    }


    @Override

    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the pair balanced. EventBus rejects a
        // second registration of the same subscriber, so both sides must change together.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Counts down from startTime in steps of interval milliseconds and ignores ticks. When it
     * ends, it clears isAppBusy so rotationData resumes, and posts RotationResumedEvent to
     * subscribers.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @DebugLog
        @Override
        public void onFinish() {
            isAppBusy = false;
            EventBus.getDefault().post(new RotationResumedEvent());
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Created with the looper of the thread that builds the activity, so rotationData runs on that
     * thread.
     */
    final Handler handler = new Handler();

    /**
     * Posts rotationData once; after that the runnable keeps rescheduling itself.
     */
    private void startRotation() {
        handler.post(rotationData);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Each run either waits one interval while isAppBusy is true, or advances with gotoNext(),
     * hides the progress dialog and waits the duration gotoNext() returned. For example, a return
     * of 5000 schedules the next run five seconds later. An exception is printed and nothing is
     * posted, so the loop stops until startRotation is called again.
     */
    private final Runnable rotationData = new Runnable() {

        public void run() {

            try {
                if (isAppBusy) {
                    handler.postDelayed(this, interval);
                } else {

                    int duration = gotoNext();
                    hideProgess();
                    handler.postDelayed(this, duration);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };


    /**
     * Delivered only while the activity is between onStart and onStop. Device registration is sent
     * asynchronously, so its response can arrive after this activity has finished.
     */
    @Subscribe
    public void onSetupRotationEvent(SetupRotationEvent event) {
        registerDeviceToServer();
        startActivity(new Intent(this, ScreenSlidePagerActivity.class));
        finish();

    }

    /**
     * Runs the inherited behaviour first, then swaps in StairwaysFragment.
     */
    @Override
    public void gotoStairways() {
        super.gotoStairways();
        toStairways();

    }

    private void toStairways() {
        ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, new StairwaysFragment());
        ft.commit();

    }

    /**
     * finish() alone would leave the process running; System.exit(0) then ends it.
     */
    private void closeApplication() {
        finish();
        System.exit(0);

    }


    /**
     * Because super is not called, the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        // Positions follow the add order in getMenuObjects: 0 close, 1 change site, 2 logout, 3
        // exit. Position 0 has no case here.
        switch (position) {

            case 1:
                // Changing site keeps the logged-in user but drops the site, stairway and other
                // stored data before showing the site list.
                clearData();
                clearSite();
                clearStairway();
                gotoSites();
                break;
            case 2:
                //Logout
                clearData();
                clearSite();
                clearStairway();
                // Logout also clears the user, so the next onCreate routes to login again.
                clearUser();
                gotoLogin();
                break;
            case 3:
                //Exit
                closeApplication();
                break;
        }
    }

    @Override
    public void onMenuItemLongClick(View clickedView, int position) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The context menu is guarded by SettingLoginFragment: the menu dialog is shown only from its
     * onSuccess callback, and nothing opens while a context menu fragment is already attached.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.context_menu:
                if (getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                    SettingLoginFragment slf = new SettingLoginFragment();
                    slf.show(getSupportFragmentManager(), "Settings Login");
                    slf.setOnSettingLogin(new OnSettingLogin() {
                        @Override
                        public void onSuccess() {
                            // Relies on initMenuFragment having run in onCreate; otherwise
                            // mMenuDialogFragment is null.
                            mMenuDialogFragment.show(getSupportFragmentManager(), ContextMenuDialogFragment.TAG);
                        }
                    });

                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs both a stored GCM registration id and a site, otherwise nothing is sent. A non-null
     * response stores the device id returned by the server, and failures are ignored.
     */
    public void registerDeviceToServer() {
        String regId = getGCMDevice();
        if (regId != null && hasSite()) {
            Call<DeviceInfo> call = apiInterface.register_site_device(getUserID(), regId, getSite().getSiteId(), getStairway());
            call.enqueue(new Callback<DeviceInfo>() {
                @Override
                public void onResponse(Response<DeviceInfo> response, Retrofit retrofit) {
                    if (response.body() != null) {
                        setDeviceID(response.body().getDeviceId());
                    }
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });

        }
    }

    /**
     * The add order below, not the creation order, fixes the positions handled in onMenuItemClick.
     * Reordering these adds changes which action each item triggers.
     */
    private List<MenuObject> getMenuObjects() {
        List<MenuObject> menuObjects = new ArrayList<>();

        // Icon-only first item, at position 0.
        MenuObject close = new MenuObject();
        close.setResource(R.drawable.icn_close);

        MenuObject changeSite = new MenuObject("Change Housing Cooperatives");
        changeSite.setResource(R.drawable.icn_1);


        MenuObject exit = new MenuObject("Close Application");
        BitmapDrawable exitIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.icn_close));
        exit.setDrawable(exitIcon);


        MenuObject logout = new MenuObject("Logout");
        BitmapDrawable logoutIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.icn_3));
        logout.setDrawable(logoutIcon);

        menuObjects.add(close);
        menuObjects.add(changeSite);
        menuObjects.add(logout);
        menuObjects.add(exit);

        return menuObjects;
    }

    /**
     * setSupportActionBar must come first, since the getSupportActionBar calls below use the
     * toolbar it installs.
     */
    private void initToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.btn_back);
    }

    /**
     * Builds the context menu once. setClosableOutside(false) keeps taps outside the menu from
     * dismissing it, and this activity receives both click and long-click callbacks.
     */
    private void initMenuFragment() {
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());

        menuParams.setClosableOutside(false);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(this);
        mMenuDialogFragment.setItemLongClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @DebugLog
    @Override
    public void onPause() {
        super.onPause();
    }

    @DebugLog
    @Override
    public void onResume() {
        super.onResume();
    }

}
