/*
 * Binds two ViewStubs, logo_stub and nickname_stub, from the snapshot_stock_detail layout under a
 * LinearLayout root. inflate builds the layout without attaching and optionally adds it to parent.
 * bind then resolves both stubs by id or throws, naming the missing one.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class SnapshotStockDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields keep the stub objects themselves. Inflating a stub swaps it out of the hierarchy,
   * so these references do not track the inflated views.
   */
  @NonNull
  public final ViewStub logoStub;

  @NonNull
  public final ViewStub nicknameStub;

  private SnapshotStockDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewStub logoStub, @NonNull ViewStub nicknameStub) {
    this.rootView = rootView;
    this.logoStub = logoStub;
    this.nicknameStub = nicknameStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapshotStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapshotStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snapshot_stock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapshotStockDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo_stub;
      ViewStub logoStub = rootView.findViewById(id);
      if (logoStub == null) {
        break missingId;
      }

      id = R.id.nickname_stub;
      ViewStub nicknameStub = rootView.findViewById(id);
      if (nicknameStub == null) {
        break missingId;
      }

      // Reached only when both stubs were found; the cast requires rootView to be a LinearLayout.
      return new SnapshotStockDetailBinding((LinearLayout) rootView, logoStub, nicknameStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
