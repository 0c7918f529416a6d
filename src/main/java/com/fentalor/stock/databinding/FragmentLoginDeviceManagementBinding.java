/*
 * Binds the fragment_login_device_management layout: a LinearLayout root holding two text views
 * and a RecyclerView. bind looks up the three children by id in turn and throws a
 * NullPointerException naming the first one missing. inflate creates the layout and delegates to
 * bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class FragmentLoginDeviceManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalDevice;

  private FragmentLoginDeviceManagementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginHistory, @NonNull RecyclerView recyclerView,
      @NonNull TextView totalDevice) {
    this.rootView = rootView;
    this.loginHistory = loginHistory;
    this.recyclerView = recyclerView;
    this.totalDevice = totalDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDeviceManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are checked in the order login_history, recycler_view, total_device; for example,
      // if both text views are missing, only login_history is reported.
      id = R.id.login_history;
      TextView loginHistory = (TextView) rootView.findViewById(id);
      if (loginHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.total_device;
      TextView totalDevice = (TextView) rootView.findViewById(id);
      if (totalDevice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FragmentLoginDeviceManagementBinding((LinearLayout) rootView, loginHistory,
          recyclerView, totalDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentLoginDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the attachToParent branch below.
    View root = inflater.inflate(R.layout.fragment_login_device_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
