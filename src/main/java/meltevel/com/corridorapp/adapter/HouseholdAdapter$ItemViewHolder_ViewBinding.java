/*
 * Looks up the five TextViews of a household row in the source view and stores them on the
 * holder's fields. Each lookup fails if its id is missing or is not a TextView. unbind() nulls
 * those fields and the stored target, so a binding can be cleared only once.
 */
package meltevel.com.corridorapp.adapter;

import meltevel.com.corridorapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HouseholdAdapter$ItemViewHolder_ViewBinding<T extends HouseholdAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public HouseholdAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.householdNumber = Utils.findRequiredViewAsType(source, R.id.householdNumber, "field 'householdNumber'", TextView.class);
    target.column1 = Utils.findRequiredViewAsType(source, R.id.column1, "field 'column1'", TextView.class);
    target.column2 = Utils.findRequiredViewAsType(source, R.id.column2, "field 'column2'", TextView.class);
    target.hcolumn1 = Utils.findRequiredViewAsType(source, R.id.hcolumn1, "field 'hcolumn1'", TextView.class);
    target.hcolumn2 = Utils.findRequiredViewAsType(source, R.id.hcolumn2, "field 'hcolumn2'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.householdNumber = null;
    target.column1 = null;
    target.column2 = null;
    target.hcolumn1 = null;
    target.hcolumn2 = null;

    this.target = null;
  }
}
