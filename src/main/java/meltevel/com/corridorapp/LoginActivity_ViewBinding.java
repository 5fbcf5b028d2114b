/*
 * Each required view is looked up in source and cast to its field type, so a missing id or a wrong
 * view type fails at construction. unbind nulls the three fields and drops the target, so a second
 * call throws.
 */
package meltevel.com.corridorapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Connects LoginActivity's annotated fields to views in the given root, and releases them again.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding; this.target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userName = null;
    target.password = null;
    target.btnLogin = null;

    this.target = null;
  }
}
