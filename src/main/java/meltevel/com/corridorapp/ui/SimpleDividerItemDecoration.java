/*
 * Item decoration that resolves the divider color from resources into a Paint once, in the
 * constructor. onDrawOver then paints a one-pixel strip below every attached child, across the
 * RecyclerView's width inside its left and right padding.
 */
package meltevel.com.corridorapp.ui;

import meltevel.com.corridorapp.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a 1px line under each row of a RecyclerView.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.setup_divider));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only children that are currently attached get a line; rows that scroll in get theirs on
        // the next draw pass.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line sits just below the child's bottom margin. For example, a bottom of 200 and
            // a margin of 8 fill the pixel row at y 208, drawn over the items rather than behind
            // them.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
