/*
 * Collects the profile layout's root and a long list of named child views into one object of typed
 * final fields. bind walks the required IDs one by one inside a labeled block and records each ID
 * before its lookup. On the first absent view it leaves the block and throws with that ID's
 * resource name. Only when every lookup succeeds does it cast the root and call the private
 * constructor. The inflate overloads only create the tree and delegate to bind, and since the
 * fields are final, each binding keeps the views of the tree it was built from.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.ExpandableTextView;
import com.fentalor.stock.views.state.StateLayout;
import com.brirotix.support.skin.widget.SkinCompatLinearLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;
import com.brirotix.support.skin.widget.SkinCompatView;

public final class FragmentStockProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it with the same view it searched, cast
   * to SkinCompatLinearLayout.
   */
  @NonNull
  private final SkinCompatLinearLayout rootView;

  @NonNull
  public final SkinCompatTextView companyChairmanTv;

  @NonNull
  public final SkinCompatTextView companyNameTv;

  /**
   * Looked up under R.id.container in this layout as a NestedScrollView; the container binding
   * uses an ID of the same name for a FrameLayout, which works because each bind searches only its
   * own tree.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final LinearLayout dividendLayout;

  /**
   * dividendMoreTv, repurchaseMoreTv, shareholdersMoreTv and splitJoinMoreTv are fetched
   * separately, and the binding adds no listeners, so any click handling is set by callers.
   */
  @NonNull
  public final SkinCompatTextView dividendMoreTv;

  @NonNull
  public final RecyclerView dividendRecyclerView;

  @NonNull
  public final SkinCompatView divider;

  /**
   * A Guideline is a View, so findViewById returns it like any other child, and bind requires it
   * just as it requires the visible views.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final SkinCompatTextView industryLabelTv;

  @NonNull
  public final SkinCompatTextView industryNameTv;

  @NonNull
  public final SkinCompatTextView labelBoardAnnouncement;

  @NonNull
  public final SkinCompatTextView labelEffectiveDate;

  @NonNull
  public final SkinCompatTextView launchDateTv;

  @NonNull
  public final RecyclerView legalRecyclerView;

  /**
   * findViewById infers the declared type, so a view of another class under major_business_tv
   * fails with ClassCastException at its assignment in bind rather than with the missing-view
   * error.
   */
  @NonNull
  public final ExpandableTextView majorBusinessTv;

  @NonNull
  public final SkinCompatTextView nameTv;

  @NonNull
  public final SkinCompatTextView profileRoc;

  @NonNull
  public final LinearLayout repurchaseLayout;

  @NonNull
  public final SkinCompatTextView repurchaseMoreTv;

  @NonNull
  public final RecyclerView repurchaseRecyclerView;

  /**
   * shareHolderView and stateShareLayout are related only by name; bind links no fields to one
   * another, and each is located by its own ID.
   */
  @NonNull
  public final LinearLayout shareHolderView;

  @NonNull
  public final SkinCompatTextView shareholdersMoreTv;

  @NonNull
  public final LinearLayout splitJoinLayout;

  @NonNull
  public final SkinCompatTextView splitJoinMoreTv;

  @NonNull
  public final RecyclerView splitJoinRecyclerView;

  /**
   * Unlike the picker binding, where the root is itself a StateLayout, these state layouts are
   * children located by ID, each independent of the others.
   */
  @NonNull
  public final StateLayout stateDividendLayout;

  @NonNull
  public final StateLayout stateRepurchaseLayout;

  @NonNull
  public final StateLayout stateShareLayout;

  @NonNull
  public final StateLayout stateSplitJoinLayout;

  @NonNull
  public final SkinCompatTextView tvBonusTransfer;

  @NonNull
  public final SkinCompatTextView tvCompanyProfile;

  @NonNull
  public final SkinCompatTextView tvFoldJoinStock;

  @NonNull
  public final SkinCompatTextView tvInfoSource;

  @NonNull
  public final SkinCompatTextView tvLegendLabel4;

  @NonNull
  public final SkinCompatTextView tvLegendTitle;

  @NonNull
  public final SkinCompatTextView tvProportion;

  @NonNull
  public final SkinCompatTextView tvPublishData;

  @NonNull
  public final SkinCompatTextView tvRepurchaseCurrency;

  @NonNull
  public final ConstraintLayout viewIndustry;

  /**
   * Takes every view already found and type-checked by bind; being private, it is reached only
   * through bind, so no instance is built with a null field.
   */
  private FragmentStockProfileBinding(@NonNull SkinCompatLinearLayout rootView,
      @NonNull SkinCompatTextView companyChairmanTv, @NonNull SkinCompatTextView companyNameTv,
      @NonNull NestedScrollView container, @NonNull LinearLayout dividendLayout,
      @NonNull SkinCompatTextView dividendMoreTv, @NonNull RecyclerView dividendRecyclerView,
      @NonNull SkinCompatView divider, @NonNull Guideline guideLine,
      @NonNull SkinCompatTextView industryLabelTv, @NonNull SkinCompatTextView industryNameTv,
      @NonNull SkinCompatTextView labelBoardAnnouncement,
      @NonNull SkinCompatTextView labelEffectiveDate, @NonNull SkinCompatTextView launchDateTv,
      @NonNull RecyclerView legalRecyclerView, @NonNull ExpandableTextView majorBusinessTv,
      @NonNull SkinCompatTextView nameTv, @NonNull SkinCompatTextView profileRoc,
      @NonNull LinearLayout repurchaseLayout, @NonNull SkinCompatTextView repurchaseMoreTv,
      @NonNull RecyclerView repurchaseRecyclerView, @NonNull LinearLayout shareHolderView,
      @NonNull SkinCompatTextView shareholdersMoreTv, @NonNull LinearLayout splitJoinLayout,
      @NonNull SkinCompatTextView splitJoinMoreTv, @NonNull RecyclerView splitJoinRecyclerView,
      @NonNull StateLayout stateDividendLayout, @NonNull StateLayout stateRepurchaseLayout,
      @NonNull StateLayout stateShareLayout, @NonNull StateLayout stateSplitJoinLayout,
      @NonNull SkinCompatTextView tvBonusTransfer, @NonNull SkinCompatTextView tvCompanyProfile,
      @NonNull SkinCompatTextView tvFoldJoinStock, @NonNull SkinCompatTextView tvInfoSource,
      @NonNull SkinCompatTextView tvLegendLabel4, @NonNull SkinCompatTextView tvLegendTitle,
      @NonNull SkinCompatTextView tvProportion, @NonNull SkinCompatTextView tvPublishData,
      @NonNull SkinCompatTextView tvRepurchaseCurrency,
      @NonNull ConstraintLayout viewIndustry) {
    // The constructor only stores references and changes no view state, so building a binding has
    // no effect on what is shown.
    this.rootView = rootView;
    this.companyChairmanTv = companyChairmanTv;
    this.companyNameTv = companyNameTv;
    this.container = container;
    this.dividendLayout = dividendLayout;
    this.dividendMoreTv = dividendMoreTv;
    this.dividendRecyclerView = dividendRecyclerView;
    this.divider = divider;
    this.guideLine = guideLine;
    this.industryLabelTv = industryLabelTv;
    this.industryNameTv = industryNameTv;
    this.labelBoardAnnouncement = labelBoardAnnouncement;
    this.labelEffectiveDate = labelEffectiveDate;
    this.launchDateTv = launchDateTv;
    this.legalRecyclerView = legalRecyclerView;
    this.majorBusinessTv = majorBusinessTv;
    this.nameTv = nameTv;
    this.profileRoc = profileRoc;
    this.repurchaseLayout = repurchaseLayout;
    this.repurchaseMoreTv = repurchaseMoreTv;
    this.repurchaseRecyclerView = repurchaseRecyclerView;
    this.shareHolderView = shareHolderView;
    this.shareholdersMoreTv = shareholdersMoreTv;
    this.splitJoinLayout = splitJoinLayout;
    this.splitJoinMoreTv = splitJoinMoreTv;
    this.splitJoinRecyclerView = splitJoinRecyclerView;
    this.stateDividendLayout = stateDividendLayout;
    this.stateRepurchaseLayout = stateRepurchaseLayout;
    this.stateShareLayout = stateShareLayout;
    this.stateSplitJoinLayout = stateSplitJoinLayout;
    this.tvBonusTransfer = tvBonusTransfer;
    this.tvCompanyProfile = tvCompanyProfile;
    this.tvFoldJoinStock = tvFoldJoinStock;
    this.tvInfoSource = tvInfoSource;
    this.tvLegendLabel4 = tvLegendLabel4;
    this.tvLegendTitle = tvLegendTitle;
    this.tvProportion = tvProportion;
    this.tvPublishData = tvPublishData;
    this.tvRepurchaseCurrency = tvRepurchaseCurrency;
    this.viewIndustry = viewIndustry;
  }

  /**
   * Returns the root cast in bind, with the return type narrowed from the View that ViewBinding
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public SkinCompatLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent the inflater has no parent to derive layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root itself, which is what
    // bind expects; when attachToParent is set, the root is added afterwards, and a null parent
    // then fails at addView.
    View root = inflater.inflate(R.layout.fragment_stock_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was attached, because the inflater returned
    // it rather than the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStockProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs: any failed lookup breaks out to the throw
    // below, and the block cannot end normally because its last statement is a return.
    missingId: {
      id = R.id.company_chairman_tv;
      // Lookups run in field-name order, and only the first absent view is reported. For example,
      // if both dividend_more_tv and guide_line are missing, id still holds dividend_more_tv when
      // the break occurs, so the message names that one, and the later gap shows up only after it
      // is fixed.
      SkinCompatTextView companyChairmanTv = rootView.findViewById(id);
      if (companyChairmanTv == null) {
        break missingId;
      }

      id = R.id.company_name_tv;
      SkinCompatTextView companyNameTv = rootView.findViewById(id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.container;
      // findViewById checks the root and then its descendants, so an ID placed on the root view
      // itself would also be found.
      NestedScrollView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dividend_layout;
      LinearLayout dividendLayout = rootView.findViewById(id);
      if (dividendLayout == null) {
        break missingId;
      }

      id = R.id.dividend_more_tv;
      SkinCompatTextView dividendMoreTv = rootView.findViewById(id);
      if (dividendMoreTv == null) {
        break missingId;
      }

      id = R.id.dividend_recycler_view;
      // Each RecyclerView is only located here; adapters and layout managers are left for the
      // caller to attach.
      RecyclerView dividendRecyclerView = rootView.findViewById(id);
      if (dividendRecyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      SkinCompatView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.industry_label_tv;
      SkinCompatTextView industryLabelTv = rootView.findViewById(id);
      if (industryLabelTv == null) {
        break missingId;
      }

      id = R.id.industry_name_tv;
      SkinCompatTextView industryNameTv = rootView.findViewById(id);
      if (industryNameTv == null) {
        break missingId;
      }

      id = R.id.label_board_announcement;
      SkinCompatTextView labelBoardAnnouncement = rootView.findViewById(id);
      if (labelBoardAnnouncement == null) {
        break missingId;
      }

      id = R.id.label_effective_date;
      SkinCompatTextView labelEffectiveDate = rootView.findViewById(id);
      if (labelEffectiveDate == null) {
        break missingId;
      }

      id = R.id.launch_date_tv;
      SkinCompatTextView launchDateTv = rootView.findViewById(id);
      if (launchDateTv == null) {
        break missingId;
      }

      id = R.id.legal_recycler_view;
      RecyclerView legalRecyclerView = rootView.findViewById(id);
      if (legalRecyclerView == null) {
        break missingId;
      }

      id = R.id.major_business_tv;
      ExpandableTextView majorBusinessTv = rootView.findViewById(id);
      if (majorBusinessTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      SkinCompatTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.profile_roc;
      SkinCompatTextView profileRoc = rootView.findViewById(id);
      if (profileRoc == null) {
        break missingId;
      }

      id = R.id.repurchase_layout;
      LinearLayout repurchaseLayout = rootView.findViewById(id);
      if (repurchaseLayout == null) {
        break missingId;
      }

      id = R.id.repurchase_more_tv;
      SkinCompatTextView repurchaseMoreTv = rootView.findViewById(id);
      if (repurchaseMoreTv == null) {
        break missingId;
      }

      id = R.id.repurchase_recycler_view;
      RecyclerView repurchaseRecyclerView = rootView.findViewById(id);
      if (repurchaseRecyclerView == null) {
        break missingId;
      }

      id = R.id.share_holder_view;
      // share_holder_view is typed as a plain LinearLayout while most text views here are
      // SkinCompatTextView; the declared type decides which class the found view must be.
      LinearLayout shareHolderView = rootView.findViewById(id);
      if (shareHolderView == null) {
        break missingId;
      }

      id = R.id.shareholders_more_tv;
      SkinCompatTextView shareholdersMoreTv = rootView.findViewById(id);
      if (shareholdersMoreTv == null) {
        break missingId;
      }

      id = R.id.split_join_layout;
      LinearLayout splitJoinLayout = rootView.findViewById(id);
      if (splitJoinLayout == null) {
        break missingId;
      }

      id = R.id.split_join_more_tv;
      SkinCompatTextView splitJoinMoreTv = rootView.findViewById(id);
      if (splitJoinMoreTv == null) {
        break missingId;
      }

      id = R.id.split_join_recycler_view;
      RecyclerView splitJoinRecyclerView = rootView.findViewById(id);
      if (splitJoinRecyclerView == null) {
        break missingId;
      }

      id = R.id.state_dividend_layout;
      // The state layouts are checked in a row, so a missing one stops the walk before any tv_
      // view is examined.
      StateLayout stateDividendLayout = rootView.findViewById(id);
      if (stateDividendLayout == null) {
        break missingId;
      }

      id = R.id.state_repurchase_layout;
      StateLayout stateRepurchaseLayout = rootView.findViewById(id);
      if (stateRepurchaseLayout == null) {
        break missingId;
      }

      id = R.id.state_share_layout;
      StateLayout stateShareLayout = rootView.findViewById(id);
      if (stateShareLayout == null) {
        break missingId;
      }

      id = R.id.state_split_join_layout;
      StateLayout stateSplitJoinLayout = rootView.findViewById(id);
      if (stateSplitJoinLayout == null) {
        break missingId;
      }

      id = R.id.tv_bonus_transfer;
      SkinCompatTextView tvBonusTransfer = rootView.findViewById(id);
      if (tvBonusTransfer == null) {
        break missingId;
      }

      id = R.id.tv_company_profile;
      SkinCompatTextView tvCompanyProfile = rootView.findViewById(id);
      if (tvCompanyProfile == null) {
        break missingId;
      }

      id = R.id.tv_fold_join_stock;
      SkinCompatTextView tvFoldJoinStock = rootView.findViewById(id);
      if (tvFoldJoinStock == null) {
        break missingId;
      }

      id = R.id.tv_info_source;
      SkinCompatTextView tvInfoSource = rootView.findViewById(id);
      if (tvInfoSource == null) {
        break missingId;
      }

      id = R.id.tv_legend_label4;
      SkinCompatTextView tvLegendLabel4 = rootView.findViewById(id);
      if (tvLegendLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_legend_title;
      SkinCompatTextView tvLegendTitle = rootView.findViewById(id);
      if (tvLegendTitle == null) {
        break missingId;
      }

      id = R.id.tv_proportion;
      SkinCompatTextView tvProportion = rootView.findViewById(id);
      if (tvProportion == null) {
        break missingId;
      }

      id = R.id.tv_publish_data;
      SkinCompatTextView tvPublishData = rootView.findViewById(id);
      if (tvPublishData == null) {
        break missingId;
      }

      id = R.id.tv_repurchase_currency;
      SkinCompatTextView tvRepurchaseCurrency = rootView.findViewById(id);
      if (tvRepurchaseCurrency == null) {
        break missingId;
      }

      id = R.id.view_industry;
      // Last lookup; passing this check means every required view exists with the expected type,
      // since a wrong type would already have thrown at its assignment.
      ConstraintLayout viewIndustry = rootView.findViewById(id);
      if (viewIndustry == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // root of the wrong class, which would throw ClassCastException here.
      return new FragmentStockProfileBinding((SkinCompatLinearLayout) rootView, companyChairmanTv,
          companyNameTv, container, dividendLayout, dividendMoreTv, dividendRecyclerView, divider,
          guideLine, industryLabelTv, industryNameTv, labelBoardAnnouncement, labelEffectiveDate,
          launchDateTv, legalRecyclerView, majorBusinessTv, nameTv, profileRoc, repurchaseLayout,
          repurchaseMoreTv, repurchaseRecyclerView, shareHolderView, shareholdersMoreTv,
          splitJoinLayout, splitJoinMoreTv, splitJoinRecyclerView, stateDividendLayout,
          stateRepurchaseLayout, stateShareLayout, stateSplitJoinLayout, tvBonusTransfer,
          tvCompanyProfile, tvFoldJoinStock, tvInfoSource, tvLegendLabel4, tvLegendTitle,
          tvProportion, tvPublishData, tvRepurchaseCurrency, viewIndustry);
    }
    // getResourceName gives the full name of the stored ID, ending in id/ plus the entry, for
    // example id/tv_proportion, so the NullPointerException tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
