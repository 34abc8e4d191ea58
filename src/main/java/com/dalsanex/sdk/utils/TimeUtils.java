/*
 * Formats and parses "yyyy-MM-dd HH:mm:ss" timestamps in the default time zone, turns "h:m:s" text
 * into seconds, and compares dotted version strings number by number. A new SimpleDateFormat is
 * built on each call, so no formatter is shared between threads.
 */
package com.dalsanex.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * Reads text in the format of formatDateTime back into milliseconds; 0 when it does not parse.
     */
    public static long parseDateTime(String timeStr) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatDateTime(long millseconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millseconds));
    }

    public static String getCurrentDateTime(){

        Date now = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(now);
    }

    public static String getCurrentDate(){
        Date now = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(now);
    }

    /**
     * The first field is always hours, so "1:30" gives 3600 + 1800 = 5400 and a bare "90" gives
     * 324000; null or "" gives 0, and fields beyond the third are ignored.
     */
    public static int parseDurationSeconds(String timeStr) {
        int duration = 0;

        if (null != timeStr && timeStr.length() != 0) {
            String[] tokens = timeStr.split(":");
            duration += NumberUtils.toInt(tokens[0]) * 3600;
            if (tokens.length > 1)
                duration += NumberUtils.toInt(tokens[1]) * 60;
            if (tokens.length > 2)
                duration += NumberUtils.toInt(tokens[2]);
        }

        return duration;
    }

    /**
     * Compares numerically segment by segment, e.g. "2.10" vs "2.9" gives 1 because 10 > 9; null
     * or "" counts as zero segments, so it sorts before any non-empty version and two such values
     * compare equal.
     */
    public static int compareVersions(String version1, String version2) {
        int vals1[] = parseVersion(version1);
        int vals2[] = parseVersion(version2);
        int i = 0;
        int vals1_len = null == vals1 ? 0 : vals1.length;
        int vals2_len = null == vals2 ? 0 : vals2.length;
        int min = Math.min(vals1_len,vals2_len);
        while (i < min) {
            if (vals1[i] < vals2[i]) {
                return -1;
            } else if (vals1[i] > vals2[i]) {
                return 1;
            }
            i++;
        }
        // The number of version segments doesn't match.
        // E.g. 2.2.1 > 2.2
        if (vals1_len > vals2_len) {
            return 1;
        } else if (vals1_len < vals2_len) {
            return -1;
        }

        return 0;
    }

    // The dot-separated numbers of a version, e.g. "2.10.1" gives {2, 10, 1}; null for null or "".
    private static int[] parseVersion(String version) {
        if (version == null || version.length() == 0)
            return null;
        String[] tokens = version.split("\\.");
        int[] vals = new int[tokens.length];
        for (int i = 0; i < tokens.length; i++)
            vals[i] = NumberUtils.toInt(tokens[i]);
        return vals;
    }


}
