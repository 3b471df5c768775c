/*
 * View binding for activity_device_search2: holds the root LinearLayout plus a RecyclerView, an
 * ImageView, a libpag PAGView and a TextView. inflate builds the view tree and passes the root to
 * bind, which finds the four ids in order and either returns an instance or throws, naming the
 * first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.R;

import org.libpag.PAGView;

public final class ActivityDeviceSearch2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceListRcy;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final PAGView ivScanDevice;

  @NonNull
  public final TextView tvScanDevice;

  private ActivityDeviceSearch2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceListRcy, @NonNull ImageView ivArrow,
      @NonNull PAGView ivScanDevice, @NonNull TextView tvScanDevice) {
    this.rootView = rootView;
    this.deviceListRcy = deviceListRcy;
    this.ivArrow = ivArrow;
    this.ivScanDevice = ivScanDevice;
    this.tvScanDevice = tvScanDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, since that would return the parent rather than this root;
    // attaching happens in the addView below.
    View root = inflater.inflate(R.layout.activity_device_search2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSearch2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a null lookup the break leaves id set to that id. For example, a missing iv_arrow exits
    // with R.id.iv_arrow and the later lookups are skipped.
    missingId: {
      id = R.id.device_list_rcy;
      RecyclerView deviceListRcy = rootView.findViewById(id);
      if (deviceListRcy == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_scan_device;
      PAGView ivScanDevice = rootView.findViewById(id);
      if (ivScanDevice == null) {
        break missingId;
      }

      id = R.id.tv_scan_device;
      TextView tvScanDevice = rootView.findViewById(id);
      if (tvScanDevice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so passing any other view type throws
      // ClassCastException.
      return new ActivityDeviceSearch2Binding((LinearLayout) rootView, deviceListRcy, ivArrow,
          ivScanDevice, tvScanDevice);
    }
    // Only reached by a break; the resource name of the failed id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
