/*
 * Binds the layout_pop_share layout, which has a RelativeLayout root, to eight typed child
 * references: three TextViews, two LinearLayouts, two ImageViews and a RecyclerView. inflate
 * creates the tree and forwards its root to bind. bind looks the children up one by one and
 * constructs the binding only when all eight are found. Any holder of a binding can therefore use
 * every field without null checks, but a layout lacking even one of these ids cannot be bound at
 * all.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutPopShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so the view with id mCancelBtn must be a TextView or a subclass of it,
   * or the lookup throws ClassCastException.
   */
  @NonNull
  public final TextView mCancelBtn;

  @NonNull
  public final LinearLayout mCollectLayout;

  @NonNull
  public final ImageView mFontIv;

  @NonNull
  public final LinearLayout mFontLayout;

  @NonNull
  public final TextView mFontTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ImageView mStarIv;

  @NonNull
  public final TextView mStartTv;

  private LayoutPopShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView mCancelBtn,
      @NonNull LinearLayout mCollectLayout, @NonNull ImageView mFontIv,
      @NonNull LinearLayout mFontLayout, @NonNull TextView mFontTv,
      @NonNull RecyclerView mRecyclerView, @NonNull ImageView mStarIv, @NonNull TextView mStartTv) {
    this.rootView = rootView;
    this.mCancelBtn = mCancelBtn;
    this.mCollectLayout = mCollectLayout;
    this.mFontIv = mFontIv;
    this.mFontLayout = mFontLayout;
    this.mFontTv = mFontTv;
    this.mRecyclerView = mRecyclerView;
    this.mStarIv = mStarIv;
    this.mStartTv = mStartTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is done separately below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the lookup.
    int id;
    // The lookups run in field order, so if both mFontIv and mStarIv are absent, the break happens
    // at mFontIv and that name is the one reported.
    missingId: {
      id = R.id.mCancelBtn;
      TextView mCancelBtn = rootView.findViewById(id);
      if (mCancelBtn == null) {
        break missingId;
      }

      id = R.id.mCollectLayout;
      LinearLayout mCollectLayout = rootView.findViewById(id);
      if (mCollectLayout == null) {
        break missingId;
      }

      id = R.id.mFontIv;
      ImageView mFontIv = rootView.findViewById(id);
      if (mFontIv == null) {
        break missingId;
      }

      id = R.id.mFontLayout;
      LinearLayout mFontLayout = rootView.findViewById(id);
      if (mFontLayout == null) {
        break missingId;
      }

      id = R.id.mFontTv;
      TextView mFontTv = rootView.findViewById(id);
      if (mFontTv == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mStarIv;
      ImageView mStarIv = rootView.findViewById(id);
      if (mStarIv == null) {
        break missingId;
      }

      id = R.id.mStartTv;
      TextView mStartTv = rootView.findViewById(id);
      if (mStartTv == null) {
        break missingId;
      }

      // The root cast runs last, so a wrongly typed root surfaces as ClassCastException only after
      // every child lookup has passed.
      return new LayoutPopShareBinding((RelativeLayout) rootView, mCancelBtn, mCollectLayout,
          mFontIv, mFontLayout, mFontTv, mRecyclerView, mStarIv, mStartTv);
    }
    // getResourceName expands the id left at the break into its full resource name, which the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
