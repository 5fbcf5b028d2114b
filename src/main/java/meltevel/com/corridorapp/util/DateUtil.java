/*
 * Static helpers that parse a year-month-day string into a Date and read its year or month from a
 * Calendar in the default time zone, plus the same fields for the current time. Months come back
 * 1-based, from 1 to 12.
 */
package meltevel.com.corridorapp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static int getYearFromMySQLDate(String mysqlDate) {
        Date date = getDateFromMySQLDate(mysqlDate);
        return getCalendar(date).get(Calendar.YEAR);
    }

    public static int getMonthFromMySQLDate(String mysqlDate) {
        Date date = getDateFromMySQLDate(mysqlDate);
        // January is treated as 0 so add one to month
        return getCalendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getCurrentMonth() {
        return getCalendar(new Date()).get(Calendar.MONTH) + 1;
    }

    public static int getCurrentYear() {
        return getCalendar(new Date()).get(Calendar.YEAR);
    }

    private static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public static Date getDateFromMySQLDate(String mysqlDate) {
        Date date = null;

        // DateFormat.parse reads from the start and does not need to consume the whole string, so
        // a string with a trailing time part still parses, with the time ignored. On a
        // ParseException the stack trace is printed and null is returned.
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(mysqlDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
