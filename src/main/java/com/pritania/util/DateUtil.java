/*
 * Static helpers that format dates with caller-given SimpleDateFormat patterns, shift dates by
 * whole days, render a millisecond count as a days-plus-clock string, and find today's start and
 * end and the seconds elapsed since today's start, all in the device's default time zone.
 */
package com.pritania.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * @param format format字符串偶：如("yyyy-MM-dd")
     * @param date   Date日期
     * @return String字符串
     */
    public static String format(String format, Date date) {
        // A new formatter is built per call; an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * 获得n天之前的日期
     *
     * @param format format字符串偶：如("yyyy-MM-dd")
     * @param date   Date日期
     * @param day    相对天数，为正数表示当前日期的相对多少天的日期
     * @return String字符串
     */
    public static String before(String format, Date date, int day) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // day is subtracted, so with yyyy-MM-dd, March 10 and day 3 give March 7; a negative day
        // moves forward.
        calendar.add(Calendar.DATE, -day);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 将毫秒数格式化为时长字符串
     *
     * @param ms 毫秒数
     */
    public static String longTimeToDay(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Each unit is the remainder left after the larger units: 90061001 ms gives 1 day, 1 hour,
        // 1 minute and 1 second, formatted as 1天 01:01:01. ms must not be null, as unboxing it
        // would throw.
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        // The day part appears only when at least one whole day is present, so 3661000 ms gives
        // 01:01:01.
        if (day > 0) {
            sb.append(day + "天 ");
        }
        if (hour >= 0) {
            if (String.valueOf(hour).length() == 1) {
                sb.append("0" + hour + ":");
            } else {
                sb.append(hour + ":");
            }
        }
        if (minute >= 0) {
            if (String.valueOf(minute).length() == 1) {
                sb.append("0" + minute + ":");
            } else {
                sb.append(minute + ":");
            }
        }
        if (second >= 0) {
            if (String.valueOf(second).length() == 1) {
                sb.append("0" + second);
            } else {
                sb.append(second);
            }
        }
        return sb.toString();
    }

    /**
     * 获取当天凌晨0点0分0秒
     */
    public static Date getBeginTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date addDay(Date date, int day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add carries across month and year ends; a negative day moves back.
        cal.add(Calendar.DAY_OF_YEAR, day);
        return cal.getTime();
    }

    /**
     * 获取当天23点59分59秒
     */
    public static Date getEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Milliseconds are kept from the current time, so the result lies within the last second
        // of the day.
        return calendar.getTime();
    }
    /**
     * 获取当天0点 相差的秒数
     */
    public static long getOffsetBegin() {
        long currTime = System.currentTimeMillis();
        long offsetTime = currTime - DateUtil.getBeginTime().getTime();
        // Integer division truncates: at 01:00:30.500 local time this returns 3630.
        return offsetTime / 1000;
    }
}
