/*
 * True only for null or length zero; whitespace such as " " counts as text.
 */
package com.norratix.earbuds.hearclarity.utils;

public class StringUtil {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
