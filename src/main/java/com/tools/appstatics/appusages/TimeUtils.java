/*
 * Static helpers that format durations, compute {start, end} epoch-millisecond ranges for a
 * SortEnum period in the default time zone, and check or request phone permissions. getTimeRange
 * dispatches on the period, either to getTodayRange and getIteratedRange or to inline Calendar
 * arithmetic. Most ranges end at the current moment. YESTERDAY ends 24 hours after its start
 * unless that passes now, and iterated ranges cover one past day.
 */
package com.tools.appstatics.appusages;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    /**
     * Truncates to whole seconds, then switches unit at 60 and 3600. For example, 3,725,000 ms is
     * 3725 s, which gives 1 hour with 125 s left, so "1h 2m 5s". Negative input stays in the first
     * branch: -5000 gives "-5s".
     */
    public static String formatDuration(long milliseconds) {
        long seconds = milliseconds / 1000L;

        if (seconds < 60)
        {
            return seconds + "s";
        }

        if (seconds < 3600)
        {
            return (seconds / 60) + "m " + (seconds % 60) + "s";
        }

        long hours = seconds / 3600;
        long remainder = seconds % 3600;

        return hours + "h " + (remainder / 60) + "m " + (remainder % 60) + "s";
    }

    /**
     * Matches formatDuration below one hour. From one hour up it drops the seconds, so 3,725,000
     * ms gives "1h 2m".
     */
    public static String formatDurationShort(long milliseconds) {
        long seconds = milliseconds / 1000L;
        if (seconds < 60)
        {
            return seconds + "s";
        }

        if (seconds < 3600)
        {
            return (seconds / 60) + "m " + (seconds % 60) + "s";
        }

        return (seconds / 3600) + "h " + ((seconds % 3600) / 60) + "m";
    }

    /**
     * Returns {start, end} in epoch milliseconds. offsets is read only for ITERATE_WEEKLY and
     * ITERATE_MONTHLY, where offsets[0] is the number of days back; there it must hold a non-null
     * value. CUSTOM_DATE falls to the default branch and gets today's range.
     */
    public static long[] getTimeRange(SortEnum period, Integer... offsets) {

        long[] pair;

       switch (period)
       {
           case TODAY:
           {
              pair = getTodayRange();
           }
           break;

           case YESTERDAY:
           {
               long startTime = System.currentTimeMillis();
               // Going back 24 hours and truncating to local midnight gives the start of the
               // previous calendar day. For example, 10:30 on the 5th gives 00:00 on the 4th.
               long yesterStart = startTime - (1000 * 60 * 60 * 24);
               Calendar cal = Calendar.getInstance();
               cal.setTimeInMillis(yesterStart);
               cal.set(Calendar.HOUR_OF_DAY, 0);
               cal.set(Calendar.MINUTE, 0);
               cal.set(Calendar.SECOND, 0);
               cal.set(Calendar.MILLISECOND, 0);
               long startTimeinMs = cal.getTimeInMillis();
               long endTimeInMs = startTimeinMs + (60 * 60 * 24 * 1000);
               // Keeps the end from passing now: when start plus 24 hours is later than the
               // current moment, now becomes the end.
               if(endTimeInMs > startTime){
                   pair = new long[]{startTimeinMs, startTime};
               }else{
                   pair = new long[]{startTimeinMs, endTimeInMs};
               }

           }
           break;

           case THIS_WEEK:
           {
            Calendar cal = Calendar.getInstance();
               // Seven days counting today, measured back from the current moment. The time of day
               // is kept, so the start is not at midnight.
               cal.add(Calendar.DATE, -6);
               pair = new long[]{cal.getTimeInMillis(), System.currentTimeMillis()};
           }
           break;

           case MONTH:
           {
               Calendar cal = Calendar.getInstance();
               // Thirty days counting today, again keeping the current time of day. The date
               // printed below is log output only and does not affect the range.
               cal.add(Calendar.DATE, -29);
               SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
               System.out.println("this is the last " +sdf.format(cal.getTime()));
               pair = new long[]{cal.getTimeInMillis(), System.currentTimeMillis()};
           }
           break;

           case THIS_YEAR:
           {
               long currentTime = System.currentTimeMillis();
               Calendar cal = Calendar.getInstance();
               Calendar cal2 = Calendar.getInstance();
               // cal2 already holds the current moment, so resetting month, day and clock fields
               // gives January 1, 00:00:00.000 of this year.
               cal2.set(Calendar.YEAR, cal.get(Calendar.YEAR));
               cal2.set(Calendar.MONTH, 0);
               cal2.set(Calendar.DAY_OF_MONTH, 1);
               cal2.set(Calendar.HOUR_OF_DAY, 0);
               cal2.set(Calendar.MINUTE, 0);
               cal2.set(Calendar.SECOND, 0);
               cal2.set(Calendar.MILLISECOND, 0);
               pair = new long[]{cal2.getTimeInMillis(), currentTime};
           }
           break;

           case ITERATE_WEEKLY:
           {
              // offsets[0] is unboxed into getIteratedRange's int parameter, and weekly and
              // monthly use the same single-day computation.
              pair = getIteratedRange(offsets[0]);
           }
           break;

           case ITERATE_MONTHLY:
           {
               pair = getIteratedRange(offsets[0]);
           }
           break;

           default:
           {
               pair = getTodayRange();
           }
           break;
       }
        return pair;
    }

    public static long[] getTodayRange() {

        // The current time is read before the Calendar is built. The Calendar is then truncated to
        // local midnight, giving {today 00:00, now}.
        long currentTimeInMillis = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return new long[]{cal.getTimeInMillis(), currentTimeInMillis};
    }

    public static boolean hasPhoneStatePermission(Activity context)
    {
        // 0 is the value of PackageManager.PERMISSION_GRANTED. Activity.checkSelfPermission exists
        // only from API 23.
        return context.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0;
    }

    // Range of the whole day lying the given number of days back
    public static long[] getIteratedRange(int position)
    {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
            // Formatting to ddMMyyyy and parsing back drops the time of day, which leaves today's
            // local midnight. For example, position 2 on the 10th gives 00:00:00 to 23:59:59 on
            // the 8th.
            String currentDate = sdf1.format(startCal.getTime());
            Date mDate = sdf1.parse(currentDate);
            startCal.setTime(mDate);
            startCal.add(Calendar.DATE, -position);
            endCal.setTime(mDate);
            endCal.add(Calendar.DATE, -position);
            // The end stops at 23:59:59.000, because the milliseconds are already 0 from the
            // parsed date.
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);
        }catch (Exception e)
        {
            // Only parse can throw here. In that case both calendars keep the moment they were
            // created with, so the range is roughly {now, now}.
            System.out.println("exception itrateForWeeklyForMonthly " +e);
        }

        return new long[]{startCal.getTimeInMillis(), endCal.getTimeInMillis()};
    }

    public static void requestPhonePermissions(Activity activity, int requestCode)
    {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so it is
        // requested only there. The grant result comes back to the activity's
        // onRequestPermissionsResult with requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            ActivityCompat.requestPermissions(activity,
                    new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.POST_NOTIFICATIONS"}, requestCode);
        }else
        {
            ActivityCompat.requestPermissions(activity,
                    new String[]{"android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE"}, requestCode);
        }
    }
}
