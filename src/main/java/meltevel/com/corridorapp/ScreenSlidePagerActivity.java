/*
 * Runs a full-screen display that rotates through pages built from the current site's settings: a
 * message board, residents, reservation groups, and image, PDF and video slides downloaded to app
 * storage. setupRotation fills rotationItemQueue on a background thread once a network connection
 * exists. updateSlides then builds one fragment per ready item on the UI thread, and startRotation
 * posts rotationData, which calls gotoNext and waits for each item's duration. A touch pauses
 * rotation through MyCountDownTimer until 30 seconds pass without one. Push messages either reload
 * the site settings through getStairwaySettings or refresh one month of reservations. When Crash
 * counts five or more recent crashes, the error layout is shown and the app restarts after an hour
 * instead of rotating.
 */
package meltevel.com.corridorapp;

import meltevel.com.corridorapp.db.model.Crash;
import meltevel.com.corridorapp.download.MediaRetryPolicy;
import meltevel.com.corridorapp.event.ReservationMadeEvent;
import meltevel.com.corridorapp.event.ReservationUpdated;
import meltevel.com.corridorapp.event.RotationResumedEvent;
import meltevel.com.corridorapp.model.Contacts;
import meltevel.com.corridorapp.model.DeviceInfo;
import meltevel.com.corridorapp.model.Floors;
import meltevel.com.corridorapp.model.Messages;
import meltevel.com.corridorapp.model.Reservations;
import meltevel.com.corridorapp.model.RotationItem;
import meltevel.com.corridorapp.model.Site;
import meltevel.com.corridorapp.model.Slide;
import meltevel.com.corridorapp.model.StairwayInfo;
import meltevel.com.corridorapp.ui.BaseFragment;
import meltevel.com.corridorapp.ui.ImageSlideFragment;
import meltevel.com.corridorapp.ui.MessageFragment;
import meltevel.com.corridorapp.ui.OnSettingLogin;
import meltevel.com.corridorapp.ui.PDFSlideFragment;
import meltevel.com.corridorapp.ui.ReservationsFragment;
import meltevel.com.corridorapp.ui.ResidentFragment;
import meltevel.com.corridorapp.ui.SettingLoginFragment;
import meltevel.com.corridorapp.ui.VideoSlideFagement;
import meltevel.com.corridorapp.ui.ViewPagerCustomDuration;
import meltevel.com.corridorapp.util.DateUtil;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.fastgcm.GCMListener;
import co.mobiwise.fastgcm.GCMManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity holding the rotation state. rotationItemQueue and fragments are read by both the setup
 * thread and UI-thread callbacks, and the pager adapter reads fragments directly.
 */
public class ScreenSlidePagerActivity extends MyActivity implements GCMListener, OnMenuItemClickListener, OnMenuItemLongClickListener {

    @BindView(R.id.pager) ViewPagerCustomDuration mPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Static and replaced on every setupRotation. Items keep build order: message board,
     * residents, reservation groups, then slides. Pages exist only for ready items, so a page
     * index and a queue index differ whenever an earlier item is not ready.
     */
    static List<RotationItem> rotationItemQueue;
    /**
     * Set by each touch and cleared when MyCountDownTimer finishes. While it is true, rotationData
     * only re-polls every second and never advances the pager.
     */
    private boolean isAppBusy = false;

    ProgressDialog progressDialog;

    MyCountDownTimer countDownTimer = null;
    /**
     * Idle time in milliseconds after the last touch before rotation resumes.
     */
    private long startTime = 30000;

    @BindView(R.id.errorLayout) LinearLayout errorLayout;

    /**
     * Counts down one hour before restarting the app while the error layout is shown.
     */
    RestartCountDownTimer restartCountDownTimer;

    String site_id;

    /**
     * One second. It is the tick of both countdown timers and the retry delay of the rotation
     * loop.
     */
    private final long interval = 1000;
    boolean messageEnable = false;
    boolean reservationsEnable = false;
    boolean residentsEnable = false;
    /**
     * True only between startRotation and stopRotation. handleUserInteraction ignores touches
     * while it is false.
     */
    private boolean rotationReady = false;
    /**
     * Counts the extra gotoNext calls made while skipping items. It is reset to zero once the
     * pager moves.
     */
    int attemptCount = 0;

    private ThinDownloadManager downloadManager;

    /**
     * Base URL placed before slide file names and background names. The system property
     * "corridor.storage" replaces the default when it is set.
     */
    public static final String S3_BUCKET = System.getProperty("corridor.storage", "https://storage.example/slides/");

    @BindView(R.id.sliderMainLayout) RelativeLayout sliderMainLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before Jelly Bean the window is made full screen through a window flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_screen_slide);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        downloadManager = new ThinDownloadManager();


        Log.d("getCrashes:", "Count:"+Crash.getCrashesInLastTwoMinutes());

        // Too many recent crashes: show the error screen and restart the app later
        if(Crash.getCrashesInLastTwoMinutes() >= 5) {
            errorLayout.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.INVISIBLE);

            // Clearing the records means the restarted app starts its crash count from zero
            // instead of landing on this error screen again.
            Crash.deleteAllCrashes();

            startRestartCountDownTimer();
        } else {
            setupRotation();
        }

        // Registration lets onMessage and onDeviceRegisted receive push callbacks until onDestroy
        // unregisters this activity.
        GCMManager.getInstance(this).registerListener(this);
    }

    /**
     * Runs for one hour (3600000 ms) with one-minute ticks. A second call cancels the existing
     * timer and starts it again from the full hour, so two timers never run at once.
     */
    private void startRestartCountDownTimer() {
        if(restartCountDownTimer == null) {
            restartCountDownTimer = new RestartCountDownTimer(3600000, 60000);
        } else {
            restartCountDownTimer.cancel();
        }
        restartCountDownTimer.start();
    }

    private void stopRestartCountDownTimer() {
        if(restartCountDownTimer != null) {
            restartCountDownTimer.cancel();
            // Nulling the field makes the next start build a fresh timer.
            restartCountDownTimer = null;
        }
    }

    /**
     * The restart call is posted to the UI thread, whichever thread the timer callback arrives on.
     */
    private void restartApp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((CorridorApp)getApplication()).restartApp();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that its font settings apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions such as onReservationMadeEvent receive events only between onStart and
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A finished display stops its rotation loop and timers and takes no more pushes.
     */
    @Override
    public void onDestroy() {
        stopRotation();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopRestartCountDownTimer();
        GCMManager.getInstance(this).unRegisterListener(this);
        super.onDestroy();
    }

    @DebugLog
    @Override
    public void onUserInteraction(){
        super.onUserInteraction();
        handleUserInteraction();
    }

    @Override
    public void disallowTouchEvent(){
        // Stops the pager from taking the current touch gesture, so a child view of the shown page
        // handles it.
        mPager.requestDisallowInterceptTouchEvent(true);
    }

    @DebugLog
    @Override
    public void handleUserInteraction() {
        super.handleUserInteraction();
        // Each touch during rotation restarts the 30-second timer from the top. Rotation therefore
        // stays paused until 30 seconds pass with no touch at all.
        if (countDownTimer != null && isRotationReady()) {
            isAppBusy = true;
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    public boolean isRotationReady(){
        return this.rotationReady;
    }

    private void showProgress(String message){
        // The dialog is indeterminate and cannot be dismissed by the user. Only hideProgess
        // removes it, and the same dialog object is reused for every wait.
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }
    private void hideProgess(){
        progressDialog.hide();
    }


    private void getMessagesFromServer(){
        // Fetches the site's messages for the stored user and passes the response body to
        // setMessages. A failed request is ignored, and the board keeps its previous content.
        Call<Messages> call = apiInterface.messages(getUserID(), getSite().getSiteId(), 0);
        call.enqueue(new Callback<Messages>() {
            @Override
            public void onResponse(Response<Messages> response, Retrofit r) {
                setMessages(response.body());
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Runs on the UI thread at the end of updateSlides. Clearing isLoading here lets
     * getStairwaySettings accept the next reload.
     */
    private void startRotation(){
        isLoading = false;
        rotationReady = true;
        // Pages exist only for ready items, so any first page is told it is visible, once the
        // pager has added the new pages on its coming layout. An empty queue schedules no
        // rotation loop and just hides the progress dialog.
        if(fragments.size() > 0) {
            final BaseFragment first = (BaseFragment) fragments.get(0);
            mPager.post(new Runnable() {
                public void run() {
                    first.onVisible();
                }
            });
        }
        if(rotationItemQueue.size() > 0) {
            // The first delay is the duration of the ready item at the pager's current position,
            // or the loop's one-second retry while no item is ready.
            RotationItem item = readyItem(mPager.getCurrentItem());
            handler.postDelayed(rotationData, item != null ? item.duration : interval);
        } else {
            hideProgess();
        }
    }

    @DebugLog
    @Override
    public void onLongClick(){
        backToSites();
    }


    @Subscribe
    public void onReservationMadeEvent(ReservationMadeEvent reservationMadeEvent){
        // The reservation date comes as a MySQL date string, from which year and month are read.
        // The group id comes as a string and is parsed to an int.
        int year = DateUtil.getYearFromMySQLDate(reservationMadeEvent.reservationInfo.getReservation().getDate());
        int month = DateUtil.getMonthFromMySQLDate(reservationMadeEvent.reservationInfo.getReservation().getDate());
        int group_id = Integer.valueOf(reservationMadeEvent.reservationInfo.getReservation().getGroupId());

        // Files the new reservation under its group, year and month, then posts ReservationUpdated
        // with that group id.
        getGroups().getYears(group_id).addResevation(year, month, reservationMadeEvent.reservationInfo.getReservation());
        EventBus.getDefault().post(new ReservationUpdated(group_id));
    }

    static RotationItem currentItem;

    /**
     * Pages exist only for ready items, so the item of a page is found by readyItem; with none
     * ready -1 is returned so the caller retries after one second. Wrapping past the last fragment
     * also refreshes contacts, and messages and residents when those boards are enabled.
     */
    @Override
    public int gotoNext(){
        int duration=-1;
        if(rotationItemQueue.size() != 0){
            // Example with three pages on page 2: the else branch runs, refreshes contacts, sets
            // next to 0 and takes the item of page 0.
            int current = mPager.getCurrentItem();
            RotationItem item;
            int next=current;
            if (current < fragments.size()-1 ){
                next++;
                item = readyItem(current+1);
            }
            else {
                // Contacts are refreshed once per full pass. Messages and residents are refreshed
                // only when setupRotation enabled their boards.
                setContacts();
                next=0;
                if(messageEnable)
                    getMessagesFromServer();
                if(residentsEnable)
                    getResidentsFromServer();
                item = readyItem(0);
            }
            if(item == null)
                return duration;

            if(!item.isReady && attemptCount <= rotationItemQueue.size()) {
                attemptCount++;
                gotoNext();
            } else if(attemptCount >= rotationItemQueue.size()) {
                return duration;
            }
            attemptCount = 0;

            // The pager moves first. onVisible then goes to the fragment now at the current
            // position.
            mPager.setCurrentItem(next);
            ((BaseFragment)fragments.get(mPager.getCurrentItem())).onVisible();
            // The item's duration in milliseconds becomes the delay before the next call.
            duration =item.duration;
        }
        return duration;

    }

    /**
     * The ready item that page n shows: the n-th ready item of the queue that gets a page (type
     * other than NONE), or null.
     */
    private static RotationItem readyItem(int page) {
        for (RotationItem item : rotationItemQueue) {
            if (item.isReady && item.type != RotationItem.Type.NONE && page-- == 0) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void getReservationsFromServer(int groupId, int year, int month, boolean requireProgress){
        // Shows the wait dialog only when the caller asks for it. Push-driven refreshes pass
        // false, so they update the display silently.
        super.getReservationsFromServer(groupId, year, month, requireProgress);
        if(requireProgress) {
            showProgress(getString(R.string.wait));
        }
        Call<Reservations> call = apiInterface.reservations(getUserID(), getSite().getSiteId(), groupId, month, year);
        call.enqueue(new Callback<Reservations>() {
            @Override
            public void onResponse(Response<Reservations> response, Retrofit r) {
                // A reply with a body is merged into the stored groups, and ReservationUpdated is
                // posted with the group id from the reply. Either way, the dialog is hidden if
                // this call showed it.
                if (response != null && response.body() != null) {
                    getGroups().addReservations(response.body());
                    EventBus.getDefault().post(new ReservationUpdated(response.body().getGroupId()));
                }
                if(requireProgress) {
                    hideProgess();
                }
            }
            @Override
            public void onFailure(Throwable t) {
                // A failure hides the dialog whether or not this call showed it.
                hideProgess();
            }
        });

    }

    private void getResidentsFromServer(){

        String userId = getUserID();
        String siteId = getSite().getSiteId();
        String stairway = getStairway();
        // Requests residents by user, site and stairway. setFloors receives the response body, and
        // failures are ignored.
        Call<Floors> call = apiInterface.stairway_residents(userId, siteId, stairway);
        call.enqueue(new Callback<Floors>() {
            @Override
            public void onResponse(Response<Floors> response, Retrofit r) {
                setFloors(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Called from the setup thread, so the view work is posted to the UI thread.
     */
    private void applyBranding(Site site){
        runOnUiThread(new Runnable() {
            public void run() {
              try {
                  String backgroundImage = site.getBackground();
                  if(backgroundImage != null && !backgroundImage.isEmpty()){
                      // The background image is loaded from storage as a 1200x1920 bitmap and set
                      // as the pager background. setBackground needs Jelly Bean, so older devices
                      // keep the default background.
                      Glide.with(ScreenSlidePagerActivity.this)
                              .load(S3_BUCKET + backgroundImage)
                              .asBitmap()
                              .into(new SimpleTarget<Bitmap>(1200, 1920) {
                                  @Override
                                  public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                      Drawable d = new BitmapDrawable(resource);
                                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                          mPager.setBackground(d);

                                      }

                                  }
                              });
                  } else {
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                          // A site without a background name gets the bundled bg drawable.
                          mPager.setBackground(getResources().getDrawable(R.drawable.bg));
                      }
                  }
              } catch (Exception e) {
              }
            }
        });
    }

    /**
     * True while settings load or rotation is being built. getStairwaySettings does nothing while
     * it is set, so two reloads cannot overlap.
     */
    boolean isLoading = false;

    @DebugLog
    public void setupRotation() {
        errorLayout.setVisibility(View.INVISIBLE);

        // Leaving the error screen also stops a pending app restart.
        stopRestartCountDownTimer();
        mPager.setVisibility(View.VISIBLE);

        isLoading = true;
        // The setup thread adds to it while download callbacks read it on the UI thread.
        rotationItemQueue = new CopyOnWriteArrayList<>();
        isAppBusy = false;
        messageEnable = false;
        residentsEnable = false;
        rotationReady = false;

        // A new idle timer is made for each setup, with 30 seconds and one-second ticks.
        countDownTimer = new MyCountDownTimer(startTime, interval);

        showProgress(getString(R.string.wait));
        // Contacts start loading right away on the UI thread, before the setup thread waits for
        // the network.
        setContacts();

        final Thread t = new Thread() {
            public void run() {
                try {
                    // Polls once a second with no limit. Setup waits here until a network reports
                    // CONNECTED.
                    while (!isConnected(ScreenSlidePagerActivity.this)) {
                        Thread.sleep(1000);
                    }

                    Site site = getSite();

                    site_id = site.getSiteId();

                    // Board flags come as strings. Only "1" enables a board and adds its item to
                    // the queue.
                    if (site.getMessageBoard().equals("1")) {
                        messageEnable = true;
                        getMessagesFromServer();
                        // Rotation times come in seconds as strings, so "15" becomes 15000 ms. A
                        // non-numeric value throws and ends this thread's setup in the catch
                        // below, which hides the dialog and clears isLoading.
                        rotationItemQueue.add(new RotationItem(RotationItem.Type.MESSAGE, Integer.valueOf(site.getMessageBoardRotation()) * 1000));
                    }
                    if (site.getResident().equals("1")) {
                        residentsEnable = true;
                        getResidentsFromServer();
                        // Residents rotation time is given in seconds as a string and multiplied
                        // by 1000, as for the message board.
                        rotationItemQueue.add(new RotationItem(RotationItem.Type.RESIDENTS, Integer.valueOf(site.getResidentRotation()) * 1000));
                    }

                    if (site.getReservationSlides().size() > 0) {
                        for (int i = 0; i < site.getReservationSlides().size(); i++) {
                            // Each reservation slide becomes its own item, holding its time in
                            // milliseconds, its group id parsed from a string, and the group name
                            // used as a page argument.
                            rotationItemQueue.add(new RotationItem(RotationItem.Type.RESERVATIONS, Integer.valueOf(site.getReservationSlides().get(i).getTime()) * 1000, Integer.valueOf(site.getReservationSlides().get(i).getRgroupId()), site.getReservationSlides().get(i).getRgroupName()));
                        }
                    }

                    if (site.getSlides().size() > 0) {
                        addSlidesToQueue(site);
                    }
                    // Builds pages from the items ready so far. Downloads that finish later call
                    // updateSlides again.
                    updateSlides();

                    applyBranding(site);


                } catch (Exception e) {
                    e.printStackTrace();
                    // Setup ends here: the dialog goes and a later reload may run.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            isLoading = false;
                            hideProgess();
                        }
                    });
                }
            }
        };
        t.start();

    }

    @Override
    public void backToSites() {
        SettingLoginFragment settingLoginFragment = new SettingLoginFragment();
        settingLoginFragment.show(getSupportFragmentManager(), "Settings Login");
        // The site is cleared only after a successful settings login. This screen then hands over
        // to MainActivity and finishes itself.
        settingLoginFragment.setOnSettingLogin(new OnSettingLogin() {
            @Override
            public void onSuccess() {
                clearData();
                clearSite();
                clearStairway();
                startActivity(new Intent(ScreenSlidePagerActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    public void addSlidesToQueue(Site site){
        for (int i = 0; i < site.getSlides().size(); i++) {
            addSlideToRotation(site.getSlides().get(i));
        }

    }

    /**
     * Each slide fragment gets its file name under its own argument key: imageFile, videoFile or
     * pdfFile.
     */
    private void addImageSlide(String file){
        Bundle bundle = new Bundle();
        bundle.putString("imageFile",file);
        ImageSlideFragment imageSlideFragment = new ImageSlideFragment();
        imageSlideFragment.setArguments(bundle);
        fragments.add(imageSlideFragment);
    }
    private void addVideoSlide(String file){
        Bundle bundle = new Bundle();
        bundle.putString("videoFile",file);
        VideoSlideFagement videoSlideFagement = new VideoSlideFagement();
        videoSlideFagement.setArguments(bundle);
        fragments.add(videoSlideFagement);
    }
    private void addPDFSlide(String file){
        Bundle bundle = new Bundle();
        bundle.putString("pdfFile",file);
        PDFSlideFragment pdfSlideFragment = new PDFSlideFragment();
        pdfSlideFragment.setArguments(bundle);
        fragments.add(pdfSlideFragment);
    }


    /**
     * Replaced by updateSlides and resetPager. The adapter reads it on every getItem and getCount.
     */
    public ArrayList<Fragment> fragments;
    public void notifyAdapter(){
        // The first call sets a new adapter at once on the calling thread. Later calls post
        // notifyDataSetChanged to the UI thread.
        if(mPagerAdapter == null) {
            mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
            try {
                mPager.setAdapter(mPagerAdapter);
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    mPagerAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void updateSlides(){
        runOnUiThread(new Runnable() {
            public void run() {
                // Stopping the loop first keeps rotationData from running gotoNext against a list
                // that is being rebuilt.
                stopRotation();
                fragments = new ArrayList<Fragment>();
                // The pager is told about the empty list first. Together with POSITION_NONE in the
                // adapter, this drops the old pages before the new ones are added.
                notifyAdapter();
                for (int i = 0; i < rotationItemQueue.size(); i++) {
                    // Items not yet ready and NONE items get no page. readyItem relies on this
                    // same filter to map pages back to items.
                    if (rotationItemQueue.get(i).isReady) {

                        switch (rotationItemQueue.get(i).type) {
                            case MESSAGE:
                                fragments.add(new MessageFragment());
                                break;
                            case RESIDENTS:
                                fragments.add(new ResidentFragment());
                                break;
                            case RESERVATIONS:
                                ReservationsFragment reservationsFragment = new ReservationsFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("group_id", rotationItemQueue.get(i).group);
                                bundle.putString("group_name", rotationItemQueue.get(i).name);
                                reservationsFragment.setArguments(bundle);
                                fragments.add(reservationsFragment);
                                break;
                            case IMAGE:
                                addImageSlide(rotationItemQueue.get(i).file);
                                break;
                            case PDF:
                                addPDFSlide(rotationItemQueue.get(i).file);
                                break;
                            case VIDEO:
                                addVideoSlide(rotationItemQueue.get(i).file);
                                break;
                        }
                    }
                }

                notifyAdapter();
                startRotation();

            }
        });
    }

    private void addSlideToRotation(Slide slide) {
        RotationItem.Type rotationType = RotationItem.Type.NONE;
        // Slide types come as strings: "1" image, "2" PDF, "3" video. Any other value gives NONE,
        // which stays in the queue but never gets a page.
        if(slide.getType().equals("1"))
            rotationType = RotationItem.Type.IMAGE;
        else if(slide.getType().equals("2"))
            rotationType = RotationItem.Type.PDF;
        else if(slide.getType().equals("3"))
            rotationType = RotationItem.Type.VIDEO;
        // Slide time is given in seconds, so "10" becomes 10000 ms.
        RotationItem rotationItem = new RotationItem(rotationType, Integer.valueOf(slide.getTime()) * 1000, slide.getFile());
        // downloadSlide runs before the item joins the queue. A file already on disk can therefore
        // mark the item ready before the first updateSlides.
        downloadSlide(rotationItem);
        rotationItemQueue.add(rotationItem);
    }

    private void setContacts(){
        // Contacts are requested only when a site with an id is stored. The reply body is passed
        // to the setContacts overload that stores it.
        if(getSite() != null && getSite().getSiteId() != null) {
            Call<Contacts> call = apiInterface.contacts(getSite().getSiteId());
            call.enqueue(new Callback<Contacts>() {
                @Override
                public void onResponse(Response<Contacts> response, Retrofit r) {
                    if (response.body() != null)
                        setContacts(response.body());
                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        }
    }

    private void stopRotation(){
        // Clearing rotationReady stops touches from restarting the idle timer. Removing the
        // callbacks cancels the pending advance.
        rotationReady = false;
        handler.removeCallbacks(rotationData);
    }
    /**
     * Made while the activity is constructed on the main thread, so rotationData runs on the UI
     * thread.
     */
    final Handler handler = new Handler();
    private final Runnable rotationData = new Runnable() {
        public void run() {
            try {

                // While the user is busy, the loop checks again each second without moving the
                // pager.
                if(isAppBusy) {
                    handler.postDelayed(this, interval);
                }
                else{
                    int duration = gotoNext();
                    // The first successful advance hides the wait dialog. With -1 the loop retries
                    // after one second, and the dialog stays up.
                    if(duration != -1){
                        hideProgess();
                    } else {
                        duration = 1000;
                    }
                    handler.postDelayed(this, duration);
                }
            } catch (Exception ex) {
               throw ex;
            }

        }
    };


    /**
     * Reads the duration in milliseconds from the downloaded file and adds one second, so a 12000
     * ms clip gets 13000 ms. A missing file or missing duration metadata makes the parse throw,
     * and -1 is returned.
     */
    private long getVideoTime(RotationItem rotationItem) {
        long timeInmillisec = -1;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            File externalFilesDir = getExternalFilesDir("");
            Uri destinationUri = Uri.parse(externalFilesDir + "/" + rotationItem.file);
            retriever.setDataSource(destinationUri.getPath());
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            timeInmillisec = Long.parseLong(time) + 1000;
        }catch (Exception e){

        }
        return timeInmillisec;
    }

    private void showDownloadProgress(String message) {
        Snackbar snackbar = Snackbar.make(sliderMainLayout, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    private void downloadSlide(final RotationItem rotationItem) {
        // The file is saved under the app's external files directory, using the same relative name
        // it has under S3_BUCKET.
        File externalFilesDir = getExternalFilesDir("");
        RetryPolicy retryPolicy = new MediaRetryPolicy();
        Uri downloadUri = Uri.parse(S3_BUCKET+rotationItem.file);
        Uri destinationUri = Uri.parse(externalFilesDir + "/" + rotationItem.file);
        File file = new File(destinationUri.getPath());
        // A name whose canonical path leaves that directory, for example one containing "..", is
        // skipped. A null directory is skipped too, and in both cases the item never becomes
        // ready.
        if(!isInsideDirectory(externalFilesDir, file)) {
            Log.i("downloadSlide", "Skipped: " + rotationItem.file);
            return;
        }
        if(!file.exists()) {
            // The download runs only when the file is not on disk yet. MediaRetryPolicy controls
            // retries, and a failed download removes its partial file, so the next setup downloads
            // it again.
            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                    .setRetryPolicy(retryPolicy)
                    .setDeleteDestinationFileOnFailure(true)
                    .setStatusListener(new DownloadStatusListenerV1() {
                        @Override
                        public void onDownloadComplete(DownloadRequest downloadRequest) {

                            // A video's configured time is replaced by its real length plus one
                            // second. If that length cannot be read, the item stays not ready and
                            // the pages are not rebuilt.
                            if (rotationItem.type == RotationItem.Type.VIDEO) {
                                long videoTime = getVideoTime(rotationItem);
                                if (videoTime == -1) {
                                    return;
                                } else {
                                    rotationItem.duration = Integer.parseInt(String.valueOf(videoTime));
                                }
                            }
                            Log.i("onDownloadComplete", rotationItem.file);
                            rotationItem.isReady = true;
                            // Rebuilding the pages adds this item and restarts the rotation loop.
                            updateSlides();
                        }

                        @Override
                        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                            // A failed download is only logged. The item stays not ready and never
                            // gets a page.
                            Log.i("onDownloadFailed", downloadRequest.getUri()+": Failed" );

                        }

                        @Override
                        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        }
                    });


            downloadManager.add(downloadRequest);
        } else {
            if(rotationItem.type == RotationItem.Type.VIDEO){
                // Existing videos also take their length from the file. A failed read leaves
                // duration at -1, so the check below keeps the item not ready.
                rotationItem.duration = Integer.parseInt(String.valueOf(getVideoTime(rotationItem)));
            }
            if(rotationItem.duration != -1){
                rotationItem.isReady = true;
            }
        }
    }


    /**
     * Compares canonical paths, so ".." steps and links are resolved before the check. Adding the
     * separator stops a sibling such as "/data/files2/x" from matching the base "/data/files".
     */
    private static boolean isInsideDirectory(File dir, File file) {
        if (dir == null) {
            return false;
        }
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isConnected(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if(cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        // True only when an active network is in the CONNECTED state. A missing
        // ConnectivityManager counts as offline.
        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    @Override
    public void onDeviceRegisted(String deviceID) {
        // The new push token is stored before registerDeviceToServer reads it back.
        setGCMDevice(deviceID);
        registerDeviceToServer();
    }

    private void resetPager() {
        fragments = new ArrayList<Fragment>();
        // A new adapter, rather than a notify call, makes the pager drop every page it holds
        // before the settings reload.
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
    }

    /**
     * This skips the reload while one is already in progress. Rotation is stopped and the pager
     * emptied before the request. setupRotation runs only when the response carries a site;
     * otherwise the dialog goes and a later reload may run.
     */
    public void getStairwaySettings() {
        if (!isLoading) {
            isLoading = true;
            showProgress(getString(R.string.wait));
            stopRotation();
            resetPager();
            String site_id = getSite().getSiteId();
            Call<StairwayInfo> call = apiInterface.stairway_display(site_id);
            call.enqueue(new Callback<StairwayInfo>() {
                @Override
                public void onResponse(Response<StairwayInfo> response, Retrofit r) {
                    if (response.body() != null && response.body().getSite() != null) {
                        // The new site is stored before setupRotation, whose setup thread reads it
                        // through getSite. isLoading stays true until startRotation or a setup
                        // failure clears it.
                        setSite(response.body().getSite());
                        setupRotation();
                    } else {
                        isLoading = false;
                        hideProgess();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    isLoading = false;
                    hideProgess();
                }
            });
        }
    }

    @DebugLog
    @Override
    public void onMessage(String from, Bundle bundlePayload) {
         // The payload type decides the action: "2" reloads the site settings, and any other type
         // refreshes one month of reservations.
         final String type = bundlePayload.getString("type");

        if(type != null) {


            if (type.equals("2")) {

                // Posted to the UI thread because the reload shows the dialog and resets the
                // pager.
                runOnUiThread(new Runnable() {
                    public void run() {
                        getStairwaySettings();
                    }
                });

            } else {

                // Reservation pushes carry year, month and group id as strings.
                int year = Integer.parseInt(bundlePayload.getString("year"));
                int month = Integer.parseInt(bundlePayload.getString("month"));
                int group_id = Integer.parseInt(bundlePayload.getString("group_id"));

                // Only a month already loaded for that group is fetched again, without a progress
                // dialog. Months never viewed stay unloaded until a page requests them.
                if (getGroups().hasGroup(group_id) && getGroups().getYears(group_id).hasYear(year) && getGroups().getYears(group_id).getYear(year).hasMonth(month)) {

                    getReservationsFromServer(group_id, year, month, false);
                }
            }
        }
    }

    @Override
    public void onPlayServiceError() {

    }

    @Override
    public void onMenuItemLongClick(View clickedView, int position) {

    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {

    }

    //get/set GCM Device ID
    @DebugLog
    @Override
    public void setGCMDevice(String deviceID){
        // commit writes the token to preferences before returning.
        sharedPreferences.edit().putString(PREF_GCM_DEVICE, deviceID).commit();
    }
    @Override
    public String getGCMDevice(){
        return sharedPreferences.getString(PREF_GCM_DEVICE, null);
    }

    public void registerDeviceToServer() {
        String gcmDevice = getGCMDevice();
        // Registration is sent only after a push token has been stored. The server's device id
        // from the reply is saved through setDeviceID.
        if (gcmDevice != null) {
            Call<DeviceInfo> call = apiInterface.register_site_device(getUserID(), gcmDevice,getSite().getSiteId(), getStairway());
            call.enqueue(new Callback<DeviceInfo>() {
                @Override
                public void onResponse(Response<DeviceInfo> response, Retrofit r) {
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
     * Serves the instances held in fragments instead of creating new ones. The state adapter can
     * destroy pages that are off screen.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * updateSlides replaces every fragment, so the pager drops the pages it holds for new ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Idle timer restarted by each touch. It runs for startTime milliseconds, and its ticks do
     * nothing.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }
        @DebugLog
        @Override
        public void onFinish() {
            // Clearing the flag lets the next rotationData run advance again. RotationResumedEvent
            // is posted to subscribers at the same moment.
            isAppBusy = false;
            EventBus.getDefault().post(new RotationResumedEvent());
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * One-hour timer that runs only while the error screen is shown. Its ticks do nothing.
     */
    public class RestartCountDownTimer extends CountDownTimer {
        public RestartCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }
        @DebugLog
        @Override
        public void onFinish() {
            // When the hour ends the whole app restarts and runs the crash check again.
            restartApp();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
