/*
 * Wraps the inflated ETF profile layout in an object that exposes each child view as a typed final
 * field, so callers can reach them without their own id lookups. Callers use one of two inflate
 * overloads, or call bind on a view tree they already have. Either way bind runs thirty-five
 * findViewById lookups in a fixed order and hands the results to the private constructor. The
 * first lookup that returns null stops the chain, and bind throws with that view's resource name.
 * Once built, the object only holds references and changes no view state.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.ExpandableTextView;
import com.fentalor.stock.views.state.StateLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;
import com.brirotix.support.skin.widget.SkinCompatView;

/**
 * One instance belongs to one inflated tree. Every field is final and assigned once in the
 * constructor, so a reference stays valid for as long as the tree is in use.
 */
public final class LayoutUsEtfProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed view to ConstraintLayout,
   * so a root of any other class fails with ClassCastException before any child lookup happens.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A list paired with the StateLayout below. bind requires both views, but nothing here sets an
   * adapter or a layout manager on either.
   */
  @NonNull
  public final RecyclerView changeRecyclerView;

  @NonNull
  public final StateLayout changeStateLayout;

  /**
   * The second list-and-StateLayout pair, looked up separately from the first. Both pairs must be
   * present or bind throws.
   */
  @NonNull
  public final RecyclerView compositionRecyclerView;

  @NonNull
  public final StateLayout compositionStateLayout;

  @NonNull
  public final SkinCompatView divider1;

  @NonNull
  public final SkinCompatView divider2;

  @NonNull
  public final ImageView imageArrowRight;

  @NonNull
  public final ImageView imageCircle;

  /**
   * A ConstraintLayout found by id among the root's descendants. It is a separate object from
   * rootView, even though both have the same class.
   */
  @NonNull
  public final ConstraintLayout layoutWiki;

  @NonNull
  public final SkinCompatTextView textSlogan;

  @NonNull
  public final SkinCompatTextView tvChangeCode;

  @NonNull
  public final SkinCompatTextView tvChangeDate;

  @NonNull
  public final SkinCompatTextView tvChangeHoldAmount;

  @NonNull
  public final SkinCompatTextView tvCompositionChange;

  @NonNull
  public final SkinCompatTextView tvCompositionStock;

  @NonNull
  public final SkinCompatTextView tvCustodian;

  @NonNull
  public final SkinCompatTextView tvCustodianLabel;

  /**
   * The only field whose type differs from the other text fields. bind casts it to
   * ExpandableTextView, so declaring this id with another view class in the layout throws
   * ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvEtfIntroduction;

  @NonNull
  public final SkinCompatTextView tvEtfIntroductionLabel;

  @NonNull
  public final SkinCompatTextView tvEtfIssuerLabel;

  @NonNull
  public final SkinCompatTextView tvEtfType;

  @NonNull
  public final SkinCompatTextView tvEtfTypeLabel;

  @NonNull
  public final SkinCompatTextView tvFiscalEnd;

  @NonNull
  public final SkinCompatTextView tvFiscalEndLabel;

  @NonNull
  public final SkinCompatTextView tvIssueDate;

  @NonNull
  public final SkinCompatTextView tvIssueDateLabel;

  @NonNull
  public final SkinCompatTextView tvLeverage;

  @NonNull
  public final SkinCompatTextView tvLeverageLabel;

  @NonNull
  public final SkinCompatTextView tvRateFrequency;

  @NonNull
  public final SkinCompatTextView tvRateFrequencyLabel;

  @NonNull
  public final SkinCompatTextView tvTargetIndex;

  @NonNull
  public final SkinCompatTextView tvTitle;

  @NonNull
  public final SkinCompatTextView tvTradeUnit;

  @NonNull
  public final SkinCompatTextView tvTradeUnitLabel;

  @NonNull
  public final SkinCompatView viewDividerWiki;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional and many
   * share the type SkinCompatTextView, which means a swapped pair in bind's call would compile but
   * bind the wrong views.
   */
  private LayoutUsEtfProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView changeRecyclerView, @NonNull StateLayout changeStateLayout,
      @NonNull RecyclerView compositionRecyclerView, @NonNull StateLayout compositionStateLayout,
      @NonNull SkinCompatView divider1, @NonNull SkinCompatView divider2,
      @NonNull ImageView imageArrowRight, @NonNull ImageView imageCircle,
      @NonNull ConstraintLayout layoutWiki, @NonNull SkinCompatTextView textSlogan,
      @NonNull SkinCompatTextView tvChangeCode, @NonNull SkinCompatTextView tvChangeDate,
      @NonNull SkinCompatTextView tvChangeHoldAmount,
      @NonNull SkinCompatTextView tvCompositionChange,
      @NonNull SkinCompatTextView tvCompositionStock, @NonNull SkinCompatTextView tvCustodian,
      @NonNull SkinCompatTextView tvCustodianLabel, @NonNull ExpandableTextView tvEtfIntroduction,
      @NonNull SkinCompatTextView tvEtfIntroductionLabel,
      @NonNull SkinCompatTextView tvEtfIssuerLabel, @NonNull SkinCompatTextView tvEtfType,
      @NonNull SkinCompatTextView tvEtfTypeLabel, @NonNull SkinCompatTextView tvFiscalEnd,
      @NonNull SkinCompatTextView tvFiscalEndLabel, @NonNull SkinCompatTextView tvIssueDate,
      @NonNull SkinCompatTextView tvIssueDateLabel, @NonNull SkinCompatTextView tvLeverage,
      @NonNull SkinCompatTextView tvLeverageLabel, @NonNull SkinCompatTextView tvRateFrequency,
      @NonNull SkinCompatTextView tvRateFrequencyLabel, @NonNull SkinCompatTextView tvTargetIndex,
      @NonNull SkinCompatTextView tvTitle, @NonNull SkinCompatTextView tvTradeUnit,
      @NonNull SkinCompatTextView tvTradeUnitLabel, @NonNull SkinCompatView viewDividerWiki) {
    this.rootView = rootView;
    this.changeRecyclerView = changeRecyclerView;
    this.changeStateLayout = changeStateLayout;
    this.compositionRecyclerView = compositionRecyclerView;
    this.compositionStateLayout = compositionStateLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageArrowRight = imageArrowRight;
    this.imageCircle = imageCircle;
    this.layoutWiki = layoutWiki;
    this.textSlogan = textSlogan;
    this.tvChangeCode = tvChangeCode;
    this.tvChangeDate = tvChangeDate;
    this.tvChangeHoldAmount = tvChangeHoldAmount;
    this.tvCompositionChange = tvCompositionChange;
    this.tvCompositionStock = tvCompositionStock;
    this.tvCustodian = tvCustodian;
    this.tvCustodianLabel = tvCustodianLabel;
    this.tvEtfIntroduction = tvEtfIntroduction;
    this.tvEtfIntroductionLabel = tvEtfIntroductionLabel;
    this.tvEtfIssuerLabel = tvEtfIssuerLabel;
    this.tvEtfType = tvEtfType;
    this.tvEtfTypeLabel = tvEtfTypeLabel;
    this.tvFiscalEnd = tvFiscalEnd;
    this.tvFiscalEndLabel = tvFiscalEndLabel;
    this.tvIssueDate = tvIssueDate;
    this.tvIssueDateLabel = tvIssueDateLabel;
    this.tvLeverage = tvLeverage;
    this.tvLeverageLabel = tvLeverageLabel;
    this.tvRateFrequency = tvRateFrequency;
    this.tvRateFrequencyLabel = tvRateFrequencyLabel;
    this.tvTargetIndex = tvTargetIndex;
    this.tvTitle = tvTitle;
    this.tvTradeUnit = tvTradeUnit;
    this.tvTradeUnitLabel = tvTradeUnitLabel;
    this.viewDividerWiki = viewDividerWiki;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view to add to a hierarchy
   * or return as a fragment's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root then gets no layout params derived from a
   * parent until it is added somewhere.
   */
  @NonNull
  public static LayoutUsEtfProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutUsEtfProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that parent type, but
    // attachment is forced to false here. This keeps root as the inflated layout's own root and
    // not the parent, which bind relies on when it casts it.
    View root = inflater.inflate(R.layout.layout_us_etf_profile, parent, false);
    // Attachment is done by hand after inflation, so the returned root is the same object whether
    // or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share one path: any missing required id makes inflate throw too.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not only one produced by inflate, for example
   * a tree that was inflated earlier or comes from an include.
   */
  @NonNull
  public static LayoutUsEtfProfileBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The labeled block acts as a jump to the error path. Each lookup stores its id in id before
    // searching, so on break, id holds the one that was missing. For example, if both tv_custodian
    // (sixteenth) and tv_title (thirty-second) are absent, the check stops at tv_custodian and
    // only that name is reported.
    missingId: {
      // A view that exists under this id but has an unrelated class fails at the cast with
      // ClassCastException, not at the null check below.
      id = R.id.change_recycler_view;
      RecyclerView changeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (changeRecyclerView == null) {
        break missingId;
      }

      id = R.id.change_state_layout;
      StateLayout changeStateLayout = (StateLayout) rootView.findViewById(id);
      if (changeStateLayout == null) {
        break missingId;
      }

      id = R.id.composition_recycler_view;
      RecyclerView compositionRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (compositionRecyclerView == null) {
        break missingId;
      }

      id = R.id.composition_state_layout;
      StateLayout compositionStateLayout = (StateLayout) rootView.findViewById(id);
      if (compositionStateLayout == null) {
        break missingId;
      }

      id = R.id.divider_1;
      SkinCompatView divider1 = (SkinCompatView) rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      SkinCompatView divider2 = (SkinCompatView) rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.image_arrow_right;
      ImageView imageArrowRight = (ImageView) rootView.findViewById(id);
      if (imageArrowRight == null) {
        break missingId;
      }

      id = R.id.image_circle;
      ImageView imageCircle = (ImageView) rootView.findViewById(id);
      if (imageCircle == null) {
        break missingId;
      }

      id = R.id.layout_wiki;
      ConstraintLayout layoutWiki = (ConstraintLayout) rootView.findViewById(id);
      if (layoutWiki == null) {
        break missingId;
      }

      id = R.id.text_slogan;
      SkinCompatTextView textSlogan = (SkinCompatTextView) rootView.findViewById(id);
      if (textSlogan == null) {
        break missingId;
      }

      id = R.id.tv_change_code;
      SkinCompatTextView tvChangeCode = (SkinCompatTextView) rootView.findViewById(id);
      if (tvChangeCode == null) {
        break missingId;
      }

      id = R.id.tv_change_date;
      SkinCompatTextView tvChangeDate = (SkinCompatTextView) rootView.findViewById(id);
      if (tvChangeDate == null) {
        break missingId;
      }

      id = R.id.tv_change_hold_amount;
      SkinCompatTextView tvChangeHoldAmount = (SkinCompatTextView) rootView.findViewById(id);
      if (tvChangeHoldAmount == null) {
        break missingId;
      }

      id = R.id.tv_composition_change;
      SkinCompatTextView tvCompositionChange = (SkinCompatTextView) rootView.findViewById(id);
      if (tvCompositionChange == null) {
        break missingId;
      }

      id = R.id.tv_composition_stock;
      SkinCompatTextView tvCompositionStock = (SkinCompatTextView) rootView.findViewById(id);
      if (tvCompositionStock == null) {
        break missingId;
      }

      id = R.id.tv_custodian;
      SkinCompatTextView tvCustodian = (SkinCompatTextView) rootView.findViewById(id);
      if (tvCustodian == null) {
        break missingId;
      }

      id = R.id.tv_custodian_label;
      SkinCompatTextView tvCustodianLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvCustodianLabel == null) {
        break missingId;
      }

      id = R.id.tv_etf_introduction;
      ExpandableTextView tvEtfIntroduction = (ExpandableTextView) rootView.findViewById(id);
      if (tvEtfIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_etf_introduction_label;
      SkinCompatTextView tvEtfIntroductionLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvEtfIntroductionLabel == null) {
        break missingId;
      }

      id = R.id.tv_etf_issuer_label;
      SkinCompatTextView tvEtfIssuerLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvEtfIssuerLabel == null) {
        break missingId;
      }

      id = R.id.tv_etf_type;
      SkinCompatTextView tvEtfType = (SkinCompatTextView) rootView.findViewById(id);
      if (tvEtfType == null) {
        break missingId;
      }

      id = R.id.tv_etf_type_label;
      SkinCompatTextView tvEtfTypeLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvEtfTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_fiscal_end;
      SkinCompatTextView tvFiscalEnd = (SkinCompatTextView) rootView.findViewById(id);
      if (tvFiscalEnd == null) {
        break missingId;
      }

      id = R.id.tv_fiscal_end_label;
      SkinCompatTextView tvFiscalEndLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvFiscalEndLabel == null) {
        break missingId;
      }

      id = R.id.tv_issue_date;
      SkinCompatTextView tvIssueDate = (SkinCompatTextView) rootView.findViewById(id);
      if (tvIssueDate == null) {
        break missingId;
      }

      id = R.id.tv_issue_date_label;
      SkinCompatTextView tvIssueDateLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvIssueDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      SkinCompatTextView tvLeverage = (SkinCompatTextView) rootView.findViewById(id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_leverage_label;
      SkinCompatTextView tvLeverageLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvLeverageLabel == null) {
        break missingId;
      }

      id = R.id.tv_rate_frequency;
      SkinCompatTextView tvRateFrequency = (SkinCompatTextView) rootView.findViewById(id);
      if (tvRateFrequency == null) {
        break missingId;
      }

      id = R.id.tv_rate_frequency_label;
      SkinCompatTextView tvRateFrequencyLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvRateFrequencyLabel == null) {
        break missingId;
      }

      id = R.id.tv_target_index;
      SkinCompatTextView tvTargetIndex = (SkinCompatTextView) rootView.findViewById(id);
      if (tvTargetIndex == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SkinCompatTextView tvTitle = (SkinCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade_unit;
      SkinCompatTextView tvTradeUnit = (SkinCompatTextView) rootView.findViewById(id);
      if (tvTradeUnit == null) {
        break missingId;
      }

      id = R.id.tv_trade_unit_label;
      SkinCompatTextView tvTradeUnitLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvTradeUnitLabel == null) {
        break missingId;
      }

      id = R.id.view_divider_wiki;
      SkinCompatView viewDividerWiki = (SkinCompatView) rootView.findViewById(id);
      if (viewDividerWiki == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups returned non-null views, so every @NonNull field
      // is filled.
      return new LayoutUsEtfProfileBinding((ConstraintLayout) rootView, changeRecyclerView,
          changeStateLayout, compositionRecyclerView, compositionStateLayout, divider1, divider2,
          imageArrowRight, imageCircle, layoutWiki, textSlogan, tvChangeCode, tvChangeDate,
          tvChangeHoldAmount, tvCompositionChange, tvCompositionStock, tvCustodian, tvCustodianLabel,
          tvEtfIntroduction, tvEtfIntroductionLabel, tvEtfIssuerLabel, tvEtfType, tvEtfTypeLabel,
          tvFiscalEnd, tvFiscalEndLabel, tvIssueDate, tvIssueDateLabel, tvLeverage,
          tvLeverageLabel, tvRateFrequency, tvRateFrequencyLabel, tvTargetIndex, tvTitle,
          tvTradeUnit, tvTradeUnitLabel, viewDividerWiki);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the exact layout id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, and no partly built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
