/*
 * Wraps one private SharedPreferences file for boolean values; init must run before any get or
 * put, because until then preferences is null.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Context;
import android.content.SharedPreferences;

import com.norratix.earbuds.bluetoothlibrary.others.Constants;

/**
 * The app's shared preferences, opened once by init.
 */
public class SpUtil {
    private static final SpUtil instance = new SpUtil();
    private SharedPreferences preferences;

    public static SpUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(Constants.KEY_SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so no
        // result or error comes back.
        preferences.edit().putBoolean(key, value).apply();
    }
}
