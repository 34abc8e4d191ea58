/*
 * Lenient parsing: surrounding spaces are trimmed, and null or non-numeric text gives zero instead
 * of throwing.
 */
package com.dalsanex.sdk.utils;

public class NumberUtils {
    /**
     * The number in the text, 0 when there is none.
     */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same rule as toInt: " 2.5 " gives 2.5f, while "x" or null gives 0.
     */
    public static float toFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0.0f;
        }
    }
}
