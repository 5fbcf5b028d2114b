/*
 * A compound view that inflates a layout holding an expandable text view and a button, and wires
 * the button to toggle the text open or closed. Every constructor funnels into initialize, which
 * assigns both child fields and so must run before setText. Each setText call registers a one-shot
 * layout listener before changing the text, so after the next layout pass the button shows only
 * when the laid-out lines fall short of the whole string.
 */
package meltevel.com.corridorapp.ui.controls;

import meltevel.com.corridorapp.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class ExpandableTextView extends RelativeLayout {
    private ImageButton button;
    private at.blogc.android.views.ExpandableTextView textView;

    public ExpandableTextView(Context context) {
        super(context);
        initialize(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        // Inflating with attachToRoot true puts the layout's children under the given parent, and
        // the findViewById calls below only find them if that parent is this view.
        LayoutInflater.from(context).inflate(R.layout.widget_expandable_textview, (ViewGroup)this.getRootView(), true);

        textView = findViewById(R.id.expandable_text);
        // One-second animation with an overshoot interpolator, so the animation briefly passes its
        // end value before settling back.
        textView.setAnimationDuration(1000L);
        textView.setInterpolator(new OvershootInterpolator());

        button = findViewById(R.id.expand_collapse);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.toggle();
            }
        });

    }

    public void setText(CharSequence text) {
        // The listener goes in before the text changes so that it catches the layout pass the new
        // text triggers.
        addGlobalListener();
        textView.setText(text);
    }

    private void addGlobalListener() {
        if (textView != null) {
            this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {


                    // Compare the characters the laid-out lines show, less the ones hidden behind the
                    // ellipsis, with the full text. If they cover 80 of 120 characters, the text is
                    // cut and the button appears.
                    int lineStartIndex = textView.getLayout().getLineStart(0);
                    int lastLine = textView.getLineCount() - 1;
                    // getLineEnd on the last line still counts the characters the ellipsis
                    // replaced, so subtracting getEllipsisCount leaves only the characters
                    // actually visible.
                    int lineEndIndex = textView.getLayout().getLineEnd(lastLine) - textView.getLayout().getEllipsisCount(lastLine);
                    String text = textView.getText().toString().substring(lineStartIndex, lineEndIndex);
                    if (text.length() == textView.getText().length()) {
                        // The displayed text is still the whole string,
                        // meaning it already fits
                        button.setVisibility(View.GONE);

                    } else {
                        // so the text is cut off and can be expanded
                        button.setVisibility(View.VISIBLE);
                    }

                    // Removing the listener after its first call makes the check run once per
                    // setText; the removal method was renamed at Jelly Bean, hence the version
                    // branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
    }

}
