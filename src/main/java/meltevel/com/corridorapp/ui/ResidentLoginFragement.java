/*
 * Dialog that either books an hour or cancels a reservation. onCreateView picks the mode once, by
 * whether the arguments contain reservation_id. The OK button then calls book() or cancel(). Each
 * reads the entered fields, takes the site id, the API interface and the device id from the host
 * MyActivity, and enqueues one Retrofit call. On a "success" status a booking posts
 * ReservationMadeEvent and a cancellation calls MyActivity.deleteReservation, and in both cases
 * the dialog then dismisses itself; any other outcome only shows a toast and leaves the dialog
 * open for another try.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.MyActivity;
import meltevel.com.corridorapp.R;
import meltevel.com.corridorapp.event.ReservationMadeEvent;
import meltevel.com.corridorapp.model.DefaultResponse;
import meltevel.com.corridorapp.model.ReservationInfo;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * A resident books an hour (arguments hour, date, group_id) with a card number or a user name and
 * password, or cancels a reservation (arguments reservation_id, month, year, group_id) with the
 * holder's card number.
 */
public class ResidentLoginFragement extends DialogFragment {
    @BindView(R.id.resident_title)
    TextView title;
    @BindView(R.id.card_number)
    EditText cardNumber;
    @BindView(R.id.resident_user)
    EditText userName;
    @BindView(R.id.resident_password)
    EditText password;
    @BindView(R.id.btn_resident_ok)
    Button btnOk;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_resident_login, container, false);
        ButterKnife.bind(this, v);
        // A fragment shown without arguments makes getArguments() return null and this line throw.
        // The flag is final so that the click listener below can capture it.
        final boolean cancelling = getArguments().containsKey("reservation_id");
        if (cancelling) {
            title.setText(R.string.setup_cancel_reservation);
            // A cancellation identifies the holder by card alone, so the credential inputs are
            // hidden.
            userName.setVisibility(View.GONE);
            password.setVisibility(View.GONE);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelling) cancel();
                else book();
            }
        });
        return v;
    }

    private void book() {
        Bundle args = getArguments();
        MyActivity activity = (MyActivity) getActivity();
        String siteId = activity.getSite().getSiteId();
        String card = cardNumber.getText().toString();
        String user = userName.getText().toString();
        String pass = password.getText().toString();
        Call<ReservationInfo> call;
        // A non-empty card number wins, and user name and password are ignored even when filled.
        // Only the card request sends group_id; both send hour and date.
        if (!card.isEmpty()) {
            call = activity.getApiInterface().make_reservations_rfid(card, siteId, args.getInt("group_id"),
                    args.getInt("hour"), args.getString("date"), activity.getDeviceID());
        } else if (!user.isEmpty() && !pass.isEmpty()) {
            call = activity.getApiInterface().make_reservations(user, pass, siteId,
                    args.getInt("hour"), args.getString("date"), activity.getDeviceID());
        } else {
            // The request needs either a card or both credentials, so the card field is always
            // marked along with each empty credential. For example, a filled user name and an
            // empty password mark the card and password fields, and no request is sent.
            cardNumber.setError(getString(R.string.setup_field_required));
            if (user.isEmpty()) userName.setError(getString(R.string.setup_field_required));
            if (pass.isEmpty()) password.setError(getString(R.string.setup_field_required));
            return;
        }
        call.enqueue(new Callback<ReservationInfo>() {
            @Override
            public void onResponse(Response<ReservationInfo> response, Retrofit retrofit) {
                // A response with no parsed body falls back to the HTTP status message. A body
                // whose status is not exactly "success" shows the server's own message.
                ReservationInfo info = response.body();
                if (info == null || !"success".equals(info.getStatus())) {
                    showMessage(info == null ? response.message() : info.getMessage());
                } else {
                    // Posting before dismiss() lets subscribers receive the server's
                    // ReservationInfo; on every failure path the dialog stays up so the user can
                    // retry.
                    EventBus.getDefault().post(new ReservationMadeEvent(info));
                    dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport and conversion errors arrive here rather than in onResponse, and are
                // shown the same way.
                showMessage(t.getMessage());
            }
        });
    }

    private void cancel() {
        // Declared final because the callback reads them when the request completes, after this
        // method has returned.
        final Bundle args = getArguments();
        final MyActivity activity = (MyActivity) getActivity();
        String card = cardNumber.getText().toString();
        if (card.isEmpty()) {
            cardNumber.setError(getString(R.string.setup_field_required));
            return;
        }
        // The server deletes by card, site and reservation id. The local copy is removed only on
        // success, and the activity also gets group_id, year and month from the arguments.
        activity.getApiInterface().delete_reservation_rfid(card, activity.getSite().getSiteId(),
                args.getString("reservation_id"), activity.getDeviceID()).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(Response<DefaultResponse> response, Retrofit retrofit) {
                DefaultResponse body = response.body();
                if (body == null || !"success".equals(body.getStatus())) {
                    showMessage(body == null ? response.message() : body.getMessage());
                } else {
                    activity.deleteReservation(args.getString("reservation_id"), args.getInt("group_id"),
                            args.getInt("year"), args.getInt("month"));
                    dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showMessage(t.getMessage());
            }
        });
    }

    /**
     * Callbacks can arrive after the dialog has been dismissed and detached; getActivity() is then
     * null and the message is dropped instead of crashing.
     */
    private void showMessage(String message) {
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
