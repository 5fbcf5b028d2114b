/*
 * Binds PDFSlideFragment's pdfView field to the PDFView with id pdfView under the given root, and
 * unbind() nulls that field and then the target.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

public class PDFSlideFragment_ViewBinding<T extends PDFSlideFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PDFSlideFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks this id or the view is not a PDFView,
    // and the message names the field, so a layout change shows up at bind time.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pdfView = null;

    this.target = null;
  }
}
