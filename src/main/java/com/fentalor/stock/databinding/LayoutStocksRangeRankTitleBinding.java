/*
 * Binds the range-rank title layout and exposes its LandTitleContainer together with nine
 * TextViews: rocText and tabPct1 through tabPct8. inflate creates the tree and passes it to bind.
 * bind runs ordered lookups that must all succeed before the private constructor is called, so
 * every field of a returned instance refers to a found view.
 */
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
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;

public final class LayoutStocksRangeRankTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LandTitleContainer sortToggle;

  @NonNull
  public final TextView rocText;

  @NonNull
  public final TextView tabPct1;

  @NonNull
  public final TextView tabPct2;

  @NonNull
  public final TextView tabPct3;

  @NonNull
  public final TextView tabPct4;

  @NonNull
  public final TextView tabPct5;

  @NonNull
  public final TextView tabPct6;

  @NonNull
  public final TextView tabPct7;

  @NonNull
  public final TextView tabPct8;

  private LayoutStocksRangeRankTitleBinding(@NonNull LinearLayout rootView, @NonNull LandTitleContainer sortToggle, @NonNull TextView rocText, @NonNull TextView tabPct1, @NonNull TextView tabPct2, @NonNull TextView tabPct3, @NonNull TextView tabPct4, @NonNull TextView tabPct5, @NonNull TextView tabPct6, @NonNull TextView tabPct7, @NonNull TextView tabPct8) {
    this.rootView = rootView;
    this.sortToggle = sortToggle;
    this.rocText = rocText;
    this.tabPct1 = tabPct1;
    this.tabPct2 = tabPct2;
    this.tabPct3 = tabPct3;
    this.tabPct4 = tabPct4;
    this.tabPct5 = tabPct5;
    this.tabPct6 = tabPct6;
    this.tabPct7 = tabPct7;
    this.tabPct8 = tabPct8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStocksRangeRankTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent, so the root's layout_* attributes from the XML are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStocksRangeRankTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for layout params and is attached by hand afterwards.
    // That step needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stocks_range_rank_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStocksRangeRankTitleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first miss. For example, if tab_pct3
    // and tab_pct7 are both absent, id ends at tab_pct3 and only that name appears in the
    // exception.
    missingId: {
      id = R.id.sort_toggle;
      // The result is assigned to the declared LandTitleContainer type, so a view of another class
      // under sort_toggle throws ClassCastException here instead of being treated as missing.
      LandTitleContainer sortToggle = rootView.findViewById(id);
      if (sortToggle == null) {
        break missingId;
      }

      id = R.id.roc_text;
      TextView rocText = rootView.findViewById(id);
      if (rocText == null) {
        break missingId;
      }

      id = R.id.tab_pct1;
      TextView tabPct1 = rootView.findViewById(id);
      if (tabPct1 == null) {
        break missingId;
      }

      id = R.id.tab_pct2;
      TextView tabPct2 = rootView.findViewById(id);
      if (tabPct2 == null) {
        break missingId;
      }

      id = R.id.tab_pct3;
      TextView tabPct3 = rootView.findViewById(id);
      if (tabPct3 == null) {
        break missingId;
      }

      id = R.id.tab_pct4;
      TextView tabPct4 = rootView.findViewById(id);
      if (tabPct4 == null) {
        break missingId;
      }

      id = R.id.tab_pct5;
      TextView tabPct5 = rootView.findViewById(id);
      if (tabPct5 == null) {
        break missingId;
      }

      id = R.id.tab_pct6;
      TextView tabPct6 = rootView.findViewById(id);
      if (tabPct6 == null) {
        break missingId;
      }

      id = R.id.tab_pct7;
      TextView tabPct7 = rootView.findViewById(id);
      if (tabPct7 == null) {
        break missingId;
      }

      id = R.id.tab_pct8;
      TextView tabPct8 = rootView.findViewById(id);
      if (tabPct8 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root type throws ClassCastException.
      return new LayoutStocksRangeRankTitleBinding((LinearLayout) rootView, sortToggle, rocText, tabPct1, tabPct2, tabPct3, tabPct4, tabPct5, tabPct6, tabPct7, tabPct8);
    }
    // getResourceName turns the last ID tried, which is the missing one, into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
