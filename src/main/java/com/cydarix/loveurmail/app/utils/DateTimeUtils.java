package com.cydarix.loveurmail.app.utils;

import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date-time tool class
 */

public class DateTimeUtils {

    private static DateTimeUtils dateTimeUtils;

    private DateTimeUtils() {
    }

    public static DateTimeUtils getInstance() {
        if (dateTimeUtils == null) {
            synchronized (DateTimeUtils.class) {
                if (dateTimeUtils == null) {
                    dateTimeUtils = new DateTimeUtils();
                }
            }
        }
        return dateTimeUtils;
    }

    /**
     * To obtain the current date and time in the given format
     * Eg：2017-06-01
     */
    public String getNowTime(String format) throws Exception {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * Gets yesterday's date in the given format
     */
    public String getYesterday(String format) {
        Calendar ca = Calendar.getInstance();//Get current time
        ca.setTime(new Date());
        // Calendar.add rolls over month and year, so 1 March becomes the last day of February.
        ca.add(Calendar.DATE, -1);//Date minus 1
        Date yesterday = ca.getTime();
        return new SimpleDateFormat(format, Locale.getDefault()).format(yesterday);
    }

    /**
     * Gets the current timestamp plus add minus sub
     * Eg：1497024287315
     */
    public long getNowTime(long add, long sub) throws Exception {
        return System.currentTimeMillis() + add - sub;
    }

    /**
     * Parses a date string into milliseconds since 1970-01-01 00:00:00
     * Eg：format=yyyy-MM-dd，date=1970-01-01
     */
    public long getDate2Timestamp(String format, String date) throws Exception {
        return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
    }

    /**
     * time stamp into date (Eg: yyyy-MM-dd HH:mm:ss)
     */
    public String getTimestamp2Date(String format, long timestamp) throws Exception {
        return new SimpleDateFormat(format, Locale.getDefault()).format(timestamp);
    }

    /**
     * time stamp into date (Eg: yyyy-MM-dd HH:mm:ss)
     */
    public String getTimestamp2Date(String format, String timestamp) throws Exception {
        // Long.valueOf throws NumberFormatException for a non-numeric string.
        return getTimestamp2Date(format, Long.valueOf(timestamp));
    }

    /**
     * date pieces into date (Eg: yyyy-MM-dd), month is 1-based
     */
    public String getTimes2Date(String format, int year, int month, int day) throws Exception {
        return getTimes2Date(format, year, month, day, 0, 0);
    }

    /**
     * date pieces into date (Eg: yyyy-MM-dd HH:mm), month is 1-based
     */
    public String getTimes2Date(String format, int year, int month, int day, int hourOfDay, int minute) throws Exception {
        return getTimes2Date(format, year, month, day, hourOfDay, minute, 0);
    }

    /**
     * date pieces into date (Eg: yyyy-MM-dd HH:mm:ss), month is 1-based
     */
    public String getTimes2Date(String format, int year, int month, int day, int hourOfDay, int minute, int second) throws Exception {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so month 6 becomes Calendar.JUNE. Milliseconds keep the
        // current value from getInstance.
        calendar.set(year, month - 1, day, hourOfDay, minute, second);
        return getTimes2Date(format, calendar);
    }

    /**
     * Calendar into date (Eg: yyyy-MM-dd HH:mm:ss)
     */
    public String getTimes2Date(String format, Calendar calendar) throws Exception {
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Returns true if startTime is not after endTime
     * Format: yyyy-MM-dd HH:mm:ss | yyyy-MM-dd
     */
    public boolean compareTo(String format, String startTime, String endTime) throws Exception {
        // Equal times count as true.
        return getDate2Timestamp(format, startTime) <= getDate2Timestamp(format, endTime);
    }

    /**
     * Timestamp of the start of the given timestamp's day plus timePoint milliseconds
     */
    public long getCustomTimePoint(long timeNow, long timePoint) throws Exception {
        String strDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(timeNow);
        // Formatting to the day and parsing it back gives local midnight. timePoint = 8*3600*1000
        // gives 08:00 that day.
        return getDate2Timestamp("yyyy-MM-dd", strDate) + timePoint;
    }

    /**
     * Checks whether the span between startTime and endTime exceeds difference
     */
    public boolean compareDateDifference(String format, String startTime, String endTime, long difference) throws Exception {
        long startTimeL = getDate2Timestamp(format, startTime);
        long endTimeL = getDate2Timestamp(format, endTime);
        return compareDateDifference(startTimeL, endTimeL, difference);
    }

    /**
     * Checks whether the span between startTime and endTime exceeds difference
     */
    public boolean compareDateDifference(long startTime, long endTime, long difference) throws Exception {
        // The comparison is strict, so a span exactly equal to difference returns false.
        return endTime - startTime > difference;
    }

    /**
     * Display text for a timestamp:
     * today: formatted with "yyyy-MM-dd hh:mm:ss a"
     * yesterday: the localized "yesterday" string
     * otherwise: MM/dd/yyyy
     */
    public String getDayTime(long currentTimeMillis) throws Exception {
        String showDate;
        // Both sides are day strings in the default time zone, so the comparison ignores the time
        // of day.
        if (DateTimeUtils.getInstance().getNowTime("MM/dd/yyyy").equals(DateTimeUtils.getInstance().getTimestamp2Date("MM/dd/yyyy", currentTimeMillis))) {
            showDate = DateTimeUtils.getInstance().getTimestamp2Date("yyyy-MM-dd hh:mm:ss a", currentTimeMillis);
        }else if (DateTimeUtils.getInstance().getYesterday("MM/dd/yyyy").equals(DateTimeUtils.getInstance().getTimestamp2Date("MM/dd/yyyy", currentTimeMillis))) {
            showDate = LoveURMailApplication.getInstance().getString(R.string.yesterday);
        }else {
            showDate = DateTimeUtils.getInstance().getTimestamp2Date("MM/dd/yyyy", currentTimeMillis);
        }
        return showDate;
    }

    /**
     * Timestamp of the start of the current day in the device's time zone
     */
    public long getTodayZero(){
        Date date=new Date();
        long now=date.getTime();
        long oneDayTimestamp = 24 * 60 * 60 * 1000;
        long offset = TimeZone.getDefault().getOffset(now);
        // Shift to local wall-clock time, drop the part past midnight, then shift back. With
        // offset 28,800,000 and now 100,000,000: 128,800,000 − 42,400,000 − 28,800,000 =
        // 57,600,000, which is local midnight.
        return now + offset - (now + offset) % oneDayTimestamp - offset;
    }

}
