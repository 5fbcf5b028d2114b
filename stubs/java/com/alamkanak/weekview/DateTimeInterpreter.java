// Stand-in for WeekView (com.alamkanak.weekview): the labels of the header row and the hour column.
package com.alamkanak.weekview;

import java.util.Calendar;

public interface DateTimeInterpreter {
    String interpretDate(Calendar date);

    String interpretTime(int hour);
}
