/*
 * Holds one application-wide Context in a static field; getAppContext returns null until
 * setAppContext is called.
 */
package com.norratix.earbuds.hearclarity.utils;

import android.content.Context;

public class ContextUtil {
  private static Context appContext;

  public static void setAppContext(Context context) {
    ContextUtil.appContext = context;
  }

  public static Context getAppContext() {
    return appContext;
  }
}
