/*
 * Stand-in for com.persheh.libraries.dateutil.CivilDate, the Gregorian (civil) date that
 * Utiles.getDate hands to DateConverter. It holds the day of the Calendar it is set to.
 */
package com.persheh.libraries.dateutil;

import java.util.Calendar;

public class CivilDate {
    private Calendar calendar = Calendar.getInstance();

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    Calendar getCalendar() {
        return calendar;
    }
}
