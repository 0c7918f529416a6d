package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;

public final class LayoutBaseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHoldRecordTitleBinding ewn;

  @NonNull
  public final HVSRecyclerView xws;

  @NonNull
  public final TextView cog;

  private LayoutBaseRecordBinding(@NonNull LinearLayout rootView, @NonNull LayoutHoldRecordTitleBinding ewn,
      @NonNull HVSRecyclerView xws, @NonNull TextView cog) {
    this.rootView = rootView;
    this.ewn = ewn;
    this.xws = xws;
    this.cog = cog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_base_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ewn;
      View ewn = rootView.findViewById(id);
      if (ewn == null) {
        break missingId;
      }
      LayoutHoldRecordTitleBinding binding_ewn = LayoutHoldRecordTitleBinding.bind(ewn);

      id = R.id.xws;
      HVSRecyclerView xws = rootView.findViewById(id);
      if (xws == null) {
        break missingId;
      }

      id = R.id.cog;
      TextView cog = rootView.findViewById(id);
      if (cog == null) {
        break missingId;
      }

      return new LayoutBaseRecordBinding((LinearLayout) rootView, binding_ewn, xws, cog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
