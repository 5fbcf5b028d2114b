/*
 * Binds ImageSlideFragment's imageBg field to the LinearLayout with id imageBg under the given
 * root view. unbind() clears that field and then the held target, so the fragment stops pointing
 * at views of a discarded layout.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageSlideFragment_ViewBinding<T extends ImageSlideFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ImageSlideFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg, "field 'imageBg'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBg = null;

    this.target = null;
  }
}
