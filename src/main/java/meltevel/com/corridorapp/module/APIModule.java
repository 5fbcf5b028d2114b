/*
 * Dagger module that supplies, within the user scope, a Retrofit implementation of the remote API
 * and empty containers for stairways, floors, messages, reservations, years, contacts and groups.
 * Because each provider is scoped, classes injected from the same scoped component share one
 * instance of each container, so data stored in one is visible to the others. The nested interface
 * declares the form-encoded POST endpoints. Retrofit turns each call into a request whose form
 * keys come from the Field annotations, with paths resolved against the Retrofit instance's base
 * URL.
 */
package meltevel.com.corridorapp.module;

import meltevel.com.corridorapp.UserScope;
import meltevel.com.corridorapp.model.Contacts;
import meltevel.com.corridorapp.model.DefaultResponse;
import meltevel.com.corridorapp.model.DeviceInfo;
import meltevel.com.corridorapp.model.Floors;
import meltevel.com.corridorapp.model.Groups;
import meltevel.com.corridorapp.model.Messages;
import meltevel.com.corridorapp.model.ReservationInfo;
import meltevel.com.corridorapp.model.Reservations;
import meltevel.com.corridorapp.model.Sites;
import meltevel.com.corridorapp.model.StairwayInfo;
import meltevel.com.corridorapp.model.Stairways;
import meltevel.com.corridorapp.model.User;
import meltevel.com.corridorapp.model.Years;

import dagger.Module;
import dagger.Provides;

import retrofit.Call;
import retrofit.Retrofit;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

@Module
public class APIModule {

    @Provides
    @UserScope
    public ApiInterface providesAPI(Retrofit retrofit) {
        return retrofit.create(ApiInterface.class);
    }

    /**
     * Returns a fresh empty container; scoping makes it the one shared instance for the scope.
     */
    @Provides
    @UserScope
    public Stairways provideStairways() {
        return new Stairways();
    }

    @Provides
    @UserScope
    public Floors provideFloors() {
        return new Floors();
    }

    @Provides
    @UserScope
    public Messages provideMessages() {
        return new Messages();
    }

    @Provides
    @UserScope
    public Reservations provideReservations() {
        return new Reservations();
    }

    @Provides
    @UserScope
    public Years provideYears() {
        return new Years();
    }

    @Provides
    @UserScope
    public Contacts provideContacts() {
        return new Contacts();
    }

    @Provides
    @UserScope
    public Groups provideGroups() {
        return new Groups();
    }

    /**
     * Each method returns an unexecuted Call, which the caller must execute or enqueue. Java
     * parameter names can change freely, but the annotation strings are what the server receives.
     */
    public interface ApiInterface {

        /**
         * Sends credentials together with the registration and device ids in a single login
         * request.
         */
        @FormUrlEncoded
        @POST("kiinteisto/login/constructionSite")
        Call<User> login(@Field("user_name") String username,
                                 @Field("password") String password,
                                @Field("registration_id") String registrationId,
                                 @Field("device_id") String deviceId);

        @FormUrlEncoded
        @POST("kiinteisto/fi/API/housing_cooperatives")
        Call<Sites> housing_cooperatives(@Field("user_id") String userId);

        @FormUrlEncoded
        @POST("kiinteisto/fi/API/stairway_residents")
        Call<Floors> stairway_residents(@Field("user_id") String userId,
                                        @Field("housing_cooperative_id") String siteId,
                                        @Field("stairway") String stairway);

        /**
         * Results are paged; the int page is sent as its decimal text.
         */
        @FormUrlEncoded
        @POST("kiinteisto/fi/API/messages")
        Call<Messages> messages(@Field("user_id") String userId,
                                @Field("housing_cooperative_id") String siteId,
                                @Field("page") int page);

        /**
         * Only the site id is sent, under housing_cooperative_id.
         */
        @FormUrlEncoded
        @POST("kiinteisto/fi/API/contacts")
        Call<Contacts> contacts(@Field("housing_cooperative_id") String siteId);

        /**
         * Group, month and year go as decimal text alongside the user and site ids.
         */
        @FormUrlEncoded
        @POST("kiinteisto/fi/API/reservations")
        Call<Reservations> reservations(@Field("user_id") String userId,
                                        @Field("housing_cooperative_id") String siteId,
                                        @Field("group_id") int groupId,
                                        @Field("month") int month,
                                        @Field("year") int year);

        /**
         * Authenticates with the user name and password on every call rather than with a user id.
         * The hour is sent as an int and the date as a preformatted string.
         */
        @FormUrlEncoded
        @POST("kiinteisto/fi/API/make_reservations")
        Call<ReservationInfo> make_reservations(@Field("user_name") String username,
                                                @Field("password") String password,
                                                @Field("housing_cooperative_id") String siteId,
                                                @Field("hour") int hour,
                                                @Field("date") String date,
                                                @Field("device_id") String deviceId);

        /**
         * Identifies the caller by card number instead of credentials; the reservation id is sent
         * as a string.
         */
        @FormUrlEncoded
        @POST("kiinteisto/fi/API/delete_reservation_rfid")
        Call<DefaultResponse> delete_reservation_rfid(@Field("card_number") String rfidNumber,
                                                    @Field("housing_cooperative_id") String siteId,
                                                    @Field("reservation_id") String reservationId,
                                                    @Field("device_id") String deviceId);

        /**
         * Card-based variant of make_reservations that also sends a group id and leaves out the
         * user name and password.
         */
        @FormUrlEncoded
        @POST("kiinteisto/fi/API/make_reservations_rfid")
        Call<ReservationInfo> make_reservations_rfid(@Field("card_number") String rfidNumber,
                                                     @Field("housing_cooperative_id") String siteId,
                                                     @Field("group_id") int groupId,
                                                     @Field("hour") int hour,
                                                     @Field("date") String date,
                                                     @Field("device_id") String deviceId);
        /**
         * Unlike the other endpoints, the site id goes under the site_id key, not
         * housing_cooperative_id.
         */
        @FormUrlEncoded
        @POST("kiinteisto/fi/API/register_site_device")
        Call<DeviceInfo> register_site_device(@Field("user_id") String userId,
                                               @Field("registration_id") String registrationNumber,
                                               @Field("site_id") String siteId,
                                               @Field("stairway") String stairway);
        /**
         * Needs only the site id.
         */
        @FormUrlEncoded
        @POST("kiinteisto/fi/API/stairway_display")
        Call<StairwayInfo> stairway_display(@Field("housing_cooperative_id") String siteId);
    }
}
