// Stand-in for WeekView (com.alamkanak.weekview.WeekView): one week from the first day of the week, hours 0-23
// scaled to the view's height; the month listener gives the events of the months around that week, and a tap
// goes to the event under it or to that empty hour.
package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekView extends View {
    private static final int DAYS = 7;
    private static final int HOURS = 24;

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        void onEmptyViewClicked(Calendar time);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private MonthLoader.MonthChangeListener mMonthChangeListener;
    private EventClickListener mEventClickListener;
    private EmptyViewClickListener mEmptyViewClickListener;
    private DateTimeInterpreter mDateTimeInterpreter;
    private boolean mShowFirstDayOfWeekFirst;
    private int mFirstDayOfWeek = Calendar.MONDAY;
    private int mHourBackgroundColor = Color.WHITE;
    private int mHeaderRowBackgroundColor = Color.WHITE;
    /** Midnight of the first shown day; set with the events. */
    private Calendar mFirstVisibleDay;
    /** Null until the first layout or notifyDatasetChanged. */
    private List<WeekViewEvent> mEvents;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMonthChangeListener(MonthLoader.MonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** True starts the week on the first day of the week; false starts it today. */
    public void setShowFirstDayOfWeekFirst(boolean show) {
        mShowFirstDayOfWeekFirst = show;
    }

    /** A Calendar day constant, e.g. Calendar.MONDAY (2). */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        mFirstDayOfWeek = firstDayOfWeek;
    }

    public void setEmptyViewClickListener(EmptyViewClickListener listener) {
        mEmptyViewClickListener = listener;
    }

    public void setOnEventClickListener(EventClickListener listener) {
        mEventClickListener = listener;
    }

    public void setDateTimeInterpreter(DateTimeInterpreter interpreter) {
        mDateTimeInterpreter = interpreter;
        invalidate();
    }

    public void setHourBackgroudColor(int color) {
        mHourBackgroundColor = color;
        invalidate();
    }

    public void setHeaderRowBackgroundColor(int color) {
        mHeaderRowBackgroundColor = color;
        invalidate();
    }

    /** Asks the month listener again for the months around the shown week and redraws. */
    public void notifyDatasetChanged() {
        loadEvents();
        invalidate();
    }

    private void loadEvents() {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        if (mShowFirstDayOfWeekFirst) {
            first.add(Calendar.DATE, -((first.get(Calendar.DAY_OF_WEEK) - mFirstDayOfWeek + DAYS) % DAYS));
        }
        mFirstVisibleDay = first;
        List<WeekViewEvent> events = new ArrayList<>();
        // Previous, current and next month of the week's first day; the listener counts months 1-12.
        for (int i = -1; i <= 1; i++) {
            Calendar month = (Calendar) first.clone();
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, i);
            events.addAll(mMonthChangeListener.onMonthChange(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        }
        mEvents = events;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mEvents == null) {
            loadEvents();
        }
    }

    private float headerHeight() {
        return mTextSize * 2.5f;
    }

    private float hourColumnWidth() {
        return mPaint.measureText("00") + mTextSize * 2;
    }

    private float dayWidth() {
        return (getWidth() - hourColumnWidth()) / DAYS;
    }

    private float hourHeight() {
        return (getHeight() - headerHeight()) / HOURS;
    }

    /** Midnight of the shown day at index 0-6. */
    private Calendar day(int index) {
        Calendar day = (Calendar) mFirstVisibleDay.clone();
        day.add(Calendar.DATE, index);
        return day;
    }

    /** Where the event is drawn, or null when its start is outside the shown week. */
    private RectF eventRect(WeekViewEvent event) {
        Calendar dayStart = (Calendar) event.getStartTime().clone();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        // Rounded, so a day that is 23 or 25 hours long still counts as one.
        int index = Math.round((dayStart.getTimeInMillis() - mFirstVisibleDay.getTimeInMillis()) / 86400000f);
        if (index < 0 || index >= DAYS) {
            return null;
        }
        // Row from the clock hour, not the time since midnight, which a daylight saving change shifts.
        float from = event.getStartTime().get(Calendar.HOUR_OF_DAY) + event.getStartTime().get(Calendar.MINUTE) / 60f;
        float to = Math.min(HOURS, from + (event.getEndTime().getTimeInMillis() - event.getStartTime().getTimeInMillis()) / 3600000f);
        float left = hourColumnWidth() + index * dayWidth();
        return new RectF(left + 1, headerHeight() + from * hourHeight(), left + dayWidth() - 1, headerHeight() + to * hourHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float header = headerHeight(), column = hourColumnWidth(), dayWidth = dayWidth(), hourHeight = hourHeight();
        mPaint.setColor(mHeaderRowBackgroundColor);
        canvas.drawRect(0, 0, getWidth(), header, mPaint);
        mPaint.setColor(mHourBackgroundColor);
        canvas.drawRect(0, header, column, getHeight(), mPaint);
        mPaint.setColor(Color.LTGRAY);
        for (int h = 0; h <= HOURS; h++) {
            canvas.drawLine(column, header + h * hourHeight, getWidth(), header + h * hourHeight, mPaint);
        }
        for (int d = 0; d <= DAYS; d++) {
            canvas.drawLine(column + d * dayWidth, header, column + d * dayWidth, getHeight(), mPaint);
        }
        mPaint.setColor(Color.BLACK);
        for (int d = 0; d < DAYS; d++) {
            canvas.drawText(mDateTimeInterpreter.interpretDate(day(d)), column + (d + 0.5f) * dayWidth, header / 2 + mTextSize / 3, mPaint);
        }
        for (int h = 0; h < HOURS; h++) {
            canvas.drawText(mDateTimeInterpreter.interpretTime(h), column / 2, header + (h + 0.5f) * hourHeight + mTextSize / 3, mPaint);
        }
        for (WeekViewEvent event : mEvents) {
            RectF rect = eventRect(event);
            if (rect != null) {
                mPaint.setColor(event.getColor());
                canvas.drawRect(rect, mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawText(event.getName(), rect.centerX(), rect.centerY() + mTextSize / 3, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tap(event.getX(), event.getY());
        }
        return true;
    }

    /** The topmost event under the point, else the empty hour cell's day and hour. */
    private void tap(float x, float y) {
        if (x < hourColumnWidth() || y < headerHeight()) {
            return;
        }
        for (int i = mEvents.size() - 1; i >= 0; i--) {
            RectF rect = eventRect(mEvents.get(i));
            if (rect != null && rect.contains(x, y)) {
                mEventClickListener.onEventClick(mEvents.get(i), rect);
                return;
            }
        }
        Calendar time = day(Math.min(DAYS - 1, (int) ((x - hourColumnWidth()) / dayWidth())));
        time.set(Calendar.HOUR_OF_DAY, Math.min(HOURS - 1, (int) ((y - headerHeight()) / hourHeight())));
        mEmptyViewClickListener.onEmptyViewClicked(time);
    }
}
