/*
 * Shows a list of messages in two row styles. Recent messages use message_recent_item_view, with
 * the row tinted by the color name; the others use message_item_view. Each bind fills the sender,
 * subject, formatted time and body, and wires the button and the body to toggle the
 * ExpandableTextView. The states array holds one flag per position and remembers which rows are
 * expanded, so a recycled holder restores the right state. It is sized once from the list, so it
 * matches the message count only while the list keeps its size. Bodies longer than five lines get
 * an ellipsis and a visible expand button.
 */
package meltevel.com.corridorapp.adapter;

import meltevel.com.corridorapp.R;
import meltevel.com.corridorapp.model.Message;
import meltevel.com.corridorapp.util.ColorUtil;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.BaseItemViewHolder>
{
    List<Message> messages;

    String color;

    Drawable businessCircle;

    /**
     * Expanded flag per adapter position; the expand listener writes it and BindMessage reads it.
     */
    boolean[] states;

    public MessageAdapter(List<Message> messages, String color, Drawable businessCircle)
    {
        this.messages = messages;
        this.color = color;
        this.businessCircle = businessCircle;
        // Every row starts collapsed.
        states = new boolean[messages.size()];
        for (int i = 0; i < messages.size(); i++) {
            states[i] = false;
        }
    }

    private boolean hasColor()
    {
        return color != null && !color.isEmpty();
    }

    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseItemViewHolder holder;
        // viewType comes from getItemViewType: 1 selects the ordinary layout; 2, and any other
        // value, selects the recent layout.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.message_item_view, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.message_recent_item_view,parent,false);
            // The recent holder receives the color at creation because its background tint does
            // not change from message to message.
            holder = new RecentItemViewHolder(view,color);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseItemViewHolder holder, final int position)
    {
        Message message = getItem(position);
        holder.BindMessage(message,hasColor(), color);
    }

    public Message getItem(int position)
    {
        return messages.get(position);
    }

    @Override
    public int getItemCount()
    {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // For example, a message whose getIsRecent() is true gives 2 and so gets the recent
        // layout.
        return getItem(position).getIsRecent() ? 2 : 1;
    }

    class RecentItemViewHolder extends BaseItemViewHolder
    {
        public RecentItemViewHolder(View itemView, String color)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // The tint is applied only for a non-empty color name; otherwise the layout's own
            // background stays.
            if(color != null && !color.isEmpty())
                message_item.setBackgroundColor(ColorUtil.getInstance().getColor(color));
        }
    }

    class ItemViewHolder extends BaseItemViewHolder
    {

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    public class BaseItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.message_item) LinearLayout message_item;
        @BindView(R.id.person) ImageView person;
        @BindView(R.id.sender) TextView sender;
        @BindView(R.id.subject) TextView subject;
        @BindView(R.id.message_time) TextView time;
        @BindView(R.id.expandable_text) ExpandableTextView text;
        @BindView(R.id.expand_collapse) ImageButton more;
        public  boolean isExpanded = false;

        public BaseItemViewHolder(View itemView)
        {
            super(itemView);
        }

        public void BindMessage(Message message, boolean hasColor, final String color) {
            // Resident messages show "As " plus the full name; other messages clear the sender, so
            // a recycled row does not keep an old name.
            if (message.getIsResident())
            {
                sender.setText("As " + message.getFullName());
            } else
            {
                sender.setText("");
            }
            subject.setText(message.getSubject());
            // The input must match dd-MM-yyyy HH:mm:ss and is shown as dd-MM-yyyy | HH:mm,
            // dropping the seconds. On failure the time view is emptied, so a recycled row does
            // not keep an earlier time.
            SimpleDateFormat format=new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            try
            {
                Date date = format.parse(message.getDatetime());
                SimpleDateFormat outformat = new SimpleDateFormat("dd-MM-yyyy | HH:mm");
                String dateString = outformat.format(date);
                time.setText(dateString);
            } catch (ParseException e)
            {
                e.printStackTrace();
                time.setText("");
            } catch (Exception e)
            {
                time.setText("");
            }
            // Recent rows only switch on the recent styling. Only non-recent rows tint the time
            // text and the button icon, and only for a non-empty color.
            if (message.getIsRecent()) {
                text.setRecent(true);
            } else
            {
                text.setRecent(false);
                if(color != null && !color.isEmpty())
                {
                    time.setTextColor(ColorUtil.getInstance().getColor(color));
                    // MULTIPLY blends the color into the icon's pixels, so its shape is kept.
                    more.getDrawable().setColorFilter(ColorUtil.getInstance().getColor(color), PorterDuff.Mode.MULTIPLY);
                }
            }

            text.setMessage(message.getMessage());

            // Listeners are set again on every bind, so a recycled holder toggles only its current
            // body.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    text.toggle();
                }
            });

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    text.toggle();
                }
            });

            // set interpolators for both expanding and collapsing animations
            text.setInterpolator(new OvershootInterpolator());
            text.setOnExpandListener(new ExpandableTextView.OnExpandListener() {
                @Override
                public void onExpand(final ExpandableTextView view)
                {
                    more.setRotation(90f);
                    // getLayoutPosition is the row this holder now shows, so the flag is stored
                    // for that message rather than for the holder.
                    states[getLayoutPosition()] = true;
                }

                @Override
                public void onCollapse(final ExpandableTextView view)
                {
                    more.setRotation(0f);
                    states[getLayoutPosition()] = false;
                }
                @Override
                public void onTextChanged(ExpandableTextView view) {

                }
            });
            // The line count is known only after layout, so the check is posted to run later; with
            // no layout yet, nothing changes. For example, a body that wraps to 7 lines gets an
            // ellipsis and a visible button, while one of 5 lines hides the button (INVISIBLE
            // still keeps its space).
            text.post(new Runnable() {
                @Override
                public void run()
                {
                    final Layout l = text.getLayout();
                    if (l != null)
                    {
                        final int lines = l.getLineCount();
                        if (lines > 5)
                        {
                            text.setEllipsis(true);
                            more.setVisibility(View.VISIBLE);
                        } else
                        {
                            text.setEllipsis(false);
                            more.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
            // Restores the saved state. Expanded rows show all lines with the button turned 90
            // degrees and visible. Collapsed rows are cut to five lines, the same threshold the
            // posted check uses.
            text.setExpanded(states[getLayoutPosition()]);
            if (states[getLayoutPosition()])
            {
                text.setMaxLines(Integer.MAX_VALUE);
                more.setRotation(90f);
                more.setVisibility(View.VISIBLE);
            } else {
                text.setMaxLines(5);
                more.setRotation(0f);
            }
        }



    }
}
