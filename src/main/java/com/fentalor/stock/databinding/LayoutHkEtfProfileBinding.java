/*
 * Wraps the layout_hk_etf_profile layout in an object whose public final fields point directly at
 * its child views, so callers look each view up once instead of on every use. Both inflate
 * overloads create the layout and hand its root to bind. bind resolves every child id under that
 * root before the private constructor runs, so a built instance never holds a null view. If an id
 * is absent, bind throws a NullPointerException that names the first missing id. Callers that
 * already hold an inflated root can call bind directly; the fields are never reassigned after
 * construction.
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

public final class LayoutHkEtfProfileBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received; all the public fields below are found somewhere
   * beneath it, and getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is set only by the constructor. Since bind checks each
   * lookup for null before calling it, callers can use these fields without their own null checks.
   */
  @NonNull
  public final SkinCompatView divider1;

  @NonNull
  public final SkinCompatView divider2;

  @NonNull
  public final ImageView imageArrowRight;

  @NonNull
  public final ImageView imageCircle;

  /**
   * The two income views are separate fields; this binding sets up neither of them, so the code
   * that uses the binding must do it.
   */
  @NonNull
  public final RecyclerView incomeRecyclerView;

  @NonNull
  public final StateLayout incomeStateLayout;

  @NonNull
  public final ConstraintLayout layoutWiki;

  @NonNull
  public final SkinCompatTextView textSlogan;

  /**
   * One of the two fields typed as ExpandableTextView. bind casts the found view to that class, so
   * a layout that gives this id a plain text view fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ExpandableTextView tvDividendPolicy;

  /**
   * Each value field such as tvEtfType has a matching ...Label field; both halves are looked up on
   * their own, so either one missing stops bind.
   */
  @NonNull
  public final SkinCompatTextView tvDividendPolicyLabel;

  @NonNull
  public final SkinCompatTextView tvEtfType;

  @NonNull
  public final SkinCompatTextView tvEtfTypeLabel;

  @NonNull
  public final SkinCompatTextView tvFeeRatio;

  @NonNull
  public final SkinCompatTextView tvFeeRatioLabel;

  @NonNull
  public final SkinCompatTextView tvFundManager;

  @NonNull
  public final SkinCompatTextView tvFundManagerLabel;

  @NonNull
  public final SkinCompatTextView tvFundScale;

  @NonNull
  public final SkinCompatTextView tvFundScaleLabel;

  @NonNull
  public final SkinCompatTextView tvIncomeRange;

  @NonNull
  public final ExpandableTextView tvInvestmentObjectiveContent;

  @NonNull
  public final SkinCompatTextView tvInvestmentObjectiveLabel;

  @NonNull
  public final SkinCompatTextView tvListingDate;

  @NonNull
  public final SkinCompatTextView tvListingDateLabel;

  @NonNull
  public final SkinCompatTextView tvNetAsset;

  @NonNull
  public final SkinCompatTextView tvNetAssetLabel;

  @NonNull
  public final SkinCompatTextView tvPublisher;

  @NonNull
  public final SkinCompatTextView tvPublisherLabel;

  @NonNull
  public final SkinCompatTextView tvReturnIncome;

  @NonNull
  public final SkinCompatTextView tvStockName;

  @NonNull
  public final SkinCompatTextView tvTargetIndex;

  @NonNull
  public final SkinCompatTextView tvTargetIndexLabel;

  @NonNull
  public final SkinCompatTextView tvTargetName;

  @NonNull
  public final SkinCompatTextView tvTitle;

  @NonNull
  public final SkinCompatView viewDividerWiki;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed
   * bind's null check.
   */
  private LayoutHkEtfProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkinCompatView divider1, @NonNull SkinCompatView divider2,
      @NonNull ImageView imageArrowRight, @NonNull ImageView imageCircle,
      @NonNull RecyclerView incomeRecyclerView, @NonNull StateLayout incomeStateLayout,
      @NonNull ConstraintLayout layoutWiki, @NonNull SkinCompatTextView textSlogan,
      @NonNull ExpandableTextView tvDividendPolicy,
      @NonNull SkinCompatTextView tvDividendPolicyLabel, @NonNull SkinCompatTextView tvEtfType,
      @NonNull SkinCompatTextView tvEtfTypeLabel, @NonNull SkinCompatTextView tvFeeRatio,
      @NonNull SkinCompatTextView tvFeeRatioLabel, @NonNull SkinCompatTextView tvFundManager,
      @NonNull SkinCompatTextView tvFundManagerLabel, @NonNull SkinCompatTextView tvFundScale,
      @NonNull SkinCompatTextView tvFundScaleLabel, @NonNull SkinCompatTextView tvIncomeRange,
      @NonNull ExpandableTextView tvInvestmentObjectiveContent,
      @NonNull SkinCompatTextView tvInvestmentObjectiveLabel,
      @NonNull SkinCompatTextView tvListingDate, @NonNull SkinCompatTextView tvListingDateLabel,
      @NonNull SkinCompatTextView tvNetAsset, @NonNull SkinCompatTextView tvNetAssetLabel,
      @NonNull SkinCompatTextView tvPublisher, @NonNull SkinCompatTextView tvPublisherLabel,
      @NonNull SkinCompatTextView tvReturnIncome, @NonNull SkinCompatTextView tvStockName,
      @NonNull SkinCompatTextView tvTargetIndex, @NonNull SkinCompatTextView tvTargetIndexLabel,
      @NonNull SkinCompatTextView tvTargetName, @NonNull SkinCompatTextView tvTitle,
      @NonNull SkinCompatView viewDividerWiki) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageArrowRight = imageArrowRight;
    this.imageCircle = imageCircle;
    this.incomeRecyclerView = incomeRecyclerView;
    this.incomeStateLayout = incomeStateLayout;
    this.layoutWiki = layoutWiki;
    this.textSlogan = textSlogan;
    this.tvDividendPolicy = tvDividendPolicy;
    this.tvDividendPolicyLabel = tvDividendPolicyLabel;
    this.tvEtfType = tvEtfType;
    this.tvEtfTypeLabel = tvEtfTypeLabel;
    this.tvFeeRatio = tvFeeRatio;
    this.tvFeeRatioLabel = tvFeeRatioLabel;
    this.tvFundManager = tvFundManager;
    this.tvFundManagerLabel = tvFundManagerLabel;
    this.tvFundScale = tvFundScale;
    this.tvFundScaleLabel = tvFundScaleLabel;
    this.tvIncomeRange = tvIncomeRange;
    this.tvInvestmentObjectiveContent = tvInvestmentObjectiveContent;
    this.tvInvestmentObjectiveLabel = tvInvestmentObjectiveLabel;
    this.tvListingDate = tvListingDate;
    this.tvListingDateLabel = tvListingDateLabel;
    this.tvNetAsset = tvNetAsset;
    this.tvNetAssetLabel = tvNetAssetLabel;
    this.tvPublisher = tvPublisher;
    this.tvPublisherLabel = tvPublisherLabel;
    this.tvReturnIncome = tvReturnIncome;
    this.tvStockName = tvStockName;
    this.tvTargetIndex = tvTargetIndex;
    this.tvTargetIndexLabel = tvTargetIndexLabel;
    this.tvTargetName = tvTargetName;
    this.tvTitle = tvTitle;
    this.viewDividerWiki = viewDividerWiki;
  }

  /**
   * Returns the same root passed to bind. When inflate was called with attachToParent false, the
   * caller must still add this view to a parent for anything to show.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root then gets no LayoutParams from a container and is not
   * attached; whoever adds it later supplies the layout parameters.
   */
  @NonNull
  public static LayoutHkEtfProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static LayoutHkEtfProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here with attachToRoot false so the inflater can give the root LayoutParams
    // suited to that parent without adding it yet; attaching is left to the step below.
    View root = inflater.inflate(R.layout.layout_hk_etf_profile, parent, false);
    // Attaching happens here rather than inside inflater.inflate because, with attachToRoot true,
    // inflate returns the parent instead of the new layout, and bind needs the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any expected id fails here, after inflation and any attaching are done.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one made by inflate. The cast of
   * rootView to ConstraintLayout happens only after all lookups succeed, so a root of another type
   * gets through the lookups and then fails with ClassCastException.
   */
  @NonNull
  public static LayoutHkEtfProfileBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup leave with break straight to the error code after
    // the block. On success the block returns, so the code after the block runs only on failure.
    // The label and the String variable later named missingId do not clash, because Java keeps
    // labels and variables in separate namespaces.
    missingId: {
      // findViewById searches rootView and all its descendants. The checks run in a fixed order,
      // so when several ids are missing only the first one reached is reported.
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

      id = R.id.income_recycler_view;
      RecyclerView incomeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (incomeRecyclerView == null) {
        break missingId;
      }

      id = R.id.income_state_layout;
      StateLayout incomeStateLayout = (StateLayout) rootView.findViewById(id);
      if (incomeStateLayout == null) {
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

      id = R.id.tv_dividend_policy;
      ExpandableTextView tvDividendPolicy = (ExpandableTextView) rootView.findViewById(id);
      if (tvDividendPolicy == null) {
        break missingId;
      }

      id = R.id.tv_dividend_policy_label;
      SkinCompatTextView tvDividendPolicyLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvDividendPolicyLabel == null) {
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

      id = R.id.tv_fee_ratio;
      SkinCompatTextView tvFeeRatio = (SkinCompatTextView) rootView.findViewById(id);
      if (tvFeeRatio == null) {
        break missingId;
      }

      id = R.id.tv_fee_ratio_label;
      SkinCompatTextView tvFeeRatioLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvFeeRatioLabel == null) {
        break missingId;
      }

      id = R.id.tv_fund_manager;
      SkinCompatTextView tvFundManager = (SkinCompatTextView) rootView.findViewById(id);
      if (tvFundManager == null) {
        break missingId;
      }

      id = R.id.tv_fund_manager_label;
      SkinCompatTextView tvFundManagerLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvFundManagerLabel == null) {
        break missingId;
      }

      id = R.id.tv_fund_scale;
      SkinCompatTextView tvFundScale = (SkinCompatTextView) rootView.findViewById(id);
      if (tvFundScale == null) {
        break missingId;
      }

      id = R.id.tv_fund_scale_label;
      SkinCompatTextView tvFundScaleLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvFundScaleLabel == null) {
        break missingId;
      }

      id = R.id.tv_income_range;
      SkinCompatTextView tvIncomeRange = (SkinCompatTextView) rootView.findViewById(id);
      if (tvIncomeRange == null) {
        break missingId;
      }

      id = R.id.tv_investment_objective_content;
      ExpandableTextView tvInvestmentObjectiveContent = (ExpandableTextView) rootView.findViewById(id);
      if (tvInvestmentObjectiveContent == null) {
        break missingId;
      }

      id = R.id.tv_investment_objective_label;
      SkinCompatTextView tvInvestmentObjectiveLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvInvestmentObjectiveLabel == null) {
        break missingId;
      }

      id = R.id.tv_listing_date;
      SkinCompatTextView tvListingDate = (SkinCompatTextView) rootView.findViewById(id);
      if (tvListingDate == null) {
        break missingId;
      }

      id = R.id.tv_listing_date_label;
      SkinCompatTextView tvListingDateLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvListingDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_net_asset;
      SkinCompatTextView tvNetAsset = (SkinCompatTextView) rootView.findViewById(id);
      if (tvNetAsset == null) {
        break missingId;
      }

      id = R.id.tv_net_asset_label;
      SkinCompatTextView tvNetAssetLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvNetAssetLabel == null) {
        break missingId;
      }

      id = R.id.tv_publisher;
      SkinCompatTextView tvPublisher = (SkinCompatTextView) rootView.findViewById(id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = R.id.tv_publisher_label;
      SkinCompatTextView tvPublisherLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvPublisherLabel == null) {
        break missingId;
      }

      id = R.id.tv_return_income;
      SkinCompatTextView tvReturnIncome = (SkinCompatTextView) rootView.findViewById(id);
      if (tvReturnIncome == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      SkinCompatTextView tvStockName = (SkinCompatTextView) rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_target_index;
      SkinCompatTextView tvTargetIndex = (SkinCompatTextView) rootView.findViewById(id);
      if (tvTargetIndex == null) {
        break missingId;
      }

      id = R.id.tv_target_index_label;
      SkinCompatTextView tvTargetIndexLabel = (SkinCompatTextView) rootView.findViewById(id);
      if (tvTargetIndexLabel == null) {
        break missingId;
      }

      id = R.id.tv_target_name;
      SkinCompatTextView tvTargetName = (SkinCompatTextView) rootView.findViewById(id);
      if (tvTargetName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SkinCompatTextView tvTitle = (SkinCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_wiki;
      SkinCompatView viewDividerWiki = (SkinCompatView) rootView.findViewById(id);
      if (viewDividerWiki == null) {
        break missingId;
      }

      // Reached only if all lookups found a view. Argument order must match the constructor's
      // parameter list exactly; many arguments share a type, so a swap would still compile and
      // leave fields pointing at the wrong views.
      return new LayoutHkEtfProfileBinding((ConstraintLayout) rootView, divider1, divider2,
          imageArrowRight, imageCircle, incomeRecyclerView, incomeStateLayout, layoutWiki,
          textSlogan, tvDividendPolicy, tvDividendPolicyLabel, tvEtfType, tvEtfTypeLabel, tvFeeRatio,
          tvFeeRatioLabel, tvFundManager, tvFundManagerLabel, tvFundScale, tvFundScaleLabel,
          tvIncomeRange, tvInvestmentObjectiveContent, tvInvestmentObjectiveLabel, tvListingDate,
          tvListingDateLabel, tvNetAsset, tvNetAssetLabel, tvPublisher, tvPublisherLabel,
          tvReturnIncome, tvStockName, tvTargetIndex, tvTargetIndexLabel, tvTargetName, tvTitle,
          viewDividerWiki);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full resource name, in the form package:id/entry, for example ending in id/tv_title if
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name rather than the raw integer, so the missing view can
    // be found in the layout file without looking up numbers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
