package com.norratix.earbuds.hearclarity.helper;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Arrays;
import java.util.Date;

public class Utility {
    public static String toStr(int[] values) {
        return Arrays.toString(values);
    }

    /**
     * The date and time of millis, in the device's date format.
     */
    public static String DateInString(Context context, long millis) {
        Date date = new Date(millis);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }
}
