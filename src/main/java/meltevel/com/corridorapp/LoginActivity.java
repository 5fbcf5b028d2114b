/*
 * Shows a login form and, on a button press, checks that both fields are filled, then sends the
 * name and password with the device identifiers from MyActivity as an asynchronous request. The
 * callback either shows an error toast or stores the returned id and the typed password through
 * MyActivity's setters, opens MainActivity and finishes itself.
 */
package meltevel.com.corridorapp;

import meltevel.com.corridorapp.model.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Signs the display's user in; the user id and a hash of the password are stored and MainActivity
 * takes over.
 */
public class LoginActivity extends MyActivity {
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks the annotated views up in the layout
        // just set.
        ButterKnife.bind(this);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * An empty field gets an error and nothing is sent.
     */
    private void login() {
        String user = userName.getText().toString();
        // Final because the callback below reads it after the request returns.
        final String pass = password.getText().toString();
        if (user.isEmpty())
            userName.setError(getString(R.string.setup_field_required));
        if (pass.isEmpty())
            password.setError(getString(R.string.setup_field_required));
        // Both fields are checked before returning, so both errors show at once when both are
        // empty.
        if (user.isEmpty() || pass.isEmpty())
            return;
        apiInterface.login(user, pass, getGCMDevice(), getDeviceID()).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Response<User> response, Retrofit retrofit) {
                User body = response.body();
                // A null body, or any status other than exactly "success" (a null status
                // included), counts as refused.
                if (body == null || !"success".equals(body.getStatus())) {
                    Toast.makeText(LoginActivity.this, body == null ? response.message() : body.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                setUserID(body.getUserId());
                setUserPassword(pass);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing removes the login screen, so Back from MainActivity does not return to
                // it.
                finish();
            }

            @Override
            public void onFailure(Throwable t) {
                // Reached when the request could not complete at all; the form stays open for
                // another try.
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
