/*
 * Stores strings in the private "GlobalAttr" SharedPreferences, each with an expiry timestamp kept
 * beside it under KEY_PREFIX plus the key. Writes set both entries together; reads check the
 * timestamp first and delete both entries once it has passed, so expiry is enforced lazily on
 * access.
 */
package com.dalsanex.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class PreferenceCache {
    private static final String PREF_NAME = "GlobalAttr";
    private static final String KEY_PREFIX = "validDate_Key_";

    /**
     * The stored value while its expiry has not passed (-1 never expires); an expired entry is
     * removed and gives null.
     */
    public static String get(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A key written without an expiry entry also reads as -1, so it is treated as never
        // expiring.
        long expiry = prefs.getLong(KEY_PREFIX + key, -1);
        if (expiry != -1 && expiry < System.currentTimeMillis()) {
            remove(context, key);
            return null;
        }
        return prefs.getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        // Zero days makes the entry expire at the end of the current day.
        putWithDays(context, key, value, 0);
    }

    public static void putWithDays(Context context, String key, String value,
            int days) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);

        long nextday = computeExpireTime(days);

        editor.putLong(KEY_PREFIX + key, nextday);
        // commit writes synchronously, so a following get in the same process sees both the value
        // and its expiry.
        editor.commit();
    }

    // End of the day that lies the given number of days ahead; -1 means no expiry
    private static long computeExpireTime(int days) {
        if (days == -1) {
            return -1;
        }

        // Adds whole days in milliseconds, e.g. days 2 at 10:00 lands two days ahead, and the
        // fields below then move it to 23:59:59 that day in the default time zone; the current
        // milliseconds are left in place.
        long nextDayTs = System.currentTimeMillis() + (long) 24 * 60 * 60 * 1000
                * days;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nextDayTs);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);


        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        long nextday = calendar.getTimeInMillis();
        return nextday;
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.remove(KEY_PREFIX + key);
        editor.commit();
    }
}
