// Stand-in for WeekView (com.alamkanak.weekview): the source of a month's events.
package com.alamkanak.weekview;

import java.util.List;

public final class MonthLoader {
    private MonthLoader() {
    }

    public interface MonthChangeListener {
        /** newMonth runs 1-12. */
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
