/*
 * Binds ScreenSlidePagerActivity's pager, error layout and main slider layout from source on the
 * UI thread, failing at once if any required id is absent or of the wrong type; unbind clears
 * those fields and the target.
 */
package meltevel.com.corridorapp;

import meltevel.com.corridorapp.ui.ViewPagerCustomDuration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScreenSlidePagerActivity_ViewBinding<T extends ScreenSlidePagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScreenSlidePagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPagerCustomDuration.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    target.sliderMainLayout = Utils.findRequiredViewAsType(source, R.id.sliderMainLayout, "field 'sliderMainLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a repeat call is refused rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPager = null;
    target.errorLayout = null;
    target.sliderMainLayout = null;

    // Dropping the target releases this binding's reference to the activity.
    this.target = null;
  }
}
