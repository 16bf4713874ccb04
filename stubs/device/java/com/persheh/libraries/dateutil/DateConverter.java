/*
 * Stand-in for com.persheh.libraries.dateutil.DateConverter, as Utiles.getDate calls it: Gregorian
 * to Persian (Jalali), handed on to ICU4J's PersianCalendar.
 */
package com.persheh.libraries.dateutil;

import com.ibm.icu.util.PersianCalendar;
import com.ibm.icu.util.TimeZone;

import java.util.Calendar;

public class DateConverter {

    // The Persian day of the civil date's instant, in the civil date's own time zone.
    public static PersianDate civilToPersian(CivilDate civilDate) {
        Calendar calendar = civilDate.getCalendar();
        PersianCalendar persian = new PersianCalendar(TimeZone.getTimeZone(calendar.getTimeZone().getID()));
        persian.setTimeInMillis(calendar.getTimeInMillis());
        return new PersianDate(persian.get(PersianCalendar.YEAR), persian.get(PersianCalendar.MONTH) + 1,
                persian.get(PersianCalendar.DAY_OF_MONTH));
    }
}
