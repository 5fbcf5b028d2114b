/*
 * Assigns the password EditText and the login Button found by id under the given root to
 * SettingLoginFragment's fields. unbind() nulls both fields and then drops the target.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Connects SettingLoginFragment's annotated fields to views in the given root, and releases them again.
 */
public class SettingLoginFragment_ViewBinding<T extends SettingLoginFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SettingLoginFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, and the message names the
    // field.
    target.password = Utils.findRequiredViewAsType(source, R.id.setting_password, "field 'password'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_setting_login, "field 'btnLogin'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A null target marks an earlier unbind(), so a second call throws instead of silently
    // clearing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.password = null;
    target.btnLogin = null;

    this.target = null;
  }
}
