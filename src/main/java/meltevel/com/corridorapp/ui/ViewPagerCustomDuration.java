/*
 * ViewPager with slower animated page changes. The constructor swaps the pager's internal scroller
 * for a DurationScroller. Its startScroll hands the normal Scroller each requested duration
 * multiplied by five.
 */
package meltevel.com.corridorapp.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose page changes scroll slower: its private mScroller is replaced through reflection
 * by a Scroller that multiplies every scroll duration by a factor.
 */
public class ViewPagerCustomDuration extends ViewPager {

    public ViewPagerCustomDuration(Context context) {
        this(context, null);
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If the field lookup or assignment fails, the exception is only printed and the pager
        // keeps its standard speed.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new DurationScroller(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class DurationScroller extends Scroller {
        /**
         * With factor 5, a 200 ms page animation becomes 1000 ms; the product is truncated to an
         * int.
         */
        final double factor = 5;

        DurationScroller(Context context) {
            // DecelerateInterpolator makes each scroll slow down towards its end.
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
