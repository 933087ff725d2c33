/*
 * Converts between text, Date objects and epoch seconds, and turns a duration in seconds into a
 * localized readable string built from string resources. Parsing always uses UTC and a US locale.
 * Period boundaries are computed in the device's default calendar and time zone and returned in
 * whole seconds, so getStartOfPeriod and getEndOfPeriod together give a start and end range for
 * one period.
 */
package com.gardebex.utils;

import android.content.res.Resources;
import android.util.Log;

import com.gardebex.R;
import com.gardebex.app.AppLevelConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    public static Date parseDate(String i_format, String i_dateAsText){
        SimpleDateFormat df = new SimpleDateFormat(i_format, Locale.US);
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        df.setTimeZone(timeZone);

        // The date stays at the current time when parsing fails, so bad text yields "now" rather
        // than null; the failure only reaches the log.
        Date date = new Date();
        try {
            date = df.parse(i_dateAsText);
        }
        catch (ParseException e) {
            String TAG = DateUtils.class.getName();
            Log.e(TAG, "Failed to parse date: " + e.getMessage());
        }
        return date;
    }

    public static long calcDateDiff(Date i_start, Date i_end, TimeUnit i_unit) {
        // The result is negative when i_end is before i_start. TimeUnit.convert truncates toward
        // zero, so 119 seconds converted to MINUTES is 1.
        long diffInMilliseconds = i_end.getTime() - i_start.getTime();
        return i_unit.convert(diffInMilliseconds, TimeUnit.MILLISECONDS);
    }

    public static String getDurationString(Resources io_resources, long i_durationSec, boolean i_useShortForm) {
        // Years count as 365 days and months as 30, each taken off the remaining days: 400 days
        // gives 1 year, leaving 35 days, which become 1 month and 5 days.
        long days = TimeUnit.SECONDS.toDays(i_durationSec);
        long years = days / 365L;
        days -= years * 365L;

        long months = days / 30L;
        days -= months * 30L;

        // Hours and minutes are the remainders within the day and the hour. For 90061 s, 25 - 24 =
        // 1 hour and 1501 - 1500 = 1 minute beside 1 day, so the short form prints the days and
        // hours while the long form prints only the days.
        long hours = TimeUnit.SECONDS.toHours(i_durationSec) - (TimeUnit.SECONDS.toDays(i_durationSec) * 24L);
        long minutes = TimeUnit.SECONDS.toMinutes(i_durationSec) - (TimeUnit.SECONDS.toHours(i_durationSec) * 60);

        // The largest nonzero unit picks the branch. The short form adds the next smaller unit,
        // and the long form shows that unit alone.
        if (years > 0) {
            return i_useShortForm ?
                (String.format("%d%s %d%s",
                    years, io_resources.getString(R.string.years_bref),
                    months, io_resources.getString(R.string.months_bref)))
                :
                (String.format("%d %s", years, io_resources.getString(R.string.years_ago)));
        }

        if(months > 0) {
            return i_useShortForm ?
                (String.format("%d%s %d%s",
                    months, io_resources.getString(R.string.months_bref),
                    days, io_resources.getString(R.string.days_bref)))
                :
                (String.format("%d %s", months, io_resources.getString(R.string.months_ago)));
        }

        if(days > 0) {
            return i_useShortForm ?
                (String.format("%d%s %d%s",
                    days, io_resources.getString(R.string.days_bref),
                    hours, io_resources.getString(R.string.hours_bref)))
                :
                (String.format("%d %s", days, io_resources.getString(R.string.days_ago)));
        }

        if(hours > 0) {
            return i_useShortForm ?
                (String.format("%d%s %d%s",
                    hours, io_resources.getString(R.string.hours_bref),
                    minutes, io_resources.getString(R.string.minutes_bref)))
                :
                (String.format("%d %s", hours, io_resources.getString(R.string.hours_ago)));
        }

        // Under one minute, the long form returns the "now" resource, while the short form still
        // prints 0 minutes.
        if(!i_useShortForm && minutes <= 0L){
            return io_resources.getString(R.string.now);
        }

        return i_useShortForm ?
            (String.format("%d%s", minutes, io_resources.getString(R.string.minutes_bref)))
            :
            (String.format("%d %s", minutes, io_resources.getString(R.string.minutes_ago)));
    }

    public static long getStartOfPeriod(AppLevelConstants.TimePeriod i_period) {
        Calendar calendar = Calendar.getInstance();
        // TODAY has no case and keeps the current date, so it resolves to today's midnight. WEEK
        // moves to the locale's first day of the current week and MONTH to day 1, and then every
        // period is cut back to midnight.
        switch (i_period) {
            case YESTERDAY:
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case WEEK:
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                break;
            case MONTH:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                break;
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime() / 1000;
    }

    public static long getEndOfPeriod(AppLevelConstants.TimePeriod i_period) {
        // Yesterday ends where today starts; every other period ends at the present moment.
        if(i_period == AppLevelConstants.TimePeriod.YESTERDAY)
            return getStartOfPeriod(AppLevelConstants.TimePeriod.TODAY);
        else
            return System.currentTimeMillis() / 1000;
    }
}
