/*
 * Stand-in for com.persheh.libraries.dateutil.PersianDate, the Persian (Jalali) date that
 * DateConverter gives Utiles.getDate. The month is 1-based (Farvardin is 1).
 */
package com.persheh.libraries.dateutil;

public class PersianDate {
    private final int year;
    private final int month;
    private final int dayOfMonth;

    PersianDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }
}
