// Stand-in for expandabletextview (at.blogc.android.views.ExpandableTextView): a TextView that shows its
// collapsed max lines or, expanded, all lines. The expanding is immediate (no animation).
package at.blogc.android.views;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onCollapse(ExpandableTextView view);

        void onTextChanged(ExpandableTextView view);
    }

    private OnExpandListener mOnExpandListener;
    private boolean mExpanded;
    /** Lines shown collapsed: the view's maxLines as set while collapsed. */
    private int mCollapsedLines;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCollapsedLines = getMaxLines();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        if (!mExpanded) {
            mCollapsedLines = maxLines;
        }
    }

    /** Accepted for the callers; the change of lines is not animated. */
    public void setAnimationDuration(long duration) {
    }

    /** Accepted for the callers; the change of lines is not animated. */
    public void setInterpolator(TimeInterpolator interpolator) {
    }

    public void setOnExpandListener(OnExpandListener listener) {
        mOnExpandListener = listener;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /** Sets the state and its lines without calling the listener. */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        super.setMaxLines(expanded ? Integer.MAX_VALUE : mCollapsedLines);
    }

    /** Switches between collapsed and expanded and tells the listener. */
    public boolean toggle() {
        setExpanded(!mExpanded);
        if (mOnExpandListener != null) {
            if (mExpanded) {
                mOnExpandListener.onExpand(this);
            } else {
                mOnExpandListener.onCollapse(this);
            }
        }
        return mExpanded;
    }

    /** Recent messages are shown in bold, in the font the view already has. */
    public void setRecent(boolean recent) {
        setTypeface(getTypeface(), recent ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** Sets the text and tells the listener. */
    public void setMessage(String message) {
        setText(message);
        if (mOnExpandListener != null) {
            mOnExpandListener.onTextChanged(this);
        }
    }

    /** True ends the cut-off text with an ellipsis. */
    public void setEllipsis(boolean ellipsis) {
        setEllipsize(ellipsis ? TextUtils.TruncateAt.END : null);
    }
}
