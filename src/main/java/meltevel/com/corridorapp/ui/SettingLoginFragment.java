/*
 * Password gate in front of the settings. The button runs login(), which either marks the field
 * with an error or dismisses the dialog and notifies the listener given through setOnSettingLogin.
 * MyActivity.isUserPassword decides whether the entry is right. When no listener is set, a correct
 * entry only closes the dialog.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.MyActivity;
import meltevel.com.corridorapp.R;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Asks for the user password before the settings open; only the right one reaches
 * OnSettingLogin.onSuccess.
 */
public class SettingLoginFragment extends DialogFragment {
    @BindView(R.id.setting_password)
    EditText password;
    @BindView(R.id.btn_setting_login)
    Button btnLogin;
    /**
     * A plain field that is not kept in the arguments, so a dialog recreated by the system comes
     * back without it.
     */
    OnSettingLogin onSettingLogin;

    public void setOnSettingLogin(OnSettingLogin onSettingLogin) {
        this.onSettingLogin = onSettingLogin;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_setting_login, container, false);
        ButterKnife.bind(this, v);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        return v;
    }

    private void login() {
        String entered = password.getText().toString();
        // An empty entry is rejected before the activity is asked, so isUserPassword never
        // receives an empty string.
        if (entered.isEmpty()) {
            password.setError(getString(R.string.setup_field_required));
        } else if (!((MyActivity) getActivity()).isUserPassword(entered)) {
            password.setError(getString(R.string.setup_wrong_password));
        } else {
            // The dialog is dismissed before onSuccess runs, so it is already closing when the
            // settings open.
            dismiss();
            if (onSettingLogin != null)
                onSettingLogin.onSuccess();
        }
    }
}
