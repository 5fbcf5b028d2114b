/*
 * Activity that injects its dependencies when created, keeps the screen on, and then serves as the
 * shared store for the screens that use it. Small settings are kept in SharedPreferences: user and
 * device IDs, a hashed password, the stairway, the GCM device string, and three contacts. The site
 * and the contacts are saved there as Gson JSON. The model objects (stairways, floors, messages,
 * reservations, groups, contacts) live only in fields that start as injected values and are
 * replaced by setters or clearData. It also opens the resident login dialog with arguments from a
 * calendar slot or a week-view event, and it deletes reservations from the groups tree while
 * announcing each deletion on the default EventBus.
 */
package meltevel.com.corridorapp;

import meltevel.com.corridorapp.event.ReservationUpdated;
import meltevel.com.corridorapp.model.Contact;
import meltevel.com.corridorapp.model.Contacts;
import meltevel.com.corridorapp.model.Floors;
import meltevel.com.corridorapp.model.Groups;
import meltevel.com.corridorapp.model.Messages;
import meltevel.com.corridorapp.model.Reservation;
import meltevel.com.corridorapp.model.Reservations;
import meltevel.com.corridorapp.model.Site;
import meltevel.com.corridorapp.model.Stairways;
import meltevel.com.corridorapp.module.APIModule;
import meltevel.com.corridorapp.ui.ResidentLoginFragement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.WindowManager;

import com.alamkanak.weekview.WeekViewEvent;
import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MyActivity extends AppCompatActivity {

    /**
     * Preference keys. Each has/get/set/clear method works on exactly one of them, so renaming a
     * key leaves values already stored under the old name unreachable.
     */
    final String PREF_USER_ID = "pref.user.id";
    final String PREF_DEVICE_ID = "pref.device.id";
    final String PREF_USER_PASSWORD = "pref.user.password";
    final String PREF_SITE = "pref.site";
    final String PREF_STAIRWAY = "pref.stairway";
    final String PREF_CONTACT1 = "pref.contact1";
    final String PREF_CONTACT2 = "pref.contact2";
    final String PREF_CONTACT3 = "pref.contact3";
    final String PREF_GCM_DEVICE = "pref.gcm.device";

    /**
     * Filled in by MyActivity_MembersInjector during onCreate and null until then, so no
     * preference method may run before onCreate.
     */
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * The model fields start as the injected instances and may later be replaced through the
     * setters or clearData. They are held in memory only and are never persisted.
     */
    @Inject
    Stairways stairways;

    @Inject
    Floors floors;

    @Inject
    Messages messages;

    @Inject
    Reservations reservations;

    @Inject
    Groups groups;

    @Inject
    APIModule.ApiInterface apiInterface;

    @Inject
    Contacts contacts;


    public APIModule.ApiInterface getApiInterface() {
        return apiInterface;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        ((CorridorApp)getApplication()).getAPIComponent().inject(this);
        // Keeps the display awake for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /*
    Check if a user ID is stored.
     */
    public boolean hasUser() {
        return sharedPreferences.contains(PREF_USER_ID);
    }

    public boolean hasDevice() {
        return sharedPreferences.contains(PREF_DEVICE_ID);
    }

    public boolean hasStairway() {
        return sharedPreferences.contains(PREF_STAIRWAY);
    }

    public boolean hasSite() {
        return sharedPreferences.contains(PREF_SITE);
    }

    /////////////////////////////////////////////////////
    // Site management
    ////////////////////////////////////////////////////
    public Site getSite() {
        // Returns null when no site was saved. Otherwise it rebuilds the JSON written by setSite
        // into a Site, including the allSlidesDownloaded flag computed there.
        String siteJson = sharedPreferences.getString(PREF_SITE, null);
        Site site = null;
        if(siteJson != null) {
            Gson gson = new Gson();
            site = gson.fromJson(siteJson, Site.class);
        }
        return site;
    }

    public void setSite(Site site) {
        // Recomputes allSlidesDownloaded before saving. It stays true only if every slide reports
        // being downloaded, so a site with no slides counts as fully downloaded. The loop stops at
        // the first slide that is not downloaded.
        boolean allSlidesDownloaded = true;
        for(int i =0; i < site.getSlides().size(); i++)
        {
            if(site.getSlides().get(i).getIsDownloaded() != true)
            {
                allSlidesDownloaded = false;
                break;
            }
        }
        site.setAllSlidesDownloaded(allSlidesDownloaded);
        Gson gson = new Gson();
        String siteJson = gson.toJson(site);
        // The whole Site goes into one JSON string. commit writes synchronously, and its success
        // result is ignored here.
        sharedPreferences.edit().putString(PREF_SITE, siteJson).commit();
    }

    /////////////////////////////////////////////////////////////////////////
    // User management
    ////////////////////////////////////////////////////////////////////////

    public String getUserID() {
        return sharedPreferences.getString(PREF_USER_ID, null);
    }
    public void setUserID(String userID) {
        sharedPreferences.edit().putString(PREF_USER_ID, userID).commit();
    }

    public String getUserPassword() {
        // Returns the raw stored record written by setUserPassword, not a password. Use
        // isUserPassword to check an entry.
        return sharedPreferences.getString(PREF_USER_PASSWORD, null);
    }

    /**
     * Stores a salted PBKDF2 hash of the password, as "pbkdf2:salt:hash" in Base64, never the
     * password itself.
     */
    public void setUserPassword(String password) {
        // A fresh 16-byte random salt is made on each call, so storing the same password twice
        // gives different records. The salt is saved next to the hash so that isUserPassword can
        // recompute the hash.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // The record is the prefix, then a 24-character salt (16 bytes), then a 44-character hash
        // (32 bytes), both in Base64 without line breaks. The Base64 alphabet has no colon, so
        // splitting on colons gives exactly three parts.
        sharedPreferences.edit().putString(PREF_USER_PASSWORD, "pbkdf2:" + Base64.encodeToString(salt, Base64.NO_WRAP)
                + ":" + Base64.encodeToString(hashPassword(password, salt), Base64.NO_WRAP)).commit();
    }

    /**
     * Checks an entered password against the stored hash. A password stored in plain text before
     * hashing is compared as it is and, when it matches, stored hashed.
     */
    public boolean isUserPassword(String password) {
        String stored = getUserPassword();
        // A missing value, or one without the prefix, is treated as plain text. When nothing is
        // stored, equals against null is false, so any non-null entry is rejected.
        if (stored == null || !stored.startsWith("pbkdf2:")) {
            boolean plain = password.equals(stored);
            if (plain) {
                // A matching plain-text value is rewritten as a hashed record, so later checks
                // take the hash path below.
                setUserPassword(password);
            }
            return plain;
        }
        // parts[0] is the prefix, parts[1] the salt and parts[2] the stored hash. The entry is
        // hashed with that same salt and the two byte arrays are compared for equal length and
        // content.
        String[] parts = stored.split(":");
        return MessageDigest.isEqual(Base64.decode(parts[2], Base64.NO_WRAP),
                hashPassword(password, Base64.decode(parts[1], Base64.NO_WRAP)));
    }

    private static byte[] hashPassword(String password, byte[] salt) {
        try {
            // PBKDF2 with HMAC-SHA1, 10000 iterations and a 256-bit key yields a 32-byte hash. The
            // iteration count and key length are not saved in the record, so changing either here
            // stops existing records from matching.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            // A missing algorithm surfaces as an unchecked exception rather than as a false
            // result.
            throw new IllegalStateException(e);
        }
    }



    /////////////////////////////////////////////////////
    // Stairway management
    ////////////////////////////////////////////////////
    public String getStairway() {
        // Null when no stairway has been chosen or after clearStairway has removed it.
        return sharedPreferences.getString(PREF_STAIRWAY, null);
    }

    public void setStairway(String stairway) {
        sharedPreferences.edit().putString(PREF_STAIRWAY, stairway).commit();
    }

    public Stairways getStairways() {
        return stairways;
    }

    public void setStairways(Stairways stairways) {
        this.stairways = stairways;
    }

    /////////////////////////////////////////////////////
    // Floor management
    ////////////////////////////////////////////////////
    public void setFloors(Floors floors) {
        this.floors = floors;
    }

    public Floors getFloors() {
        // Each call regenerates the households on every floor before returning, so they are
        // rebuilt from the current floor data. A Floors object whose list is null is returned
        // untouched.
        if(floors.getFloors() != null) {
            for (int i = 0; i < floors.getFloors().size(); i++) {
                floors.getFloors().get(i).generateHouseholds();
            }
        }
        return floors;
    }

    /////////////////////////////////////////////////////
    // Message management
    ////////////////////////////////////////////////////
    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }

    /////////////////////////////////////////////////////
    // Reservation management
    ////////////////////////////////////////////////////
    public Reservations getReservations() {
        return reservations;
    }
    public void setReservations(Reservations reservations){
        this.reservations = reservations;
    }

    public void gotoStairways() {

    }

    public void showResidentLogin(int group_id, Calendar calendar) {
        // Takes the hour of day from the calendar and stores it plus 7, so hour 9 is passed as 16.
        // The date goes in as a zero-padded year-month-day string formatted with the default
        // locale.
        int hour =  calendar.get(Calendar.HOUR_OF_DAY);
        SimpleDateFormat mySQLFormat = new SimpleDateFormat("yyyy-MM-dd");


        String date = mySQLFormat.format(calendar.getTime());
        Bundle bundle = new Bundle();
        bundle.putInt("hour",hour + 7);
        bundle.putString("date",date);
        bundle.putInt("group_id",group_id);
        ResidentLoginFragement fragment = new ResidentLoginFragement();
        fragment.setArguments(bundle);

        // Shown as a dialog through the support fragment manager under the tag "Resident Login".
        fragment.show(getSupportFragmentManager(),"Resident Login");


    }

    public void showResidentLogin(WeekViewEvent event) {
        Bundle bundle = new Bundle();
        // This overload puts the event's ID as a string under reservation_id, plus its month, year
        // and group, in place of hour and date. The two overloads therefore hand the dialog
        // different bundle keys.
        bundle.putString("reservation_id",String.valueOf(event.getId()));
        bundle.putInt("month",event.getMonth());
        bundle.putInt("year",event.getYear());
        bundle.putInt("group_id",event.getGroupId());
        ResidentLoginFragement fragment = new ResidentLoginFragement();
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(),"Resident Login");

    }

    public void getReservationsFromServer(int group_id, int year, int month, boolean requireProgress) {

    }
    public void onLongClick() {

    }

    public void handleUserInteraction() {

    }

    public void clearStairway() {
        sharedPreferences.edit().remove(PREF_STAIRWAY).commit();
    }

    public void clearSite() {
        sharedPreferences.edit().remove(PREF_SITE).commit();
    }

    public void clearUser() {
        // Removes the user ID and password in two separate commits. The device ID, site, stairway
        // and contacts stay stored.
        sharedPreferences.edit().remove(PREF_USER_ID).commit();
        sharedPreferences.edit().remove(PREF_USER_PASSWORD).commit();
    }

    public void clearData(){
        // Resets the in-memory models to fresh empty instances and touches nothing in
        // SharedPreferences. groups has no setter, so it is assigned directly.
        setReservations(new Reservations());
        setFloors(new Floors());
        setMessages(new Messages());
        groups = new Groups();
    }

    // Contact management

    public void setContacts(Contact contact1, Contact contact2, Contact contact3) {

        // Each contact is stored as its own JSON string under its own key, in three separate
        // commits. Gson writes a null contact as the text null.
        Gson gson = new Gson();

        String contact1Json = gson.toJson(contact1);
        String contact2Json = gson.toJson(contact2);
        String contact3Json = gson.toJson(contact3);
        sharedPreferences.edit().putString(PREF_CONTACT1, contact1Json).commit();
        sharedPreferences.edit().putString(PREF_CONTACT2, contact2Json).commit();
        sharedPreferences.edit().putString(PREF_CONTACT3, contact3Json).commit();


    }

    public Contact getFirstContact() {
        // Returns null when nothing was stored for this slot. The second and third getters follow
        // the same pattern with their own keys.
        String contact1Json = sharedPreferences.getString(PREF_CONTACT1, null);
        Contact contact1 = null;
        if(contact1Json != null) {
            Gson gson = new Gson();
            contact1 = gson.fromJson(contact1Json, Contact.class);

        }
        return contact1;
    }

    public Contact getSecondContact() {
        String contact2Json = sharedPreferences.getString(PREF_CONTACT2, null);
        Contact contact2 = null;
        if(contact2Json != null) {
            Gson gson = new Gson();
            contact2 = gson.fromJson(contact2Json, Contact.class);

        }
        return contact2;
    }

    public Contact getThirdContact() {
        String contact3Json = sharedPreferences.getString(PREF_CONTACT3, null);
        Contact contact3 = null;
        if(contact3Json != null) {
            Gson gson = new Gson();
            contact3 = gson.fromJson(contact3Json, Contact.class);

        }
        return contact3;
    }

    /**
     * Separate from the three stored contacts: this only swaps the in-memory Contacts object and
     * writes nothing to preferences.
     */
    public void setContacts(Contacts contacts) {
        this.contacts = contacts;
    }
    public Contacts getContacts() {
        return contacts;
    }

    public String getDeviceID() {
        return sharedPreferences.getString(PREF_DEVICE_ID, null);
    }
    public void setDeviceID(String deviceID) {
        sharedPreferences.edit().putString(PREF_DEVICE_ID, deviceID).commit();
    }

    public void deleteReservation(String reservation_id, int group_id, int year, int month) {
        // Reaches that month's reservation list through the groups tree: first by group ID, then
        // year, then month.
        Reservations reservations = getGroups().getYears(group_id).getYear(year).getMonth(month).getReservations();
        for(int i = 0; i < reservations.getReservations().size(); i++){
            Reservation reservation = reservations.getReservations().get(i);
            // Only the first reservation whose ID equals the given string is removed, and
            // ReservationUpdated is posted only in that case. Breaking right after the removal
            // stops the loop from continuing over the shortened list. When nothing matches, no
            // event is posted.
            if(reservation.getReservationId().equals(reservation_id)) {
                reservations.getReservations().remove(reservation);
                EventBus.getDefault().post(new ReservationUpdated(group_id));
                break;
            }
        }
    }

    public void backToSites() {

    }
    public void disallowTouchEvent() {

    }

    public int gotoNext() {
        return 0;
    }

    public void setGCMDevice(String device) {
        // Stored as a plain string and read back as it is; null when never set.
        sharedPreferences.edit().putString(PREF_GCM_DEVICE, device).commit();
    }

    public String getGCMDevice() {
        return sharedPreferences.getString(PREF_GCM_DEVICE, null);
    }

    public void deattachCurrentSlide() {

    }

    public Groups getGroups() {
        return groups;
    }
}
