/*
 * Binds the fragment_warrant_profile layout to typed fields: a NestedScrollView root and twenty
 * child views. Eighteen of the children are SkinCompatTextView; the other two are a
 * SkinCompatLinearLayout and a plain LinearLayout. Callers get an instance from an inflate method
 * or by passing an already inflated tree to bind, and both routes end in bind. bind resolves each
 * child by ID in a fixed order and builds the object only when every lookup succeeds, so all
 * fields of a returned instance are non-null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatLinearLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class FragmentWarrantProfileBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as NestedScrollView so callers can use its scrolling
   * methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Unlike most fields this is a layout container, not a text view; the lookup casts it to
   * SkinCompatLinearLayout.
   */
  @NonNull
  public final SkinCompatLinearLayout contentLayout;

  @NonNull
  public final SkinCompatTextView profileCleanForm;

  @NonNull
  public final SkinCompatTextView profileIssuer;

  @NonNull
  public final SkinCompatTextView profileRecoveryPrice;

  @NonNull
  public final SkinCompatTextView profileStockCode;

  @NonNull
  public final SkinCompatTextView profileStockName;

  @NonNull
  public final SkinCompatTextView profileStockProperty;

  @NonNull
  public final SkinCompatTextView tvBrief5;

  @NonNull
  public final SkinCompatTextView tvChangeControl;

  @NonNull
  public final SkinCompatTextView tvCountPerhand;

  @NonNull
  public final SkinCompatTextView tvDateCome;

  @NonNull
  public final SkinCompatTextView tvDateLast;

  @NonNull
  public final SkinCompatTextView tvDeadline;

  @NonNull
  public final SkinCompatTextView tvNameControl;

  @NonNull
  public final SkinCompatTextView tvNumPublish;

  @NonNull
  public final SkinCompatTextView tvPriceRuler;

  @NonNull
  public final SkinCompatTextView tvRateExchange;

  @NonNull
  public final SkinCompatTextView tvSubplus;

  @NonNull
  public final SkinCompatTextView tvTitleBrief;

  /**
   * The only child typed as a plain LinearLayout. A view with this ID that is some other kind of
   * view throws ClassCastException in bind rather than being reported as missing.
   */
  @NonNull
  public final LinearLayout viewProfileRecoverPrice;

  /**
   * Private, so instances come only from bind after all twenty lookups have succeeded. The
   * argument order must match the call in bind, because many parameters share the
   * SkinCompatTextView type and a swap would still compile.
   */
  private FragmentWarrantProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull SkinCompatLinearLayout contentLayout,
      @NonNull SkinCompatTextView profileCleanForm, @NonNull SkinCompatTextView profileIssuer,
      @NonNull SkinCompatTextView profileRecoveryPrice,
      @NonNull SkinCompatTextView profileStockCode,
      @NonNull SkinCompatTextView profileStockName,
      @NonNull SkinCompatTextView profileStockProperty, @NonNull SkinCompatTextView tvBrief5,
      @NonNull SkinCompatTextView tvChangeControl, @NonNull SkinCompatTextView tvCountPerhand,
      @NonNull SkinCompatTextView tvDateCome, @NonNull SkinCompatTextView tvDateLast,
      @NonNull SkinCompatTextView tvDeadline, @NonNull SkinCompatTextView tvNameControl,
      @NonNull SkinCompatTextView tvNumPublish, @NonNull SkinCompatTextView tvPriceRuler,
      @NonNull SkinCompatTextView tvRateExchange, @NonNull SkinCompatTextView tvSubplus,
      @NonNull SkinCompatTextView tvTitleBrief,
      @NonNull LinearLayout viewProfileRecoverPrice) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.profileCleanForm = profileCleanForm;
    this.profileIssuer = profileIssuer;
    this.profileRecoveryPrice = profileRecoveryPrice;
    this.profileStockCode = profileStockCode;
    this.profileStockName = profileStockName;
    this.profileStockProperty = profileStockProperty;
    this.tvBrief5 = tvBrief5;
    this.tvChangeControl = tvChangeControl;
    this.tvCountPerhand = tvCountPerhand;
    this.tvDateCome = tvDateCome;
    this.tvDateLast = tvDateLast;
    this.tvDeadline = tvDeadline;
    this.tvNameControl = tvNameControl;
    this.tvNumPublish = tvNumPublish;
    this.tvPriceRuler = tvPriceRuler;
    this.tvRateExchange = tvRateExchange;
    this.tvSubplus = tvSubplus;
    this.tvTitleBrief = tvTitleBrief;
    this.viewProfileRecoverPrice = viewProfileRecoverPrice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view that holds every bound child, so attaching this root attaches the
    // whole profile layout.
    return rootView;
  }

  @NonNull
  public static FragmentWarrantProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params, and the caller must add it to
    // a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarrantProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only provides layout params, and
    // attaching happens through addView. Passing attachToParent as true with a null parent makes
    // that addView call throw.
    View root = inflater.inflate(R.layout.fragment_warrant_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever inflate path is taken, the views are resolved by bind, so missing-view checks are
    // the same for inflated and pre-built trees.
    return bind(root);
  }

  @NonNull
  public static FragmentWarrantProfileBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A failed lookup jumps to the code after this block with id holding the ID that was not
    // found. With both tv_deadline and tv_subplus absent, the message names tv_deadline, the
    // earlier of the two in this order.
    missingId: {
      id = R.id.content_layout;
      // findViewById is generic, so this assignment casts the found view to the declared type. A
      // view of the wrong type throws ClassCastException here instead of reaching the missing-view
      // message.
      SkinCompatLinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.profile_clean_form;
      SkinCompatTextView profileCleanForm = rootView.findViewById(id);
      if (profileCleanForm == null) {
        break missingId;
      }

      id = R.id.profile_issuer;
      SkinCompatTextView profileIssuer = rootView.findViewById(id);
      if (profileIssuer == null) {
        break missingId;
      }

      id = R.id.profile_recovery_price;
      SkinCompatTextView profileRecoveryPrice = rootView.findViewById(id);
      if (profileRecoveryPrice == null) {
        break missingId;
      }

      id = R.id.profile_stock_code;
      SkinCompatTextView profileStockCode = rootView.findViewById(id);
      if (profileStockCode == null) {
        break missingId;
      }

      id = R.id.profile_stock_name;
      SkinCompatTextView profileStockName = rootView.findViewById(id);
      if (profileStockName == null) {
        break missingId;
      }

      id = R.id.profile_stock_property;
      SkinCompatTextView profileStockProperty = rootView.findViewById(id);
      if (profileStockProperty == null) {
        break missingId;
      }

      // Each later step reuses the same id variable, so id always names the lookup that ran last
      // before any break.
      id = R.id.tv_brief5;
      SkinCompatTextView tvBrief5 = rootView.findViewById(id);
      if (tvBrief5 == null) {
        break missingId;
      }

      id = R.id.tv_change_control;
      SkinCompatTextView tvChangeControl = rootView.findViewById(id);
      if (tvChangeControl == null) {
        break missingId;
      }

      id = R.id.tv_count_perhand;
      SkinCompatTextView tvCountPerhand = rootView.findViewById(id);
      if (tvCountPerhand == null) {
        break missingId;
      }

      id = R.id.tv_date_come;
      SkinCompatTextView tvDateCome = rootView.findViewById(id);
      if (tvDateCome == null) {
        break missingId;
      }

      id = R.id.tv_date_last;
      SkinCompatTextView tvDateLast = rootView.findViewById(id);
      if (tvDateLast == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      SkinCompatTextView tvDeadline = rootView.findViewById(id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_name_control;
      SkinCompatTextView tvNameControl = rootView.findViewById(id);
      if (tvNameControl == null) {
        break missingId;
      }

      id = R.id.tv_num_publish;
      SkinCompatTextView tvNumPublish = rootView.findViewById(id);
      if (tvNumPublish == null) {
        break missingId;
      }

      id = R.id.tv_price_ruler;
      SkinCompatTextView tvPriceRuler = rootView.findViewById(id);
      if (tvPriceRuler == null) {
        break missingId;
      }

      id = R.id.tv_rate_exchange;
      SkinCompatTextView tvRateExchange = rootView.findViewById(id);
      if (tvRateExchange == null) {
        break missingId;
      }

      id = R.id.tv_subplus;
      SkinCompatTextView tvSubplus = rootView.findViewById(id);
      if (tvSubplus == null) {
        break missingId;
      }

      id = R.id.tv_title_brief;
      SkinCompatTextView tvTitleBrief = rootView.findViewById(id);
      if (tvTitleBrief == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty children were found.
      id = R.id.view_profile_recover_price;
      LinearLayout viewProfileRecoverPrice = rootView.findViewById(id);
      if (viewProfileRecoverPrice == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, and a root of another type throws ClassCastException
      // at this point.
      return new FragmentWarrantProfileBinding((NestedScrollView) rootView, contentLayout,
          profileCleanForm, profileIssuer, profileRecoveryPrice, profileStockCode, profileStockName,
          profileStockProperty, tvBrief5, tvChangeControl, tvCountPerhand, tvDateCome, tvDateLast,
          tvDeadline, tvNameControl, tvNumPublish, tvPriceRuler, tvRateExchange, tvSubplus,
          tvTitleBrief, viewProfileRecoverPrice);
    }
    // getResourceName maps the numeric id to its full resource name, making the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
