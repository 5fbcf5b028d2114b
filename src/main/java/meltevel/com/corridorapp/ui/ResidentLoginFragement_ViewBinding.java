/*
 * Looks up the dialog's title, card number, user name, password and OK button by id when
 * constructed, and assigns them to the fragment's package-visible fields. unbind() nulls the same
 * five fields and then the target, so calling it a second time throws IllegalStateException.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Connects ResidentLoginFragement's annotated fields to views in the given root, and releases them again.
 */
public class ResidentLoginFragement_ViewBinding<T extends ResidentLoginFragement> implements Unbinder {
  protected T target;

  @UiThread
  public ResidentLoginFragement_ViewBinding(T target, View source) {
    // Kept so that unbind() can later reach the same fragment.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.resident_title, "field 'title'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", EditText.class);
    // userName and password are looked up even in cancel mode, where they are hidden, so the
    // layout needs both ids in every mode.
    target.userName = Utils.findRequiredViewAsType(source, R.id.resident_user, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.resident_password, "field 'password'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_resident_ok, "field 'btnOk'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.cardNumber = null;
    target.userName = null;
    target.password = null;
    target.btnOk = null;

    this.target = null;
  }
}
