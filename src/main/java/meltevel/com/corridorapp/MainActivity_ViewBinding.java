/*
 * Connects MainActivity's annotated view fields to the views of its layout and releases them
 * again. The constructor looks up each id in the source view and casts it to the field's type,
 * failing at bind time if a view is missing or has another type. unbind() clears every field and
 * then the target, so a second call finds no target and throws IllegalStateException.
 */
package meltevel.com.corridorapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Generic in T so the same binding also works for subclasses of MainActivity.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The assignments write package-private fields directly, so this class has to stay in
   * MainActivity's package. The quoted text names the field in the error for a failed lookup.
   */
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", RelativeLayout.class);
    target.header_site_title = Utils.findRequiredViewAsType(source, R.id.header_site_title, "field 'header_site_title'", TextView.class);
    target.footer_1_heading = Utils.findRequiredViewAsType(source, R.id.footer_1_heading, "field 'footer_1_heading'", TextView.class);
    target.footer_1_sub_heading = Utils.findRequiredViewAsType(source, R.id.footer_1_sub_heading, "field 'footer_1_sub_heading'", TextView.class);
    target.footer_1_text_1 = Utils.findRequiredViewAsType(source, R.id.footer_1_text_1, "field 'footer_1_text_1'", TextView.class);
    target.footer_1_text_2 = Utils.findRequiredViewAsType(source, R.id.footer_1_text_2, "field 'footer_1_text_2'", TextView.class);
    target.footer_1_phone = Utils.findRequiredViewAsType(source, R.id.footer_1_phone, "field 'footer_1_phone'", TextView.class);
    target.footer_2_heading = Utils.findRequiredViewAsType(source, R.id.footer_2_heading, "field 'footer_2_heading'", TextView.class);
    target.footer_2_sub_heading = Utils.findRequiredViewAsType(source, R.id.footer_2_sub_heading, "field 'footer_2_sub_heading'", TextView.class);
    target.footer_2_text_1 = Utils.findRequiredViewAsType(source, R.id.footer_2_text_1, "field 'footer_2_text_1'", TextView.class);
    target.footer_2_text_2 = Utils.findRequiredViewAsType(source, R.id.footer_2_text_2, "field 'footer_2_text_2'", TextView.class);
    target.footer_2_phone = Utils.findRequiredViewAsType(source, R.id.footer_2_phone, "field 'footer_2_phone'", TextView.class);
    target.footer_3_heading = Utils.findRequiredViewAsType(source, R.id.footer_3_heading, "field 'footer_3_heading'", TextView.class);
    target.footer_3_sub_heading = Utils.findRequiredViewAsType(source, R.id.footer_3_sub_heading, "field 'footer_3_sub_heading'", TextView.class);
    target.footer_3_text_1 = Utils.findRequiredViewAsType(source, R.id.footer_3_text_1, "field 'footer_3_text_1'", TextView.class);
    target.footer_3_text_2 = Utils.findRequiredViewAsType(source, R.id.footer_3_text_2, "field 'footer_3_text_2'", TextView.class);
    target.footer_3_phone = Utils.findRequiredViewAsType(source, R.id.footer_3_phone, "field 'footer_3_phone'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying to a local and checking it makes clearing one-shot: after the first call,
    // this.target is null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The cleared fields have to match the assigned ones above, or a view reference would outlive
    // the binding.
    target.contacts = null;
    target.header_site_title = null;
    target.footer_1_heading = null;
    target.footer_1_sub_heading = null;
    target.footer_1_text_1 = null;
    target.footer_1_text_2 = null;
    target.footer_1_phone = null;
    target.footer_2_heading = null;
    target.footer_2_sub_heading = null;
    target.footer_2_text_1 = null;
    target.footer_2_text_2 = null;
    target.footer_2_phone = null;
    target.footer_3_heading = null;
    target.footer_3_sub_heading = null;
    target.footer_3_text_1 = null;
    target.footer_3_text_2 = null;
    target.footer_3_phone = null;
    target.contentLayout = null;
    target.mainLayout = null;

    // Dropping the target last lets the guard above detect repeated calls.
    this.target = null;
  }
}
