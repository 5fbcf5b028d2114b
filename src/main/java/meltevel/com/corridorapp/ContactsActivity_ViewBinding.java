/*
 * Connects ContactsActivity's seventeen view fields to views in a layout and later disconnects
 * them. The constructor looks up each view by id under source, checks its type, and writes it
 * straight into the target's fields. unbind clears the same fields and the stored target, and may
 * run only once.
 */
package meltevel.com.corridorapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactsActivity_ViewBinding<T extends ContactsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  @UiThread
  public ContactsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing under source or the view is not the
    // given class; the quoted field name is used in that error message.
    target.input_title = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'input_title'", EditText.class);
    target.input_title_2 = Utils.findRequiredViewAsType(source, R.id.input_title_2, "field 'input_title_2'", EditText.class);
    target.input_title_3 = Utils.findRequiredViewAsType(source, R.id.input_title_3, "field 'input_title_3'", EditText.class);
    target.input_description = Utils.findRequiredViewAsType(source, R.id.input_description, "field 'input_description'", EditText.class);
    target.input_description_2 = Utils.findRequiredViewAsType(source, R.id.input_description_2, "field 'input_description_2'", EditText.class);
    target.input_description_3 = Utils.findRequiredViewAsType(source, R.id.input_description_3, "field 'input_description_3'", EditText.class);
    target.input_visting = Utils.findRequiredViewAsType(source, R.id.input_visting, "field 'input_visting'", EditText.class);
    target.input_visting_2 = Utils.findRequiredViewAsType(source, R.id.input_visting_2, "field 'input_visting_2'", EditText.class);
    target.input_visting_3 = Utils.findRequiredViewAsType(source, R.id.input_visting_3, "field 'input_visting_3'", EditText.class);
    target.input_email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'input_email'", EditText.class);
    target.input_email_2 = Utils.findRequiredViewAsType(source, R.id.input_email_2, "field 'input_email_2'", EditText.class);
    target.input_email_3 = Utils.findRequiredViewAsType(source, R.id.input_email_3, "field 'input_email_3'", EditText.class);
    target.input_phone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'input_phone'", EditText.class);
    target.input_phone_2 = Utils.findRequiredViewAsType(source, R.id.input_phone_2, "field 'input_phone_2'", EditText.class);
    target.input_phone_3 = Utils.findRequiredViewAsType(source, R.id.input_phone_3, "field 'input_phone_3'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the activity's references to the views.
    target.input_title = null;
    target.input_title_2 = null;
    target.input_title_3 = null;
    target.input_description = null;
    target.input_description_2 = null;
    target.input_description_3 = null;
    target.input_visting = null;
    target.input_visting_2 = null;
    target.input_visting_3 = null;
    target.input_email = null;
    target.input_email_2 = null;
    target.input_email_3 = null;
    target.input_phone = null;
    target.input_phone_2 = null;
    target.input_phone_3 = null;
    target.btn_save = null;
    target.coordinatorLayout = null;

    // Cleared last, after the fields, so any later call fails the check above.
    this.target = null;
  }
}
