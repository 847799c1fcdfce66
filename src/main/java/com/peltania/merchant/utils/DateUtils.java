/*
 * Static date helpers built on SimpleDateFormat, Calendar and the legacy Date methods. A fresh
 * formatter is created on every call, so nothing is shared between threads. Most parse helpers
 * print the error and return null on bad input. isWeekend instead throws IllegalArgumentException.
 */
package com.peltania.merchant.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 比较日期
     *
     * @param dt1 日期1
     * @param dt2 日期2
     * @return 0表示日期1等于日期2 1表示日期1大于日期2 -1表示日期2大于日期1
     */
    public static int compareDate(Date dt1, Date dt2) {
        if (dt1.getTime() > dt2.getTime()) {
            return 1;
        } else if (dt1.getTime() < dt2.getTime()) {
            System.out.println("dt1在dt2后");
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * 计算工作日天数
     */
    public static int getDutyDays(Date d1,Date d2){
        // Counts days from d1 to d2 inclusive whose weekday is neither Sunday (0) nor Saturday
        // (6). For example, Friday through Monday visits Fri, Sat, Sun and Mon and returns 2.
        int i=0;
        // Copying d1 keeps the caller's Date from being moved forward by setDate in the loop.
        d1 = new Date(d1.getTime());
        // The time of day counts. If d2 is 09:00 and d1 is 10:00 on the same day, that day is not
        // counted, and d1 after d2 gives 0.
        while(d1.compareTo(d2)<=0){
            if(d1.getDay()!=6 && d1.getDay()!=0){
                i++;
            }
            // setDate with day+1 rolls over month and year ends, because Date normalizes
            // out-of-range days.
            d1.setDate(d1.getDate()+1);
        }
        return i;
    }

    /**
     * 格式化日期
     */
    public static String getStrDate(String str) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String strDate = null;
        try {
            // Parsing and then formatting with the same pattern normalizes the text. The parser is
            // lenient, so out-of-range fields such as month 13 roll into the next unit instead of
            // failing.
            strDate = f.format(f.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }
    /**
     * 格式化日期2
     */
    public static String getStrDate1(String str) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String strDate = null;
        try {
            strDate = f.format(f.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }
    /**
     * 格式化日期3
     */
    public static String getStrDate2(String str) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String strDate = null;
        try {
            strDate = f.format(f.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }
    /**
     * 格式化日期4
     */
    public static String getStrDate3(String str) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        String strDate = null;
        try {
            strDate = f.format(f.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }
    /**
     * 提取日期中的时间（HH:mm）
     */
    public static String getStrDate4(String str) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        SimpleDateFormat f2 = new SimpleDateFormat("HH:mm",Locale.CHINA);
        String strDate = null;
        try {
            // Parses a full date-time and formats only its hour and minute, in 24-hour form.
            strDate = f2.format(f.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }
    /**
     * Returns midnight local time of the parsed day, or null when the text does not match
     * yyyy-MM-dd.
     */
    public static Date getToDate(String str){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 判断传入的日期是否为周末
     */
    public static boolean isWeekend(String date2) {
        // Uses the default locale and time zone; the weekday is taken from the Calendar in that
        // same zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(date2);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        boolean isWeekend = c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;

        return isWeekend;
    }

    /**
     * 字符串日期转换为Calendar
     */
    public static Calendar strToCalendar(String str,String format){
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date strDur;
        Calendar strCal = null;
        try {
            strDur = formatter.parse(str);
            strCal = Calendar.getInstance();
            strCal.setTime(strDur);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strCal;
    }


}
