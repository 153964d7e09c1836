/*
 * Unit tests that fix DateUtil's conversions between strings, Timestamps, calendars and ints to
 * worked examples, and check its format validators.
 */
package com.example;

import com.example.util.DateUtil;

import java.sql.Timestamp;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DateUtilTest {

    @Test
    void convertsBetweenFormats() {
        Timestamp ts = DateUtil.getTimeStampFromYear_Month_Day_Hour_Minute_Second("2008-10-15 09:05:07");
        assertEquals("2008-10-15", DateUtil.getYear_Month_DayFromTimeStamp(ts));
        assertEquals("20081015090507",
                DateUtil.getYearMonthDay_Hour_Minute_Second14FromGregorianCalendar(DateUtil.getGregorianCalendarFromTimestamp(ts)));
        assertEquals("2008-10-15", DateUtil.convert8YMDTo10YMD("20081015"));
        // Seventeen digits are split as yyyyMMddHHmmssSSS and reformatted with separators.
        assertEquals("2008-10-15 09:05:07.123", DateUtil.getTimeStampFormatFromStr("20081015090507123"));
        // Month 12 of 2008 ends at the midnight that opens 2009-01-01; GregorianCalendar months
        // are zero-based, so 0 is January.
        assertEquals(new GregorianCalendar(2009, 0, 1).getTimeInMillis(), DateUtil.getEndYearMonthTimestamp(2008, 12).getTime());
        // The fraction .5 is read as half a second, giving 500 ms rather than 5.
        assertEquals(500, DateUtil.getMilisecondFromStr("2008-10-15 09:05:07.5"));

        Timestamp withMs = DateUtil.getTimeStampFromYear_Month_Day_Hour_Minute_Second_Millisecond("20081015090507007");
        // Leading zeros of the millisecond part survive both ways.
        assertEquals("20081015090507007", DateUtil.getYear_Month_Day_Hour_Minute_Second_MillisecondFromTimeStamp(withMs));
        assertEquals("2008-10-15 09:05:07.007", DateUtil.getTimeStampFormatFromTimeStamp(withMs));
    }

    @Test
    void differenceIsTakenFromTheGivenTime() {
        Timestamp now = DateUtil.getTimeStampFromYear_Month_Day_Hour_Minute_Second("2024-03-10 10:30:15");
        // The expected value is the field-wise gap: years 2024-2023=1, month 3-1=2, days 10-5=5,
        // hours 10-8=2, minutes 30, seconds 15.
        assertEquals(new GregorianCalendar(1, 2, 5, 2, 30, 15).getTimeInMillis(),
                DateUtil.getTimeStampBeforeCurrentTime("2023-01-05 08:00:00", now).getTime());
    }

    @Test
    void intFormRoundTrips() {
        assertEquals(2764800, DateUtil.transStrToInt("2000-01-01 00:00:00"));
        int t = DateUtil.transStrToInt("2026-12-31 23:59:58");
        // The second argument appears as the zero-padded millisecond part, so 7 becomes 007.
        assertEquals("20261231235958007", DateUtil.transIntToStr(t, 7));
    }

    @Test
    void rejectsMalformedDates() {
        assertTrue(DateUtil.isValidYear_Month_Day_DateFormat("2026-12-12"));
        assertFalse(DateUtil.isValidYear_Month_Day_DateFormat("2026-1x-12"));
        // A time without seconds fails the full date-time check.
        assertFalse(DateUtil.isValidYear_Month_Day_Hour_Minute_SecondDateFormat("2026-12-12 10:00"));
    }
}
