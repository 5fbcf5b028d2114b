/*
 * Fills a household row holder's hnumber and hname TextViews from the source view, failing if
 * either id is missing or is not a TextView. unbind() nulls both fields and the target, and throws
 * on a second call.
 */
package meltevel.com.corridorapp.adapter;

import meltevel.com.corridorapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResidentAdapter$ItemViewHolder_ViewBinding<T extends ResidentAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ResidentAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hnumber = Utils.findRequiredViewAsType(source, R.id.hnumber, "field 'hnumber'", TextView.class);
    target.hname = Utils.findRequiredViewAsType(source, R.id.hname, "field 'hname'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hnumber = null;
    target.hname = null;

    this.target = null;
  }
}
