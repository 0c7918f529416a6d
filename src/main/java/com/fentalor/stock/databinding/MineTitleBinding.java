/*
 * Holds typed references to the views of the mine_title layout, so callers do not repeat lookups.
 * The inflate overloads build the view tree from that layout and pass its root to bind. bind finds
 * each required child by ID and hands them all to the private constructor. Code that already has
 * an inflated tree can call bind directly. Every field is set once at construction, and bind
 * throws rather than returning a partly filled binding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class MineTitleBinding implements ViewBinding {
  /**
   * Same object as titleLayout. bind passes the root view for both, so getRoot and titleLayout
   * return one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout clickLoginLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView hkMedalIv;

  @NonNull
  public final LinearLayout hkQuoteVoLayout;

  @NonNull
  public final TextView hkQuoteVoTv;

  @NonNull
  public final LinearLayout layoutQuotaHk;

  @NonNull
  public final LinearLayout layoutQuotaUs;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final ConstraintLayout nicknameLayout;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LinearLayout nologinQuoteLayout;

  @NonNull
  public final LinearLayout quoteLayout;

  @NonNull
  public final ImageView usMedalIv;

  @NonNull
  public final LinearLayout usQuoteVoLayout;

  @NonNull
  public final TextView usQuoteVoTv;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view; that is what
   * keeps the NonNull annotations on the fields true.
   */
  private MineTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull LinearLayout clickLoginLayout, @NonNull View divider, @NonNull ImageView hkMedalIv,
      @NonNull LinearLayout hkQuoteVoLayout, @NonNull TextView hkQuoteVoTv,
      @NonNull LinearLayout layoutQuotaHk, @NonNull LinearLayout layoutQuotaUs,
      @NonNull TextView loginTv, @NonNull ConstraintLayout nicknameLayout,
      @NonNull TextView nicknameTv, @NonNull LinearLayout nologinQuoteLayout,
      @NonNull LinearLayout quoteLayout, @NonNull ImageView usMedalIv,
      @NonNull LinearLayout usQuoteVoLayout, @NonNull TextView usQuoteVoTv,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.clickLoginLayout = clickLoginLayout;
    this.divider = divider;
    this.hkMedalIv = hkMedalIv;
    this.hkQuoteVoLayout = hkQuoteVoLayout;
    this.hkQuoteVoTv = hkQuoteVoTv;
    this.layoutQuotaHk = layoutQuotaHk;
    this.layoutQuotaUs = layoutQuotaUs;
    this.loginTv = loginTv;
    this.nicknameLayout = nicknameLayout;
    this.nicknameTv = nicknameTv;
    this.nologinQuoteLayout = nologinQuoteLayout;
    this.quoteLayout = quoteLayout;
    this.usMedalIv = usMedalIv;
    this.usQuoteVoLayout = usQuoteVoLayout;
    this.usQuoteVoTv = usQuoteVoTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false builds a detached tree: the root gets no layout params from a
   * parent and is added nowhere, so the caller must attach it.
   */
  @NonNull
  public static MineTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout's own root rather than the
    // parent, then adds that root by hand when asked; bind therefore always works on the layout
    // root. A true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.mine_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTitleBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup returns null, the break leaves the
    // block with id still naming that view, and the code after the block turns it into the error
    // message.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only that ID is reported
    // even if several are absent.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }
      id = R.id.click_login_layout;
      LinearLayout clickLoginLayout = rootView.findViewById(id);
      if (clickLoginLayout == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.hk_medal_iv;
      ImageView hkMedalIv = rootView.findViewById(id);
      if (hkMedalIv == null) {
        break missingId;
      }
      id = R.id.hk_quote_vo_layout;
      LinearLayout hkQuoteVoLayout = rootView.findViewById(id);
      if (hkQuoteVoLayout == null) {
        break missingId;
      }
      id = R.id.hk_quote_vo_tv;
      TextView hkQuoteVoTv = rootView.findViewById(id);
      if (hkQuoteVoTv == null) {
        break missingId;
      }
      id = R.id.layout_quota_hk;
      LinearLayout layoutQuotaHk = rootView.findViewById(id);
      if (layoutQuotaHk == null) {
        break missingId;
      }
      id = R.id.layout_quota_us;
      LinearLayout layoutQuotaUs = rootView.findViewById(id);
      if (layoutQuotaUs == null) {
        break missingId;
      }
      id = R.id.login_tv;
      TextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }
      id = R.id.nickname_layout;
      ConstraintLayout nicknameLayout = rootView.findViewById(id);
      if (nicknameLayout == null) {
        break missingId;
      }
      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }
      id = R.id.nologin_quote_layout;
      LinearLayout nologinQuoteLayout = rootView.findViewById(id);
      if (nologinQuoteLayout == null) {
        break missingId;
      }
      id = R.id.quote_layout;
      LinearLayout quoteLayout = rootView.findViewById(id);
      if (quoteLayout == null) {
        break missingId;
      }
      id = R.id.us_medal_iv;
      ImageView usMedalIv = rootView.findViewById(id);
      if (usMedalIv == null) {
        break missingId;
      }
      id = R.id.us_quote_vo_layout;
      LinearLayout usQuoteVoLayout = rootView.findViewById(id);
      if (usQuoteVoLayout == null) {
        break missingId;
      }
      id = R.id.us_quote_vo_tv;
      TextView usQuoteVoTv = rootView.findViewById(id);
      if (usQuoteVoTv == null) {
        break missingId;
      }

      // The root itself serves as titleLayout instead of being found by ID. The cast throws
      // ClassCastException if bind is given a root that is not a LinearLayout.
      LinearLayout titleLayout = (LinearLayout) rootView;

      return new MineTitleBinding((LinearLayout) rootView, avatarIv, clickLoginLayout, divider,
          hkMedalIv, hkQuoteVoLayout, hkQuoteVoTv, layoutQuotaHk, layoutQuotaUs, loginTv,
          nicknameLayout, nicknameTv, nologinQuoteLayout, quoteLayout, usMedalIv, usQuoteVoLayout,
          usQuoteVoTv, titleLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message; for example, a tree lacking avatar_iv stops at the first check and
    // names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
