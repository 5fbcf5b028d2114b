// Stand-in for WeekView (com.alamkanak.weekview): one event drawn in the week, with the month, year
// and group it was loaded for.
package com.alamkanak.weekview;

import java.util.Calendar;

/**
 * The id, name and times are fixed here, while the library's event has setters for them and counts
 * two events as equal by id; this stub compares by identity.
 */
public class WeekViewEvent {
    private final long mId;
    private final String mName;
    private final Calendar mStartTime;
    private final Calendar mEndTime;
    private int mColor;
    private int mMonth;
    private int mYear;
    private int mGroupId;

    public WeekViewEvent(long id, String name, Calendar startTime, Calendar endTime) {
        mId = id;
        mName = name;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Calendar getStartTime() {
        return mStartTime;
    }

    public Calendar getEndTime() {
        return mEndTime;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public void setGroupId(int groupId) {
        mGroupId = groupId;
    }
}
