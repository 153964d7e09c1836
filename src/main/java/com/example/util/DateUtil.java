/*
 * Converts date-times between java.sql.Timestamp, GregorianCalendar and several fixed-position
 * string layouts, working in the JVM default time zone unless the caller passes its own calendar.
 * Parsers cut fields out of strings at fixed offsets and give them to the GregorianCalendar field
 * constructor with the month shifted to 0-based. Formatters read calendar fields and pad each to
 * two digits, or three for milliseconds. Several formatters get their date part by going through
 * getTimestampFromGregorianCalendar and getYearMonthDayFromTimeStamp, and the current-time methods
 * read System.currentTimeMillis once per call. A separate int encoding counts seconds from year
 * 2000 with 31-day months: transStrToInt builds it, and transIntToStr and transIntToTimestamp
 * decode it.
 */
package com.example.util;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 时间格式进行转化
 *
 */
public class DateUtil {

    /**
     * Shared by several synchronized methods, so each user calls applyPattern before format instead
     * of relying on an earlier setting.
     */
    private static DecimalFormat df=new DecimalFormat();

    public DateUtil() {
    }
    //打印当前时间 的格式
    public static String getLogTime()
    {
        // Wraps getCurrentYMDHMSMS in square brackets with a trailing space, giving a prefix of
        // the shape "[yyyyMMdd_HH_mm_ss_SSS] ". It takes the class lock only through that
        // synchronized call.
        return ("["+ getCurrentYMDHMSMS()+"] ");
    }

    // 取得某年某月某日的起始时间戳
    public static Timestamp getBeginYearMonthDayTimestamp(int year,int month,int day){
        // Months arrive 1-based but GregorianCalendar uses 0-based months, hence month-1. All time
        // fields are zero and the field constructor leaves milliseconds at zero, so the result is
        // local midnight.
        GregorianCalendar beginGC = new GregorianCalendar(year,month-1,day,0,0,0);
        Timestamp beginTS = new Timestamp(beginGC.getTimeInMillis());
        return beginTS;
    }

    // 取得某年某月某日的结束时间戳
    public static Timestamp getEndYearMonthDayTimestamp(int year,int month,int day){
        // The end is the next day's midnight, an exclusive bound. day+1 relies on the default
        // lenient calendar to roll over, so day 31 of month 1 becomes day 1 of month 2, and the
        // last day of month 12 moves into year+1.
        GregorianCalendar endGC = new GregorianCalendar(year,month-1,day+1,0,0,0);
        Timestamp endTS = new Timestamp(endGC.getTimeInMillis());
        return endTS;
    }

    // 取得某年某月的起始时间戳
    public static Timestamp getBeginYearMonthTimestamp(int year,int month){
        // Same 1-based to 0-based month shift as the day variant, with day 1 at local midnight.
        GregorianCalendar beginGC = new GregorianCalendar(year,month-1,1,0,0,0);
        Timestamp beginTS = new Timestamp(beginGC.getTimeInMillis());
        return beginTS;
    }

    // 取得某年某月的结束时间戳
    public static Timestamp getEndYearMonthTimestamp(int year,int month){
        // Passing month without subtracting 1 makes it the 0-based index of the following month,
        // so the result is the first instant of the next month. For month 12, index 12 rolls over
        // to month 0 of year+1.
        GregorianCalendar endGC = new GregorianCalendar(year,month,1,0,0,0);
        Timestamp endTS = new Timestamp(endGC.getTimeInMillis());
        return endTS;
    }

    // 取得某年的起始时间戳
    public static Timestamp getBeginYearTimestamp(int year){
        // Month index 0 with day 1 at midnight is the first instant of the year.
        GregorianCalendar beginGC = new GregorianCalendar(year,0,1,0,0,0);
        Timestamp beginTS = new Timestamp(beginGC.getTimeInMillis());
        return beginTS;
    }

    // 取得某年的结束时间戳
    public static Timestamp getEndYearTimestamp(int year){
        // Midnight on the first day of year+1, so start <= t < end covers exactly the year,
        // including its last millisecond.
        GregorianCalendar endGC = new GregorianCalendar(year+1,0,1,0,0,0);
        Timestamp endTS = new Timestamp(endGC.getTimeInMillis());
        return endTS;
    }

    // 取得给定时间和当前时间相差多少时间的时间戳
    public static Timestamp getTimeStampBeforeCurrentTime(String s,Timestamp currentTime){
        // Fields are read at the fixed offsets of yyyy-mm-dd hh:mm:ss, so s needs at least 19
        // characters. Separator positions are skipped, not checked, and a non-numeric field throws
        // NumberFormatException.
        int year = Integer.parseInt(s.substring(0,4));
        int month = Integer.parseInt(s.substring(5,7));
        int day = Integer.parseInt(s.substring(8,10));
        int hour = Integer.parseInt(s.substring(11,13));
        int min = Integer.parseInt(s.substring(14,16));
        int second = Integer.parseInt(s.substring(17,19));
        // 返回时间=当前时间－s
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(currentTime.getTime());
        // Each field is subtracted from the matching field of currentTime, smallest unit first.
        // When the current value is smaller, the step borrows by adding the unit size and
        // incrementing the next field to subtract. Example: current second 5 and given second 10
        // give 5+60-10 = 55, and one more minute is subtracted.
        if (gc.get(Calendar.SECOND) < second){
            second = gc.get(Calendar.SECOND) + 60 - second;
            min ++;
        }else{
            second = gc.get(Calendar.SECOND) - second;
        }

        if (gc.get(Calendar.MINUTE) < min){
            min = gc.get(Calendar.MINUTE) + 60 - min;
            hour++;
        }else{
            min = gc.get(Calendar.MINUTE) - min;
        }

        if (gc.get(Calendar.HOUR_OF_DAY) < hour) {
            hour = gc.get(Calendar.HOUR_OF_DAY) + 24 - hour;
            day ++;
        }else{
            hour = gc.get(Calendar.HOUR_OF_DAY) - hour;
        }

        // Days borrow a fixed 30, whatever the actual length of the month.
        if (gc.get(Calendar.DAY_OF_MONTH) < day){
            day = gc.get(Calendar.DAY_OF_MONTH) + 30 - day;
            month++;
        }else{
            day = gc.get(Calendar.DAY_OF_MONTH) - day;
        }

        // Calendar.MONTH is 0-based, so +1 puts it on the same 1..12 scale as the parsed month
        // before comparing.
        if (gc.get(Calendar.MONTH)+1 < month){
            month = gc.get(Calendar.MONTH)+1 + 12 - month;
            year++;
        }else{
            month = gc.get(Calendar.MONTH)+1 - month;
        }

        year = gc.get(Calendar.YEAR) - year;

        // The differences are used directly as calendar fields. The month difference goes to the
        // constructor as its 0-based month argument, and the time is read in the default time
        // zone.
        GregorianCalendar gc1 = new GregorianCalendar(year,month,day,hour,min,second);
        Timestamp time1 = new Timestamp(gc1.getTimeInMillis());
        return  time1;
    }

    // 由yyyy-mm-dd转换成java.sql.Timestamp
    public static Timestamp getTimeStampFromYear_Month_Day(String s){
        // Expects yyyy-mm-dd at fixed offsets, with at least 10 characters. Anything after index
        // 10 is ignored, and the time is local midnight.
        int year = Integer.parseInt(s.substring(0,4));
        int month = Integer.parseInt(s.substring(5,7));
        int day = Integer.parseInt(s.substring(8,10));
        GregorianCalendar gc = new GregorianCalendar(year,month-1,day,0,0,0);
        Timestamp timeStamp = new Timestamp(gc.getTimeInMillis());
        return timeStamp;
    }

    // 取得当天时间字符型 yyyyMMdd
    public static String getCurrentYearMonthDay(){
        // Month and day are padded to two digits while the year is appended unpadded, so a
        // four-digit year gives 8 characters.
        GregorianCalendar gc = new GregorianCalendar();
        String m = "";
        String d = "";
        if (gc.get(Calendar.MONTH)+1<10){
            m = "0"+(gc.get(Calendar.MONTH)+1);
        }else{
            m = ""+(gc.get(Calendar.MONTH)+1);
        }
        if (gc.get(Calendar.DAY_OF_MONTH)<10){
            d = "0"+(gc.get(Calendar.DAY_OF_MONTH));
        }else{
            d = ""+gc.get(Calendar.DAY_OF_MONTH);
        }
        return gc.get(Calendar.YEAR)+ m+ d;
    }

    // 由java.sql.Timestamp转换成yyyy-mm-dd
    public static String getYear_Month_DayFromTimeStamp(Timestamp tp){
        // The instant is read through a default-zone calendar, so the string shows the local date
        // of tp. Near midnight this can differ from the UTC date.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(tp.getTime());
        String m = "";
        String d = "";
        if (gc.get(Calendar.MONTH)+1<10){
            m = "0"+(gc.get(Calendar.MONTH)+1);
        }else{
            m = ""+(gc.get(Calendar.MONTH)+1);
        }
        if (gc.get(Calendar.DAY_OF_MONTH)<10){
            d = "0"+(gc.get(Calendar.DAY_OF_MONTH));
        }else{
            d = ""+gc.get(Calendar.DAY_OF_MONTH);
        }
        return gc.get(Calendar.YEAR)+"-"+ m+"-"+ d;
    }

    // 由java.sql.Timestamp转换成yyyymmdd
    public static String getYearMonthDayFromTimeStamp(Timestamp tp){
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(tp.getTime());
        String m = "";
        String d = "";
        if (gc.get(Calendar.MONTH)+1<10){
            m = "0"+(gc.get(Calendar.MONTH)+1);
        }else{
            m = ""+(gc.get(Calendar.MONTH)+1);
        }
        if (gc.get(Calendar.DAY_OF_MONTH)<10){
            d = "0"+(gc.get(Calendar.DAY_OF_MONTH));
        }else{
            d = ""+gc.get(Calendar.DAY_OF_MONTH);
        }
        return gc.get(Calendar.YEAR)+ m+  d;
    }

    // 由java.sql.Timestamp转换成hh
    public static String getHourFromTimeStamp(Timestamp tp){
        // Uses HOUR_OF_DAY, so the result runs from 00 to 23 rather than on a 12-hour clock.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(tp.getTime());
        String h = "";
        if (gc.get(Calendar.HOUR_OF_DAY)<10){
            h = "0"+(gc.get(Calendar.HOUR_OF_DAY));
        }else{
            h = ""+gc.get(Calendar.HOUR_OF_DAY);
        }
        return h;
    }

    // 由GregorianCalendar转换成yyyy-mm-dd
    public static String getYear_Month_DayFromGregorianCalendar(GregorianCalendar gc){
        // Fields come from gc as given, in gc's own time zone, unlike the Timestamp-based variants
        // that build a default-zone calendar.
        String m = "";
        String d = "";
        if (gc.get(Calendar.MONTH)+1<10){
            m = "0"+(gc.get(Calendar.MONTH)+1);
        }else{
            m = ""+(gc.get(Calendar.MONTH)+1);
        }
        if (gc.get(Calendar.DAY_OF_MONTH)<10){
            d = "0"+(gc.get(Calendar.DAY_OF_MONTH));
        }else{
            d = ""+gc.get(Calendar.DAY_OF_MONTH);
        }
        return gc.get(Calendar.YEAR)+"-"+ m+"-"+ d;
    }

    // 由GregorianCalendar转换成yyyymmdd
    public static String getYearMonthDayFromGregorianCalendar(GregorianCalendar gc){
        String m = "";
        String d = "";
        if (gc.get(Calendar.MONTH)+1<10){
            m = "0"+(gc.get(Calendar.MONTH)+1);
        }else{
            m = ""+(gc.get(Calendar.MONTH)+1);
        }
        if (gc.get(Calendar.DAY_OF_MONTH)<10){
            d = "0"+(gc.get(Calendar.DAY_OF_MONTH));
        }else{
            d = ""+gc.get(Calendar.DAY_OF_MONTH);
        }
        return gc.get(Calendar.YEAR)+ m+  d;
    }

    // 由GregorianCalendar转换成yyyy-mm-dd hh:mm:ss
    public static String getYear_Month_Day_Hour_Minute_SecondFromGregorianCalendar(GregorianCalendar gc){
        // The date part is re-read from the instant in the default time zone, while hour, minute
        // and second below come from gc itself. For a gc in the default zone the two agree.
        String yearMonthDay = getYear_Month_DayFromTimeStamp(getTimestampFromGregorianCalendar(gc));    // yyyy-mm-dd
        String hour = "";
        String minute = "";
        String second = "";
        if (gc.get(Calendar.HOUR_OF_DAY)<10){
            hour = "0"+(gc.get(Calendar.HOUR_OF_DAY));
        }else{
            hour = ""+gc.get(Calendar.HOUR_OF_DAY);
        }
        if (gc.get(Calendar.MINUTE)<10){
            minute = "0"+(gc.get(Calendar.MINUTE));
        }else{
            minute = ""+gc.get(Calendar.MINUTE);
        }
        if (gc.get(Calendar.SECOND)<10){
            second = "0"+(gc.get(Calendar.SECOND));
        }else{
            second = ""+gc.get(Calendar.SECOND);
        }
        return yearMonthDay+" "+hour+":"+minute+":"+second;
    }

    // 由GregorianCalendar转换成yyyymmdd hh:mm:ss
    public static String getYearMonthDay_Hour_Minute_SecondFromGregorianCalendar(GregorianCalendar gc){
        // Like the dashed variant, but the date has no separators, giving yyyymmdd hh:mm:ss, which
        // is 17 characters for a four-digit year.
        String yearMonthDay = getYearMonthDayFromTimeStamp(getTimestampFromGregorianCalendar(gc));    // yyyymmdd
        String hour = "";
        String minute = "";
        String second = "";
        if (gc.get(Calendar.HOUR_OF_DAY)<10){
            hour = "0"+(gc.get(Calendar.HOUR_OF_DAY));
        }else{
            hour = ""+gc.get(Calendar.HOUR_OF_DAY);
        }
        if (gc.get(Calendar.MINUTE)<10){
            minute = "0"+(gc.get(Calendar.MINUTE));
        }else{
            minute = ""+gc.get(Calendar.MINUTE);
        }
        if (gc.get(Calendar.SECOND)<10){
            second = "0"+(gc.get(Calendar.SECOND));
        }else{
            second = ""+gc.get(Calendar.SECOND);
        }
        return yearMonthDay+" "+hour+":"+minute+":"+second;
    }

    // 由GregorianCalendar转换成yyyymmddhhmmss
    public static String getYearMonthDay_Hour_Minute_Second14FromGregorianCalendar(GregorianCalendar gc){
        // Everything is concatenated with no separator, giving 14 digits that
        // getTimestampFromYearMonthDay_Hour_Minute_Second14 parses back. Milliseconds are not
        // included.
        String yearMonthDay = getYearMonthDayFromTimeStamp(getTimestampFromGregorianCalendar(gc));    // yyyymmdd
        String hour = "";
        String minute = "";
        String second = "";
        if (gc.get(Calendar.HOUR_OF_DAY)<10){
            hour = "0"+(gc.get(Calendar.HOUR_OF_DAY));
        }else{
            hour = ""+gc.get(Calendar.HOUR_OF_DAY);
        }
        if (gc.get(Calendar.MINUTE)<10){
            minute = "0"+(gc.get(Calendar.MINUTE));
        }else{
            minute = ""+gc.get(Calendar.MINUTE);
        }
        if (gc.get(Calendar.SECOND)<10){
            second = "0"+(gc.get(Calendar.SECOND));
        }else{
            second = ""+gc.get(Calendar.SECOND);
        }
        return yearMonthDay+hour+minute+second;
    }

    // 由yyyymmddhhmmss转换成Timestamp
    public static Timestamp getTimestampFromYearMonthDay_Hour_Minute_Second14(String s){
        // Fields sit at fixed offsets with no separators, so s needs at least 14 characters. Extra
        // characters are ignored, and the result has zero milliseconds.
        int year = Integer.parseInt(s.substring(0,4));
        int month = Integer.parseInt(s.substring(4,6));
        int day = Integer.parseInt(s.substring(6,8));
        int hour = Integer.parseInt(s.substring(8,10));
        int minute = Integer.parseInt(s.substring(10,12));
        int second = Integer.parseInt(s.substring(12,14));
        GregorianCalendar gc = new GregorianCalendar(year,month-1,day,hour,minute,second);
        Timestamp timeStamp = new Timestamp(gc.getTimeInMillis());
        return timeStamp;
    }

    // 由yyyymmddhhmmss转换成Timestamp,只取到小时,分秒补0
    public static Timestamp getTimestampFromYearMonthDay_Hour_Minute_Second14_Zero(String s){
        // Minute and second are forced to 0, which truncates the value down to the start of its
        // hour. Characters after index 10 are never read.
        int year = Integer.parseInt(s.substring(0,4));
        int month = Integer.parseInt(s.substring(4,6));
        int day = Integer.parseInt(s.substring(6,8));
        int hour = Integer.parseInt(s.substring(8,10));
        GregorianCalendar gc = new GregorianCalendar(year,month-1,day,hour,0,0);
        Timestamp timeStamp = new Timestamp(gc.getTimeInMillis());
        return timeStamp;
    }

    // 由GregorianCalendar转换成hhmm
    public static String getHourMinuteFromGregorianCalendar(GregorianCalendar gc){
        // Gives four digits, hour 00-23 then minute, with seconds left out.
        String hour = "";
        String minute = "";
        if (gc.get(Calendar.HOUR_OF_DAY)<10){
            hour = "0"+(gc.get(Calendar.HOUR_OF_DAY));
        }else{
            hour = ""+gc.get(Calendar.HOUR_OF_DAY);
        }
        if (gc.get(Calendar.MINUTE)<10){
            minute = "0"+(gc.get(Calendar.MINUTE));
        }else{
            minute = ""+gc.get(Calendar.MINUTE);
        }
        return hour+minute;
    }

    // 由yyyy-mm-dd hh:mm:ss转换成Timestamp
    public static Timestamp getTimeStampFromYear_Month_Day_Hour_Minute_Second(String s){
        // Uses the same offsets as the output of
        // getYear_Month_Day_Hour_Minute_SecondFromGregorianCalendar, so that string parses back
        // here to the second, in the default time zone.
        int year = Integer.parseInt(s.substring(0,4));
        int month = Integer.parseInt(s.substring(5,7));
        int day = Integer.parseInt(s.substring(8,10));
        int hour = Integer.parseInt(s.substring(11,13));
        int minute = Integer.parseInt(s.substring(14,16));
        int second = Integer.parseInt(s.substring(17,19));
        GregorianCalendar gc = new GregorianCalendar(year,month-1,day,hour,minute,second);
        Timestamp timeStamp = new Timestamp(gc.getTimeInMillis());
        return timeStamp;
    }

    // 由yyyymmddhhmmssmmm转换成Timestamp
    public static Timestamp getTimeStampFromYear_Month_Day_Hour_Minute_Second_Millisecond(String s){
        // Reads 17 packed digits in the layout produced by
        // getYear_Month_Day_Hour_Minute_Second_MillisecondFromTimeStamp and getCurrentYMDHMSMSStr.
        int year = Integer.parseInt(s.substring(0,4));
        int month = Integer.parseInt(s.substring(4,6));
        int day = Integer.parseInt(s.substring(6,8));
        int hour = Integer.parseInt(s.substring(8,10));
        int minute = Integer.parseInt(s.substring(10,12));
        int second = Integer.parseInt(s.substring(12,14));
        int millisecond = Integer.parseInt(s.substring(14,17));
        GregorianCalendar gc = new GregorianCalendar(year,month-1,day,hour,minute,second);
        // The six-field constructor leaves milliseconds at zero, so this set is what carries the
        // last three digits into the result.
        gc.set( Calendar.MILLISECOND, millisecond);
        Timestamp timeStamp = new Timestamp(gc.getTimeInMillis());
        return timeStamp;
    }

    // 由java.sql.Timestamp转换成yyyymmddhhmmssminisecond
    public static String getYear_Month_Day_Hour_Minute_Second_MillisecondFromTimeStamp(Timestamp tp){
        // Each field is padded to a fixed width, so the digits land at the offsets that
        // getTimeStampFromYear_Month_Day_Hour_Minute_Second_Millisecond reads.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(tp.getTime());
        String m = "";
        String d = "";
        String hour = "";
        String minute = "";
        String second = "";
        String milisecond = "";
        if (gc.get(Calendar.MONTH)+1<10){
            m = "0"+(gc.get(Calendar.MONTH)+1);
        }else{
            m = ""+(gc.get(Calendar.MONTH)+1);
        }
        if (gc.get(Calendar.DAY_OF_MONTH)<10){
            d = "0"+(gc.get(Calendar.DAY_OF_MONTH));
        }else{
            d = ""+gc.get(Calendar.DAY_OF_MONTH);
        }
        if (gc.get(Calendar.HOUR_OF_DAY)<10){
            hour = "0"+(gc.get(Calendar.HOUR_OF_DAY));
        }else{
            hour = ""+gc.get(Calendar.HOUR_OF_DAY);
        }
        if (gc.get(Calendar.MINUTE)<10){
            minute = "0"+(gc.get(Calendar.MINUTE));
        }else{
            minute = ""+gc.get(Calendar.MINUTE);
        }
        if (gc.get(Calendar.SECOND)<10){
            second = "0"+(gc.get(Calendar.SECOND));
        }else{
            second = ""+gc.get(Calendar.SECOND);
        }
        // Milliseconds are padded to three digits, so the result is always 17 characters.
        milisecond = String.format("%03d", gc.get(Calendar.MILLISECOND));
        return gc.get(Calendar.YEAR)+ m+ d+hour+minute+second+milisecond;
    }

    // 由java.sql.Timestamp转换成字符型timestamp
    public static String getTimeStampFormatFromTimeStamp(Timestamp tp){
        // Produces yyyy-mm-dd hh:mm:ss.SSS, whose first 19 characters transStrToInt reads and
        // whose fraction from index 20 getMilisecondFromStr reads.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(tp.getTime());
        String timeStr = "";
        String m = "";
        String d = "";
        String hour = "";
        String minute = "";
        String second = "";
        String milisecond = "";
        if (gc.get(Calendar.MONTH)+1<10){
            m = "0"+(gc.get(Calendar.MONTH)+1);
        }else{
            m = ""+(gc.get(Calendar.MONTH)+1);
        }
        if (gc.get(Calendar.DAY_OF_MONTH)<10){
            d = "0"+(gc.get(Calendar.DAY_OF_MONTH));
        }else{
            d = ""+gc.get(Calendar.DAY_OF_MONTH);
        }
        if (gc.get(Calendar.HOUR_OF_DAY)<10){
            hour = "0"+(gc.get(Calendar.HOUR_OF_DAY));
        }else{
            hour = ""+gc.get(Calendar.HOUR_OF_DAY);
        }
        if (gc.get(Calendar.MINUTE)<10){
            minute = "0"+(gc.get(Calendar.MINUTE));
        }else{
            minute = ""+gc.get(Calendar.MINUTE);
        }
        if (gc.get(Calendar.SECOND)<10){
            second = "0"+(gc.get(Calendar.SECOND));
        }else{
            second = ""+gc.get(Calendar.SECOND);
        }
        // The fraction is padded to three digits, so 7 ms appears as ".007".
        milisecond = String.format("%03d", gc.get(Calendar.MILLISECOND));
        timeStr = gc.get(Calendar.YEAR)+ "-"+ m+ "-"+ d+ " "+hour+":"+minute+":"+second+"."+milisecond;
        return timeStr;
    }

    //yyyymmddhhmmssmmm 转换成 yyyy-mm-dd hh:mm:ss.mmm
    public static String getTimeStampFormatFromStr(String s){
        String timeStr = "";
        // An empty string returns an empty string. Any other input needs at least 17 characters,
        // or substring throws StringIndexOutOfBoundsException.
        if (!"".equals(s)){
            String year = s.substring(0,4);
            String month = s.substring(4,6);
            String day =s.substring(6,8);
            String hour = s.substring(8,10);
            String minute = s.substring(10,12);
            String second = s.substring(12,14);
            String millisecond = s.substring(14,17);
            // Pieces are copied as text, with no digit or range check, so a 17-character input
            // always yields 23 characters.
            timeStr = year + "-" +month + "-" + day + " " + hour +":" +minute +":" +second + "." + millisecond ;
        }
        return timeStr;
    }

    //2004-02-21-12.24.54.0100 转换成yyyymmddhhmmssmmm
    public static String getStrFromTimeStampFormat(String s){
        String timeStr = "";
        if (!"".equals(s)){
            String year = s.substring(0,4);
            String month = s.substring(5,7);
            String day =s.substring(8,10);
            String hour = s.substring(11,13);
            String min = s.substring(14,16);
            String second = s.substring(17,19);
            // Everything from index 20 to the end is kept, so the fraction keeps its own length. A
            // four-digit fraction such as 0100 gives an 18-character result.
            String milisecond = s.substring(20,s.length());
            timeStr = year + month + day + hour + min + second + milisecond ;
        }
        return timeStr;
    }


    /**
     * A Timestamp carries only the instant, so gc's time zone is not kept. Readers here
     * reinterpret the instant in the default zone.
     */
    public static Timestamp getTimestampFromGregorianCalendar(GregorianCalendar gc){
        return new Timestamp(gc.getTimeInMillis());
    }

    /**
     * The returned calendar uses the default time zone and locale, the same as every
     * Timestamp-based formatter in this class.
     */
    public static GregorianCalendar getGregorianCalendarFromTimestamp(Timestamp ts){
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeInMillis(ts.getTime());
        return gc;
    }

    // 判断是否为合法的格式 yyyy-mm-dd hh:mm:ss
    public static boolean isValidYear_Month_Day_Hour_Minute_SecondDateFormat(String s){
        boolean flag = true;
        // Shorter strings are rejected before substring could throw. Longer strings pass, so a
        // trailing fraction such as .SSS is allowed.
        if (s.length()<19){
            return false;
        }
        try{
            // The result depends only on whether each fixed-position field parses as an int.
            // Separator characters and field ranges are not examined.
            int year = Integer.parseInt(s.substring(0,4));
            int month = Integer.parseInt(s.substring(5,7));
            int day = Integer.parseInt(s.substring(8,10));
            int hour = Integer.parseInt(s.substring(11,13));
            int minute = Integer.parseInt(s.substring(14,16));
            int second = Integer.parseInt(s.substring(17,19));
        }catch(Exception e){
            System.out.println(e);
            flag = false;
        }
        return flag;
    }

    // 判断是否为合法的格式 yyyy-mm-dd
    public static boolean isValidYear_Month_Day_DateFormat(String s){
        boolean flag = true;
        // Requires exactly 10 characters, unlike the date-time check, which accepts any length
        // from 19 up.
        if (s.length()!=10){
            return false;
        }
        try{
            int year = Integer.parseInt(s.substring(0,4));
            int month = Integer.parseInt(s.substring(5,7));
            int day = Integer.parseInt(s.substring(8,10));
        }catch(Exception e){
            System.out.println(e);
            flag = false;
        }
        return flag;
    }

    // 判断是否为合法的格式 yyyy-mm
    public static boolean isValidYear_Month_DateFormat(String s){
        boolean flag = true;
        // Requires exactly 7 characters, and only the digits at offsets 0-3 and 5-6 are parsed.
        if (s.length()!=7){
            return false;
        }
        try{
            int year = Integer.parseInt(s.substring(0,4));
            int month = Integer.parseInt(s.substring(5,7));
        }catch(Exception e){
            System.out.println(e);
            flag = false;
        }
        return flag;
    }

    // 由yyyymmdd转换成GregorianCalendar
    public static GregorianCalendar getGregorianCalendarFromYearMonthDay(String yearMonthDay){

        // Only the first 8 characters are read, and the three-argument constructor sets the time
        // to local midnight.
        String year = yearMonthDay.substring(0, 4);
        String month = yearMonthDay.substring(4, 6);
        String day = yearMonthDay.substring(6, 8);

        return new GregorianCalendar(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));

    }

    // 取得当前的系统时间
    public static synchronized String getCurrentYMDHMSMS(){

        // The clock is read once and every field comes from that one calendar, so all parts
        // describe the same instant.
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        GregorianCalendar gc = getGregorianCalendarFromTimestamp(ts);
        String yearMonthDay = getYearMonthDayFromTimeStamp(getTimestampFromGregorianCalendar(gc));
        String hour = "";
        String minute = "";
        String second = "";
        int miliSecond = 0;
        if (gc.get(Calendar.HOUR_OF_DAY)<10){
            hour = "0"+(gc.get(Calendar.HOUR_OF_DAY));
        }else{
            hour = ""+gc.get(Calendar.HOUR_OF_DAY);
        }
        if (gc.get(Calendar.MINUTE)<10){
            minute = "0"+(gc.get(Calendar.MINUTE));
        }else{
            minute = ""+gc.get(Calendar.MINUTE);
        }
        if (gc.get(Calendar.SECOND)<10){
            second = "0"+(gc.get(Calendar.SECOND));
        }else{
            second = ""+gc.get(Calendar.SECOND);
        }
        miliSecond = gc.get(Calendar.MILLISECOND);
        df.applyPattern("000");
        // Pattern 000 pads milliseconds to three digits, so 7 becomes 007 and the string keeps the
        // fixed shape yyyyMMdd_HH_mm_ss_SSS for a four-digit year.
        return (yearMonthDay+"_"+hour+"_"+minute+"_"+second+"_" + df.format(miliSecond));
    }

    // 取得当前的系统时间
    public static synchronized String getCurrentYMDHMSMSStr(){

        Timestamp ts = new Timestamp(System.currentTimeMillis());
        GregorianCalendar gc = getGregorianCalendarFromTimestamp(ts);
        String yearMonthDay = getYearMonthDayFromTimeStamp(getTimestampFromGregorianCalendar(gc));
        String hour = "";
        String minute = "";
        String second = "";
        int miliSecond = 0;
        if (gc.get(Calendar.HOUR_OF_DAY)<10){
            hour = "0"+(gc.get(Calendar.HOUR_OF_DAY));
        }else{
            hour = ""+gc.get(Calendar.HOUR_OF_DAY);
        }
        if (gc.get(Calendar.MINUTE)<10){
            minute = "0"+(gc.get(Calendar.MINUTE));
        }else{
            minute = ""+gc.get(Calendar.MINUTE);
        }
        if (gc.get(Calendar.SECOND)<10){
            second = "0"+(gc.get(Calendar.SECOND));
        }else{
            second = ""+gc.get(Calendar.SECOND);
        }
        miliSecond = gc.get(Calendar.MILLISECOND);
        df.applyPattern("000");
        // The same fields without separators give 17 digits in the layout that
        // getTimeStampFromYear_Month_Day_Hour_Minute_Second_Millisecond parses.
        return (yearMonthDay+hour+minute+second+"" + df.format(miliSecond));
    }

    // 取得当前的系统时间
    public static String getCurrentYMDHMSStr(){

        // Does not touch df. Returns 14 digits in the layout that
        // getTimestampFromYearMonthDay_Hour_Minute_Second14 parses.
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        GregorianCalendar gc = getGregorianCalendarFromTimestamp(ts);
        String yearMonthDay = getYearMonthDayFromTimeStamp(getTimestampFromGregorianCalendar(gc));
        String hour = "";
        String minute = "";
        String second = "";
        if (gc.get(Calendar.HOUR_OF_DAY)<10){
            hour = "0"+(gc.get(Calendar.HOUR_OF_DAY));
        }else{
            hour = ""+gc.get(Calendar.HOUR_OF_DAY);
        }
        if (gc.get(Calendar.MINUTE)<10){
            minute = "0"+(gc.get(Calendar.MINUTE));
        }else{
            minute = ""+gc.get(Calendar.MINUTE);
        }
        if (gc.get(Calendar.SECOND)<10){
            second = "0"+(gc.get(Calendar.SECOND));
        }else{
            second = ""+gc.get(Calendar.SECOND);
        }
        return (yearMonthDay+hour+minute+second);
    }

    // 将20081015格式如成2008-10-15
    public static String convert8YMDTo10YMD(String YMD8){

        // Inserting at 6 before 4 keeps the second offset valid: 20081015 becomes 200810-15 and
        // then 2008-10-15. Inserting at 4 first would move the month-day boundary to index 7.
        StringBuffer buf = new StringBuffer(YMD8);
        buf.insert(6,'-');
        buf.insert(4, '-');
        return (buf.toString()).trim();

    }

    // 取得当前的时，分，秒
    public static synchronized String getCurrentHMS(){

        // Hour, minute and second come from one clock reading, each padded to two digits, so
        // 9:30:05 gives 093005.
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        GregorianCalendar gc = getGregorianCalendarFromTimestamp(ts);
        String hour = "";
        String minute = "";
        String second = "";
        if (gc.get(Calendar.HOUR_OF_DAY)<10){
            hour = "0"+(gc.get(Calendar.HOUR_OF_DAY));
        }else{
            hour = ""+gc.get(Calendar.HOUR_OF_DAY);
        }
        if (gc.get(Calendar.MINUTE)<10){
            minute = "0"+(gc.get(Calendar.MINUTE));
        }else{
            minute = ""+gc.get(Calendar.MINUTE);
        }
        if (gc.get(Calendar.SECOND)<10){
            second = "0"+(gc.get(Calendar.SECOND));
        }else{
            second = ""+gc.get(Calendar.SECOND);
        }
        df.applyPattern("000");
        return hour+minute+second;
    }

    // 将yyyy-mm-dd hh:mm:ss转化成自2000年起以秒为单位的int（每月按31天计）
    public static int transStrToInt(String time){
        int timeOfInt = 0;
        // time must follow yyyy-mm-dd hh:mm:ss at fixed offsets. Any fraction after index 19 is
        // ignored here and read separately by getMilisecondFromStr.
        int year = Integer.parseInt(time.substring(0,4));
        int month = Integer.parseInt(time.substring(5,7));
        int day = Integer.parseInt(time.substring(8,10));
        int hour = Integer.parseInt(time.substring(11,13));
        int minute = Integer.parseInt(time.substring(14,16));
        int second = Integer.parseInt(time.substring(17,19));
        // 以秒为单位
        timeOfInt = year-2000;
        // Builds mixed-radix seconds: years since 2000, then 12 months, 31 days, 24 hours, 60
        // minutes and 60 seconds, with month and day kept 1-based. Year 2000, month 1, day 1 at
        // 00:00:00 gives ((0*12+1)*31+1)*24*60*60 = 2764800.
        timeOfInt = timeOfInt*12+month;
        timeOfInt = timeOfInt*31+day;
        timeOfInt = timeOfInt*24+hour;
        timeOfInt = timeOfInt*60+minute;
        timeOfInt = timeOfInt*60+second;
        return timeOfInt;
    }

    // 将transStrToInt得到的int和毫秒转化成yyyymmddhhmmssmmm
    public static String transIntToStr(int timeOfInt, int milisecond){
        String time = "";
        // Peels off the radices in reverse. Day and month were stored 1-based, so each subtracts 1
        // before the modulo and adds 1 after. Tracing 2764800: seconds, minutes and hours are 0
        // and 32 remains; day is (31%31)+1 = 1, leaving 31/31 = 1; month is (0%12)+1 = 1, and year
        // is 2000+0.
        int second = timeOfInt % 60;
        timeOfInt = timeOfInt / 60;
        int minute = timeOfInt % 60;
        timeOfInt = timeOfInt / 60;
        int hour = timeOfInt % 24;
        timeOfInt = timeOfInt /24;
        int day = (timeOfInt -1)%31 +1;
        timeOfInt = (timeOfInt-1)/31;
        int month = (timeOfInt-1)%12+1;
        timeOfInt = (timeOfInt-1)/12;
        int year = 2000 + timeOfInt;
        String monthStr = "";
        String dayStr = "";
        String hourStr = "";
        String minuteStr = "";
        String secondStr = "";
        String miliSecondStr = "";
        if (month<10){
            monthStr = "0"+String.valueOf(month);
        }else{
            monthStr = String.valueOf(month);
        }
        if (day<10){
            dayStr = "0"+String.valueOf(day);
        }else{
            dayStr = String.valueOf(day);
        }
        if (hour<10){
            hourStr = "0"+String.valueOf(hour);
        }else{
            hourStr = String.valueOf(hour);
        }
        if (minute<10){
            minuteStr = "0"+String.valueOf(minute);
        }else{
            minuteStr = String.valueOf(minute);
        }
        if (second<10){
            secondStr = "0"+String.valueOf(second);
        }else{
            secondStr = String.valueOf(second);
        }

        // Pads by hand to three digits. Values of 1000 or more are written in full, so the string
        // is 17 characters only for milisecond 0 to 999.
        if (milisecond<10){
            miliSecondStr = "00"+String.valueOf(milisecond);
        }else if (milisecond>=10 && milisecond<100){
            miliSecondStr = "0"+String.valueOf(milisecond);
        }else{
            miliSecondStr = String.valueOf(milisecond); 
        }
        time = String.valueOf(year)+monthStr+dayStr+hourStr+minuteStr+secondStr+miliSecondStr;
        return time;
    }

    // 由yyyy-mm-dd hh:mm:ss.SSS得到毫秒，不足三位的按三位补齐
    public static int getMilisecondFromStr(String time){
        int milisecond = 0;
        // The fraction starts at index 20, after the seconds and their dot. Each digit short of
        // three multiplies by 10, so .5 (length 21) gives 500 and .05 (length 22) gives 50. Longer
        // fractions are returned unscaled, and a string with no fraction digits makes parseInt
        // throw NumberFormatException.
        milisecond = Integer.parseInt(time.substring(20,time.length()));
        for(int i=0;i<23-time.length();i++){
            milisecond = 10*milisecond;
        }
        return milisecond;
    }

    // 将transStrToInt得到的int和毫秒转成Timestamp
    public static Timestamp transIntToTimestamp(int timeOfInt,int milisecond){
        // Decodes with the same steps as transIntToStr, then builds the instant in the default
        // time zone. Since every month has 31 slots, a day past the real month length is rolled
        // forward by the lenient calendar, so month 2 day 31 lands in month 3.
        int second = timeOfInt % 60;
        timeOfInt = timeOfInt / 60;
        int minute = timeOfInt % 60;
        timeOfInt = timeOfInt / 60;
        int hour = timeOfInt % 24;
        timeOfInt = timeOfInt /24;
        int day = (timeOfInt -1)%31 +1;
        timeOfInt = (timeOfInt-1)/31;
        int month = (timeOfInt-1)%12+1;
        timeOfInt = (timeOfInt-1)/12;
        int year = 2000 + timeOfInt;
        GregorianCalendar gc = new GregorianCalendar(year,month-1,day,hour,minute,second);
        // The field constructor leaves milliseconds at zero, so they are set before the time is
        // read.
        gc.set( Calendar.MILLISECOND, milisecond);
        return new Timestamp(gc.getTimeInMillis());
    }
}
