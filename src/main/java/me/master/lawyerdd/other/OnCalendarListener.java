/*
 * Callback contract that delivers a year together with a Calendar.
 */
package me.master.lawyerdd.other;

import java.util.Calendar;

public interface OnCalendarListener {

    void onCalendar(int year, Calendar calendar);
}
