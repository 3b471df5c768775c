/*
 * Checks whether the GPS location provider is enabled, and opens the system location settings
 * screen so the user can turn it on.
 */
package com.norratix.earbuds.hearclarity.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationUtil {

  public static boolean isLocationOpen(Context context){
    // Only GPS is checked, so network-based location being on still yields false.
    LocationManager locationManager
            = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    //gps定位
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  public static void jumpLocationSetting(Context context) {
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    context.startActivity(intent);
  }
}
