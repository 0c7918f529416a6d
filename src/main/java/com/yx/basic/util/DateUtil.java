/*
 * Converts between epoch values, date strings and display text. Inputs take three shapes. Epoch
 * values in milliseconds or seconds: several methods keep only the first ten digits as seconds.
 * 17-digit compact numbers in yyyyMMddHHmmssSSS form: these are cut up by inserting separators
 * into their decimal text. Patterned strings. Many formatting paths send their target pattern
 * through localizePattern, which swaps numeric layouts for day-and-month-name layouts when the
 * configured value equals LANG_TYPE_EN. The labels for today, yesterday, tomorrow and weekdays
 * come from string resources read through getAppContext.
 */
package com.yx.basic.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.yx.basic.R;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.utils.log.AppLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * All members are static, and each call builds its own SimpleDateFormat or Calendar, so no
 * formatter state is shared between calls; the language check is re-read from GlobalConfig on
 * every call.
 */
public class DateUtil {

    /**
     * 日期国际化
     */
    private static String localizePattern(String oldPattern){
        // English patterns are used only when the language type is LANG_TYPE_EN. For any other
        // type every pattern is returned unchanged.
        boolean useEnglishPattern = GlobalConfig.getLogLevel()==LanguagePrefs.LANG_TYPE_EN;
        if(useEnglishPattern){
            // Any pattern not listed, such as "yyyyMMddHHmmssSSS", is returned unchanged; every
            // "HH" layout becomes a 12-hour "hh ... aa" layout with an AM/PM marker.
            switch (oldPattern) {
                case "yyyy/MM/dd":
                case "yyyy-MM-dd":
                    // For example, 7 January 2021 then prints as "07 Jan, 2021", with month names
                    // taken from the default locale.
                    oldPattern = "dd MMM, yyyy";
                    break;
                case "MM-dd":
                case "MM/dd":
                    oldPattern = "dd MMM";
                    break;
                case "yyyy-MM-dd HH:mm:ss":
                    oldPattern = "dd MMM, yyyy hh:mm:ss aa";
                    break;
                case "MM-dd HH:mm:ss":
                    oldPattern = "dd MMM, hh:mm:ss aa";
                    break;
                case "yyyy/MM/dd HH:mm":
                case "yyyy-MM-dd HH:mm":
                // This pattern maps to a minute-precision layout, so its seconds are dropped in
                // English output.
                case "yyyy/MM/dd HH:mm:ss":
                    oldPattern = "dd MMM, yyyy hh:mm aa";
                    break;
                case "MM/dd HH:mm":
                case "MM-dd HH:mm":
                    oldPattern = "dd MMM, hh:mm aa";
                    break;
                case "HH:mm:ss":
                    oldPattern = "hh:mm:ss aa";
                    break;
                case "HH:mm":
                    oldPattern = "hh:mm aa";
                    break;
                case "HH":
                    oldPattern = "hh aa";
                    break;
            }
        }
        return oldPattern;
    }

    /**
     * 将时间串按pattern解析为毫秒时间戳，如非法时间串则返回null
     * @param dateStr 输入的时间串
     * @param pattern 输入时间串的格式
     * <pre>
     *     parseTimestamp("10-21 03:34","MM-dd HH:mm")
     * </pre>
     */
    public static Long parseTimestamp(String dateStr, String pattern) {
        if(TextUtils.isEmpty(dateStr)) return null;
        // Locale.CHINA fixes the digits and symbols used for parsing. A pattern without a year, as
        // in the example, parses into 1970, so "10-21 03:34" becomes 21 October 1970 03:34 in the
        // default time zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = null;
        try {
            date = format.parse(dateStr);
            return date.getTime();
        } catch (ParseException e) {
            // Unparseable input is logged here, and the method falls through to return null, the
            // same as for empty input.
            AppLog.logException("DateUtil", e);
        }
        return null;
    }
    /**
     * 在给定时间上累加一段时间后的时间
     * @param offset   要累加的时间段（天数），负数表示向前若干天
     * @param oldDate  给定的时间
     * @return yyyyMMddHHmmss格式的时间串
     */
    public static String shiftDateToCompact(int offset, Date oldDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(oldDate);
        // Calendar.add carries across month and year ends. For example, offset -1 on 1 January
        // 2021 10:00:00 yields "20201231100000".
        calendar.add(Calendar.DATE, offset);
        Date shiftedDate = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        return formatter.format(shiftedDate);
    }

    /**
     * 压缩格式(yyyyMMddHHmmssSSS)时间取时分
     * <pre>
     *     formatHourMinute(20210107185924133L)   18:59
     * </pre>
     * @return 类似于 18:59，长度不为17时返回空串
     */
    public static String formatHourMinute(long timestamp) {
        StringBuilder str= new StringBuilder(String.valueOf(timestamp));
        if(str.length()!=17) return "";
        // Inserting at the higher index first keeps the lower index valid. 20210107185924133
        // becomes "2021010718:59:24133", and characters 8 to 12 give "18:59".
        str.insert(12,":").insert(10,":");
        return str.substring(8,13);
    }

    public static Date parseLocalizedDate(String dateStr, String pattern) {

        try {
            // Only the pattern is localized, so under the English setting the input must already
            // match the English layout, e.g. "07 Jan, 2021" for "yyyy-MM-dd". Any failure, null
            // input included, is logged and gives null.
            pattern = localizePattern(pattern);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.parse(dateStr);
        } catch (Exception e) {
            AppLog.logException("DateUtil", e);
        }
        return null;
    }

    /**将时间戳转换为压缩的数字格式(yyyyMMddHHmmssSSS)
     * @param milliseconds 传入时间戳，只取前10位作为秒
     * @return 位数不足10位时原样返回
     */
    public static long toCompactTimestamp(long milliseconds) {
        StringBuffer str = new StringBuffer("" + milliseconds);
        if (str.length() >= 10) {
            // The first ten digits are read as seconds, so 1610030884 and 1610030884123 give the
            // same instant. Because seconds are multiplied by 1000, the SSS part of the result is
            // always 000.
            long seconds=Long.parseLong(str.subSequence(0, 10).toString());
            Date date = new Date(seconds * 1000);
            // localizePattern has no case for this pattern, so the output is always 17 digits in
            // the default time zone.
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat(localizePattern("yyyyMMddHHmmssSSS"));
            String formatDate=simpleDateFormat.format(date);
            return Long.parseLong(formatDate);
        }
        return milliseconds;
    }

    /**判断两个日期是否是同一天
     * @param milliseconds1  要判断的日期1(毫秒时间戳)
     * @param milliseconds2  要判断的日期2(毫秒时间戳)
     * @return true/false
     */
    public static boolean isSameDay(long milliseconds1,long milliseconds2){
        Date date1=new Date(milliseconds1);
        Date date2=new Date(milliseconds2);
        // The deprecated Date getters compare year, month and day of month in the default time
        // zone; the time of day is ignored.
        return  (date1.getYear()==date2.getYear()&&(date1.getMonth()==date2.getMonth())&&(date1.getDate()==date2.getDate()));
    }
    /**
     * 判断当前时间是否是夜间时间
     * @return true为夜间时间
     */
    public static boolean isNightHour(){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Night covers hours 0 to 7 and 20 to 23, so 19:59 is day and 20:00 is night.
        if (hour < 8 || hour >= 20)
            return true;
        return false;
    }
    /**
     * 展示某特定时间相对于今天的描述：今天、昨天，否则显示月日与星期
     * @param timestamp 毫秒时间戳，为0时返回未知
     */
    public static String formatRelativeDay(long timestamp) {
        Context context=DateUtil.getAppContext();
        if(timestamp==0) return context.getString(R.string.basic_unknown);
        // Today is checked before yesterday because isYesterday also returns true for any time
        // today. Dividing by 1000 still works with isToday, which trims its input to ten digits.
        if(isToday(timestamp/1000)) return context.getString(R.string.basic_today);
        if(isYesterday(timestamp/1000)) return context.getString(R.string.basic_yesterday);
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN){
            // Timestamps from before yesterday, or in an unrecognized form, reach these
            // month-day-weekday layouts.
            return new SimpleDateFormat("dd MMM,EEE").format(new Date(timestamp));
        }else {
            return new SimpleDateFormat("MM月dd日 EEEE").format(new Date(timestamp));
        }
    }
    /**
     * @param milliseconds 传入的时间戳，取前10位作为秒
     * @return 是否不早于今天零点
     */
    public static boolean isToday(long milliseconds) {
        StringBuffer str = new StringBuffer("" + milliseconds);
        if (str.length() >= 10) {
            // The first ten digits are compared as seconds against local midnight; any later time,
            // including a future one, counts as today.
            Long seconds=Long.parseLong(str.subSequence(0, 10).toString());
            Date todayBegin = new Date();
            todayBegin.setHours(0);
            todayBegin.setMinutes(0);
            todayBegin.setSeconds(0);
            if(seconds>=todayBegin.getTime()/1000){
                return true;
            }
        }
        return false;
    }

    /**
     * 格式化月日  01-23格式
     * @param time unix时间戳，秒级精度。 比如1610030884L精度到秒
     */
    public static String formatMonthDay(String time) {
        SimpleDateFormat format;
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN){
            format = new SimpleDateFormat("dd MMM");
        }else {
            format = new SimpleDateFormat("MM-dd");
        }
        // Long.valueOf throws NumberFormatException for non-numeric text, and the value is taken
        // as seconds.
        return format.format(new Date(Long.valueOf(time) * 1000));
    }
    /**
     * 格式化日期
     * @param dateString 毫秒时间戳
     * @param oldPattern 日期格式
     */
    public static String formatMillisWithPattern(long dateString, String oldPattern) {

        try {
            String pattern = localizePattern(oldPattern);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(new Date(dateString));
        } catch (Exception e) {
            AppLog.logException("DateUtil", e);
            // An illegal pattern lands here and yields an empty string instead of throwing.
            return "";
        }
    }
    /**
     * 压缩格式(yyyyMMddHHmmssSSS)时间取月日
     * @return 类似于 01-07，长度不为17时返回空串
     */
    public static String formatMonthDayCompact(long timestamp) {
        StringBuilder str= new StringBuilder(String.valueOf(timestamp));
        if(str.length()!=17) return "";
        // "20210107185924133" becomes "202101-07185924133", and characters 4 to 8 give "01-07".
        // Passing it through reformatDate localizes it, giving "07 Jan" under the English setting.
        str.insert(6,"-");
        return reformatDate(str.substring(4,9), "MM-dd","MM-dd");
    }
    /**
     * 格式化Unix秒级时间戳：今天、昨天，否则显示月日
     * @param date Unix秒级时间戳
     */
    public static String formatRelativeDate(long date){
        Context context=DateUtil.getAppContext();
        if(isToday(date)) return context.getString(R.string.basic_today);
        if(isYesterday(date)) return context.getString(R.string.basic_yesterday);
        // The same value passed to isToday is formatted as seconds, so callers pass a ten-digit
        // seconds value.
        return formatMonthDay(""+date);
    }
    /**
     * 压缩格式(yyyyMMddHHmmssSSS)时间转为 yyyy{sep}MM{sep}dd HH:mm:ss
     */
    public static String formatDateTimeSeparated(long datatime, String separator) {
        StringBuilder str = new StringBuilder(String.valueOf(datatime));
        if (str.length() != 17) return "";
        // The inserts run from right to left so earlier indices stay valid. With "-" this gives
        // "2021-01-07 18:59:24133", and the 19-character cut assumes a one-character separator.
        str.insert(12, ":").insert(10, ":").insert(8, " ").insert(6, separator).insert(4, separator);
        return str.substring(0, 19);
    }
    /**
     * 压缩格式(yyyyMMddHHmmssSSS)时间取时分秒
     * <pre>
     *     formatClockTimeSeconds(20210107185924133L)   18:59:24
     * </pre>
     * @return 类似于 18:59:24
     */
    public static String formatClockTimeSeconds(long timestamp) {
        StringBuilder str= new StringBuilder(String.valueOf(timestamp));
        if(str.length()!=17) return "";
        str.insert(12,":").insert(10,":");
        // After the two colon inserts, characters 8 to 15 of "2021010718:59:24133" give
        // "18:59:24".
        return str.substring(8,16);
    }
    /**
     * 根据日期分级别
     * 今天显示时分；往年显示年月日时分；今年其他日期显示月日时分
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatSmartTimestamp(Long milliseconds) {
        String result="";
        // String concatenation turns a null argument into "null", which is shorter than ten
        // characters, so the result stays empty.
        StringBuffer str = new StringBuffer("" + milliseconds);
        if (str.length() >= 10) {
            Long seconds = Long.parseLong(str.subSequence(0, 10).toString());
            Date date = new Date(seconds * 1000);
            Long systemTime=System.currentTimeMillis();
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            String systemDate=sdf.format(systemTime);
            int systemYear=Integer.parseInt(systemDate.substring(0,4));
            String targetDate=sdf.format(date);
            int targetYear=Integer.parseInt(targetDate.substring(0,4));
         if(isToday(seconds)){
                result=formatHourMinuteTimestamp(String.valueOf(seconds));
           }else if(systemYear-targetYear>=1){
                result=formatFullMinuteTimestamp(String.valueOf(seconds));
            }else {
                result=formatMonthDayTimestamp(String.valueOf(seconds)) ;
            }

        }
        return result;

    }

    /**
     * 格式化一个不含秒的时钟时间
     *
     * @param time unix时间戳，秒级精度。 比如1610030884L精度到秒
     * @return 格式: 06:28 或 02:10 PM
     */
    public static String formatHourMinuteTimestamp(String time) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(localizePattern("HH:mm"));
        return simpleDateFormat.format(new Date(Long.valueOf(time) * 1000));
    }

    /**
     * 压缩格式(yyyyMMddHHmmssSSS)时间转为 yyyy-MM-dd HH:mm
     * @return 类似于 2021-01-05 20:29，长度不为17时返回空串
     */
    public static String formatDateTimeMinutes(long timestamp) {
        StringBuilder str= new StringBuilder(String.valueOf(timestamp));
        if(str.length()!=17) return "";
        // "20210107185924133" becomes "2021-01-07 18:5924133", and the first 16 characters give
        // "2021-01-07 18:59"; reformatDate then localizes it.
        str.insert(10,":").insert(8," ").insert(6,"-").insert(4,"-");
        return reformatDate(str.substring(0,16),"yyyy-MM-dd HH:mm","yyyy-MM-dd HH:mm");
    }
    /**
     *@param date 压缩格式(yyyyMMddHHmmssSSS)时间
     *@return  返回星期简称，长度不为17时返回空串
     */
    public static String weekdayShortName(long date) {
        Context context=DateUtil.getAppContext();
        String weekDay="";
        StringBuilder str= new StringBuilder(String.valueOf(date));
        if(str.length()!=17) return "";
        Calendar calendar1 = Calendar.getInstance();
        // Calendar months are zero-based, hence the -1; the time-of-day fields keep their current
        // values, which does not affect the weekday.
        calendar1.set(Integer.parseInt(str.substring(0,4)),
                Integer.parseInt(str.substring(4,6))-1,
                Integer.parseInt(str.substring(6,8)));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        switch (calendar1.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                weekDay = context.getString(R.string.basic_sunday_short);
                break;
            case 2:
                weekDay = context.getString(R.string.basic_monday_short);
                break;
            case 3:
                weekDay = context.getString(R.string.basic_tuesday_short);
                break;
            case 4:
                weekDay = context.getString(R.string.basic_wednesday_short);
                break;
            case 5:
                weekDay = context.getString(R.string.basic_thursday_short);
                break;
            case 6:
                weekDay = context.getString(R.string.basic_friday_short);
                break;
            case 7:
                weekDay = context.getString(R.string.basic_saturday_short);
                break;
        }
        return weekDay;
    }

    /**
     * 格式化Unix秒级时间戳，今年只显示月日，往年显示年月日
     */
    public static String formatDateLocalized(long date) {
        Context context=DateUtil.getAppContext();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int sysYear = c.get(Calendar.YEAR);
        Date publishDate = new Date(date * 1000L);
        c.setTime(publishDate);
        int publishYear = c.get(Calendar.YEAR);
        String fmt;
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            // The date argument is seconds; only the calendar year is compared, so a date in the
            // current year omits the year.
            fmt = sysYear == publishYear ? "dd MMM" : "dd MMM,yyyy";
        } else {
            String month = context.getString(R.string.basic_month);
            String day = context.getString(R.string.basic_day);
            String year = context.getString(R.string.basic_year);
            // The month, day and year unit words come from resources and are concatenated around
            // the numeric fields.
            fmt = sysYear == publishYear ? "MM" + month + "dd" + day :
                    "yyyy" + year + "MM" + month + "dd" + day;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(fmt);
        return dateFormat.format(publishDate);
    }
    /**
     * 格式化时间戳：今天一小时内显示"x分钟前"，今天其他时间显示时分；
     * 往年显示年月日时分；今年其他日期显示月日时分
     * @param milliseconds 时间戳，取前10位作为秒
     */
    public static String formatRelativeTime(long milliseconds) {
        Context context=DateUtil.getAppContext();
        String result="";
        StringBuffer str = new StringBuffer("" + milliseconds);
        if (str.length() >= 10) {
            Long seconds = Long.parseLong(str.subSequence(0, 10).toString());
            Date date = new Date(seconds * 1000);
            Long systemTime=System.currentTimeMillis();
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            String systemDate=sdf.format(systemTime);
            int systemYear=Integer.parseInt(systemDate.substring(0,4));
            String targetDate=sdf.format(date);
            int targetYear=Integer.parseInt(targetDate.substring(0,4));
            if(isToday(seconds)){
                // Elapsed seconds since the timestamp. Because hour == 1 implies minute >= 60,
                // anything 3600 s or older shows the clock time. For example, 300 s gives "5"
                // minutes, while 0 to 119 s, or a future time today, gives "1".
                long time=(System.currentTimeMillis()/1000)-seconds;
                long minute=time/60;
                long hour=minute/60;
                if(hour >1 || (hour==1 &&minute >0)){
                    result=formatHourMinuteTimestamp(String.valueOf(seconds));
                }else if (minute > 1) {
                    // The resource string takes three string arguments in order: the number, the
                    // unit and the suffix.
                    result=String.format(context.getString(R.string.basic_num_unit_des),minute+"",context.getString(R.string.basic_minute),context.getString(R.string.basic_ago));
                } else {
                    result=String.format(context.getString(R.string.basic_num_unit_des),"1",context.getString(R.string.basic_minute),context.getString(R.string.basic_ago));
                }
            }else if(systemYear-targetYear>=1){
                result=formatFullMinuteTimestamp(String.valueOf(seconds));
            }else {
                result=formatMonthDayTimestamp(String.valueOf(seconds)) ;
            }

        }
        return result;
    }
    /**
     * 当前时间
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String nowDateTime(){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(localizePattern("yyyy-MM-dd HH:mm:ss"));
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }
    /**
     * 日期格式化  日期为(yyyy-MM-dd HH:mm:ss格式)
     * <pre>
     *     toDateOnly("2021-01-07 18:29:53")
     * </pre>
     * @return 类似于 2021-01-07，解析失败时原样返回
     */
    public static String  toDateOnly(String noTime){
        String result=noTime;
        try {
            // The input is always parsed with the fixed numeric pattern, and only the output
            // pattern is localized; on a parse failure the original string is returned.
            Date date=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(noTime);
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat(localizePattern("yyyy-MM-dd"));
            result=simpleDateFormat.format(date);
        } catch (ParseException e) {
            AppLog.logException("DateUtil", e);
        }
        return result;
    }
    /**
     * Takes a 1-based month. The time-of-day fields keep the current time. Calendar is lenient by
     * default, so overflow rolls forward: buildDate(2021, 2, 30) gives 2 March 2021.
     */
    public static Date buildDate(int year, int month, int day){
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DATE, day);
        return c.getTime();
    }
    /**
     * 日期格式化  日期为(yyyyMMddHHmm格式)
     * <pre>
     *     formatMonthDayHourMinute(202101011852L)   01-01 18:52
     * </pre>
     * @param time 12位  精度到分
     */
    public static String formatMonthDayHourMinute(long time) {
        StringBuilder str= new StringBuilder(String.valueOf(time));
        if(str.length()!=12) return "";
        // 202101011852 becomes "2021-01-01 18:52", and characters 5 to 15 give "01-01 18:52".
        str.insert(10,":").insert(8," ").insert(6,"-").insert(4,"-");
        return str.substring(5,16);
    }
    /**
     * 格式化时间戳
     *
     * @param time unix时间戳，秒级精度
     * @return 格式: 06-03 06:28
     */
    public static String formatMonthDayTimestamp(String time) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(localizePattern("MM-dd HH:mm"));
        return simpleDateFormat.format(new Date(Long.valueOf(time) * 1000));

    }
    public static String formatDate(Date date, String fmt){
        if(date == null){
            return "";
        }
        String dateString;
        try {
            fmt=localizePattern(fmt);
            SimpleDateFormat dateFormat = new SimpleDateFormat(fmt);
            dateString = dateFormat.format(date);
        } catch (Exception e) {
            // An illegal pattern falls back to Date.toString() instead of an empty string.
            dateString = date.toString();
        }
        return dateString;
    }
    /**
     * 压缩格式(yyyyMMddHHmmssSSS)时间转为 MM-dd HH:mm:ss
     * @return 类似于 01-12 19:26:52，长度不为17时返回空串
     */
    public static String formatMonthDayTimeSeconds(long timestamp) {
        StringBuilder str= new StringBuilder(String.valueOf(timestamp));
        if(str.length()!=17) return "";
        str.insert(12,":").insert(10,":").insert(8," ").insert(6,"-");
        // "20210107185924133" becomes "202101-07 18:59:24133", and characters 4 to 17 give "01-07
        // 18:59:24".
        return reformatDate(str.substring(4,18), "MM-dd HH:mm:ss","MM-dd HH:mm:ss");
    }
    /**
     * 格式化一个完整时间戳
     *
     * @param time unix时间戳，秒级精度。 比如1610030884L精度到秒
     * @return 格式: 2021-01-07 18:29
     */
    public static String formatFullMinuteTimestamp(String time) {
        // The literal "null" is what String.valueOf produces for a null object, so it is treated
        // like empty input.
        if (TextUtils.isEmpty(time) || "null".equals(time)) return  "";
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(localizePattern("yyyy-MM-dd HH:mm"));
        return simpleDateFormat.format(new Date(Long.valueOf(time) * 1000));
    }
    /**
     * @param milliseconds 传入的时间戳，取前10位作为秒
     * @return 是否不早于昨天零点（今天也返回true）
     */
    public static boolean isYesterday(long milliseconds) {
        StringBuffer str = new StringBuffer("" + milliseconds);
        if (str.length() >= 10) {
            Long seconds=Long.parseLong(str.subSequence(0, 10).toString());

            Date todayBegin = new Date();
            todayBegin.setHours(0);
            todayBegin.setMinutes(0);
            todayBegin.setSeconds(0);
            // The threshold is local midnight minus 86400 seconds, so both yesterday and today
            // pass; callers check isToday first.
            if(seconds>=(todayBegin.getTime()/1000)-60*60*24) {
                return true;
            }
        }
        return false;
    }

    /**日期格式互转
    * @param str 输入的字符日期
    * @param oldPattern 输入时间串的格式
    * @param newPattern 目标时间串的格式
    * @return 转换失败时返回 --
    */
  public static String reformatDate(String str, String oldPattern, String newPattern){
      try {
          // Only the output pattern is localized; the input is parsed with oldPattern exactly as
          // given, and any failure yields "--".
          newPattern=localizePattern(newPattern);
          SimpleDateFormat sdf = new SimpleDateFormat(newPattern);
          SimpleDateFormat olds = new SimpleDateFormat(oldPattern);
          return sdf.format(olds.parse(str));
      } catch (Exception e) {
          return "--";

      }
  }
    /**
     * 压缩格式(yyyyMMddHHmmssSSS)时间转为 yyyy-MM-dd
     * @return 类似于 2021-01-07，长度不为17时返回空串
     */
    public static String formatYearMonthDay(long time) {
        StringBuilder str= new StringBuilder(String.valueOf(time));
        if(str.length()!=17) return "";
        str.insert(6,"-").insert(4,"-");
        return reformatDate(str.substring(0,10), "yyyy-MM-dd","yyyy-MM-dd");
    }


    /**
     * Returns a label for startDate relative to endDate, falling back to startDate itself if
     * anything throws.
     */
    public static String formatFriendlyDate(String startDate, String endDate, String fullPattern, String speciesPattern) {
        String defaultPattern = "yyyyMMdd";
        try {
            Context context=DateUtil.getAppContext();
            SimpleDateFormat pt = new SimpleDateFormat("yyyyMMdd");

            Date startTime = pt.parse(startDate.substring(0, 8));
            Date busDate = pt.parse(endDate.substring(0, 8));
            // Whole days from the start date to the end date, using only the first eight
            // characters of each. For example, "20210105" and "20210107" give 2, which leads to
            // the speciesPattern branch below.
            long days = (busDate.getTime() - startTime.getTime()) / (24 * 60 * 60 * 1000);
            if (days == 0) return context.getString(R.string.basic_today);
            if (days == 1) return context.getString(R.string.basic_yesterday);
            if (days == -1) return context.getString(R.string.basic_tomorrow);
            if (startTime.getYear() == busDate.getYear()) {
                // Inputs longer than eight characters are parsed with the second-precision
                // pattern. reformatDate handles its own errors, returning "--" instead of reaching
                // the catch below.
                defaultPattern = startDate.length() > 8 ? "yyyyMMddHHmmss" : "yyyyMMdd";
                return reformatDate(startDate, defaultPattern, speciesPattern);
            } else {
                defaultPattern = startDate.length() > 8 ? "yyyyMMddHHmmss" : "yyyyMMdd";
                return reformatDate(startDate, defaultPattern, fullPattern);
            }
        } catch (Exception e){
            AppLog.logException("DateUtil",e);
            return startDate;
        }

    }

    private static Context getAppContext(){
        // 优先使用当前页面的 Context
        ContextWrapper contextWrapper=BaseApplication.getCurrentActivity();
        // Every resource lookup in this class goes through here, and the application instance is
        // the fallback when there is no current activity.
        return contextWrapper==null?BaseApplication.getInstance():contextWrapper;
    }
}
