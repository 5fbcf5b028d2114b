/*
 * Binds the seven views shared by both message row layouts onto a BaseItemViewHolder: the row
 * container, person image, sender, subject, time, expandable body and its expand button. Each
 * lookup fails if the id is missing or the view has another type. Both holder subclasses bind
 * through these lookups, so message_item_view and message_recent_item_view must each contain all
 * seven ids. unbind() nulls the fields and throws on a second call.
 */
package meltevel.com.corridorapp.adapter;

import meltevel.com.corridorapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageAdapter$BaseItemViewHolder_ViewBinding<T extends MessageAdapter.BaseItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageAdapter$BaseItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.message_item = Utils.findRequiredViewAsType(source, R.id.message_item, "field 'message_item'", LinearLayout.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", ImageView.class);
    target.sender = Utils.findRequiredViewAsType(source, R.id.sender, "field 'sender'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    // Here the field names differ from the ids: time comes from message_time, text from
    // expandable_text and more from expand_collapse.
    target.time = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'time'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'text'", ExpandableTextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'more'", ImageButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message_item = null;
    target.person = null;
    target.sender = null;
    target.subject = null;
    target.time = null;
    target.text = null;
    target.more = null;

    this.target = null;
  }
}
