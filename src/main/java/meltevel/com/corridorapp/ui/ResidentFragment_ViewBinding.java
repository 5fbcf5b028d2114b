/*
 * Connects the 26 view fields of ResidentFragment to views found under the given root, and
 * unbind() sets the same 26 fields back to null before dropping the target. The fields are a
 * resident list, three header texts, a contacts container with three contact layouts, three footer
 * blocks of five text views each (heading, sub heading, two texts, phone), an exit button, a logo
 * and the main frame. Each lookup names its field in the error message, so a missing or wrongly
 * typed view reports which field failed.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResidentFragment_ViewBinding<T extends ResidentFragment> implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ResidentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Here the field name and the view id differ (recyclerView, rvResidents), as they also do for
    // resident_header (headerDetail) and ivLogo (imageView); the layout has to contain the id, not
    // the field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvResidents, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.header_site_title = Utils.findRequiredViewAsType(source, R.id.header_site_title, "field 'header_site_title'", TextView.class);
    target.resident_header = Utils.findRequiredViewAsType(source, R.id.headerDetail, "field 'resident_header'", TextView.class);
    // Containers are bound as their concrete layout types, so swapping one for another kind of
    // layout in the XML makes this lookup throw.
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", RelativeLayout.class);
    target.first_contact = Utils.findRequiredViewAsType(source, R.id.first_contact, "field 'first_contact'", LinearLayout.class);
    target.second_contact = Utils.findRequiredViewAsType(source, R.id.second_contact, "field 'second_contact'", LinearLayout.class);
    target.third_contact = Utils.findRequiredViewAsType(source, R.id.third_contact, "field 'third_contact'", LinearLayout.class);
    // Footer fields follow the pattern footer_n_part, with n from 1 to 3; another footer needs
    // five more lookups here and five more nulling lines in unbind().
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
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'ivLogo'", ImageView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind() target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is cleared in this block; a field added above has to
    // be nulled here too, or the fragment keeps holding that view after its layout is gone.
    target.recyclerView = null;
    target.header = null;
    target.header_site_title = null;
    target.resident_header = null;
    target.contacts = null;
    target.first_contact = null;
    target.second_contact = null;
    target.third_contact = null;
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
    target.btnExit = null;
    target.ivLogo = null;
    target.main_layout = null;

    // The target is dropped last, so the null check above catches any later call.
    this.target = null;
  }
}
