/*
 * Binds a device search list row, holding typed references to a check mark image and two TextViews
 * under a LinearLayout root. inflate creates the row and calls bind. bind resolves the three views
 * by id in order and either builds the binding through the private constructor or throws an
 * exception naming the first id not found.
 */
package com.norratix.earbuds.hearclarity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;

public final class DeviceSearchListItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView deviceMac;

  @NonNull
  public final TextView deviceName;

  private DeviceSearchListItem2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkMark, @NonNull TextView deviceMac, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.deviceMac = deviceMac;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSearchListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no layout params from a container, so width and height
    // attributes on its root are not applied as a parent would apply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSearchListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row its layout params without adding
    // it, which is the form a list container that adds rows itself needs.
    View root = inflater.inflate(R.layout.device_search_list_item2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSearchListItem2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming the missing view; all three must be found
    // before the return runs.
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.device_mac;
      TextView deviceMac = rootView.findViewById(id);
      if (deviceMac == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DeviceSearchListItem2Binding((LinearLayout) rootView, checkMark, deviceMac,
          deviceName);
    }
    // The missing id is reported by its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
