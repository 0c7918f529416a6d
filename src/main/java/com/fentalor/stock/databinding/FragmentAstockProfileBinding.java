/*
 * Holds typed references to the views of the fragment_astock_profile layout, whose root is a
 * NestedScrollView. Among them are skin-aware text views, icons, row containers, a dividend list,
 * two state layouts, an expandable text view and a HandicapView. The inflate overloads build the
 * layout and delegate to bind. bind looks up each required view by id in a fixed order, stops at
 * the first one that is absent, and throws with that view's resource name. Only when every lookup
 * succeeds does it call the private constructor, which stores the views in public final fields for
 * the fragment code to use.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.HandicapView;
import com.fentalor.stock.views.ExpandableTextView;
import com.fentalor.stock.views.state.StateLayout;
import com.brirotix.support.skin.widget.SkinCompatTextView;
import com.brirotix.support.skin.widget.SkinCompatView;

/**
 * Instances come only from bind, so every public field below is non-null once a binding exists.
 */
public final class FragmentAstockProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootScrollView;

  /**
   * The three arrow icons are bound from iv_arrow1, iv_arrow2 and iv_arrow3 in that order.
   * Renumbering the layout ids without changing bind would swap which field points at which icon.
   */
  @NonNull
  public final ImageView arrowIcon1;

  @NonNull
  public final ImageView arrowIcon2;

  @NonNull
  public final ImageView arrowIcon3;

  @NonNull
  public final SkinCompatTextView companyChairmanText;

  @NonNull
  public final SkinCompatTextView companyNameText;

  /**
   * Typed as HandicapView even though its name says layout, so the view with id conception_layout
   * must be that class or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final HandicapView conceptionLayout;

  @NonNull
  public final ImageView conceptionMoreIcon;

  @NonNull
  public final LinearLayout conceptionView;

  @NonNull
  public final LinearLayout dividendLayout;

  @NonNull
  public final SkinCompatTextView dividendMoreText;

  /**
   * A plain RecyclerView reference. bind only finds it and does not attach an adapter or layout
   * manager, so the owner must set them before the list can show rows.
   */
  @NonNull
  public final RecyclerView dividendRecyclerView;

  @NonNull
  public final SkinCompatView divider;

  @NonNull
  public final SkinCompatTextView floatHoldsLabel1Text;

  @NonNull
  public final SkinCompatTextView floatHoldsLabel2Text;

  @NonNull
  public final SkinCompatTextView floatHoldsText;

  /**
   * A ConstraintLayout Guideline is still a View with an id, so bind requires it to be present
   * like the visible views.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final SkinCompatTextView holdingEachText;

  @NonNull
  public final SkinCompatTextView holdsNumberText;

  @NonNull
  public final SkinCompatTextView industryLabelText;

  @NonNull
  public final ConstraintLayout industryView;

  @NonNull
  public final SkinCompatTextView industryNameText;

  @NonNull
  public final SkinCompatTextView launchDateText;

  /**
   * Declared as ExpandableTextView, not SkinCompatTextView like most text fields, so the
   * major_business_tv element must use that class.
   */
  @NonNull
  public final ExpandableTextView majorBusinessText;

  @NonNull
  public final SkinCompatTextView organHoldsLabel1Text;

  @NonNull
  public final SkinCompatTextView organHoldsLabel2Text;

  @NonNull
  public final ConstraintLayout organHoldsView;

  @NonNull
  public final SkinCompatTextView organHoldsText;

  @NonNull
  public final SkinCompatTextView pledgeNumLabelText;

  @NonNull
  public final SkinCompatTextView pledgeNumText;

  @NonNull
  public final SkinCompatTextView profileRocText;

  @NonNull
  public final LinearLayout shareHolderView;

  @NonNull
  public final ConstraintLayout stockFloatHolderView;

  @NonNull
  public final ConstraintLayout stockHolderView;

  @NonNull
  public final SkinCompatTextView stockHolderLabel1Text;

  @NonNull
  public final SkinCompatTextView stockHolderLabel2Text;

  @NonNull
  public final SkinCompatTextView stockHolderText;

  /**
   * Both StateLayout fields are bound from state_dividend_layout and state_share_layout. Which one
   * wraps which content follows from the layout file, not from this class.
   */
  @NonNull
  public final StateLayout stateDividendLayout;

  @NonNull
  public final StateLayout stateShareLayout;

  @NonNull
  public final SkinCompatTextView topHolderText;

  /**
   * The parameters run in field order, and bind passes its locals in this same order. Many
   * parameters share the SkinCompatTextView type, so two swapped arguments would still compile and
   * silently bind the wrong views. Edit this list and the call in bind together.
   */
  private FragmentAstockProfileBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull ImageView arrowIcon1, @NonNull ImageView arrowIcon2, @NonNull ImageView arrowIcon3,
      @NonNull SkinCompatTextView companyChairmanText,
      @NonNull SkinCompatTextView companyNameText, @NonNull HandicapView conceptionLayout,
      @NonNull ImageView conceptionMoreIcon, @NonNull LinearLayout conceptionView,
      @NonNull LinearLayout dividendLayout, @NonNull SkinCompatTextView dividendMoreText,
      @NonNull RecyclerView dividendRecyclerView, @NonNull SkinCompatView divider,
      @NonNull SkinCompatTextView floatHoldsLabel1Text,
      @NonNull SkinCompatTextView floatHoldsLabel2Text, @NonNull SkinCompatTextView floatHoldsText,
      @NonNull Guideline guideLine, @NonNull SkinCompatTextView holdingEachText,
      @NonNull SkinCompatTextView holdsNumberText, @NonNull SkinCompatTextView industryLabelText,
      @NonNull ConstraintLayout industryView, @NonNull SkinCompatTextView industryNameText,
      @NonNull SkinCompatTextView launchDateText, @NonNull ExpandableTextView majorBusinessText,
      @NonNull SkinCompatTextView organHoldsLabel1Text,
      @NonNull SkinCompatTextView organHoldsLabel2Text,
      @NonNull ConstraintLayout organHoldsView, @NonNull SkinCompatTextView organHoldsText,
      @NonNull SkinCompatTextView pledgeNumLabelText, @NonNull SkinCompatTextView pledgeNumText,
      @NonNull SkinCompatTextView profileRocText, @NonNull LinearLayout shareHolderView,
      @NonNull ConstraintLayout stockFloatHolderView, @NonNull ConstraintLayout stockHolderView,
      @NonNull SkinCompatTextView stockHolderLabel1Text,
      @NonNull SkinCompatTextView stockHolderLabel2Text, @NonNull SkinCompatTextView stockHolderText,
      @NonNull StateLayout stateDividendLayout, @NonNull StateLayout stateShareLayout,
      @NonNull SkinCompatTextView topHolderText) {
    // Each field is assigned exactly once. Because the fields are final, a binding can never be
    // pointed at a different view after construction.
    this.rootScrollView = rootScrollView;
    this.arrowIcon1 = arrowIcon1;
    this.arrowIcon2 = arrowIcon2;
    this.arrowIcon3 = arrowIcon3;
    this.companyChairmanText = companyChairmanText;
    this.companyNameText = companyNameText;
    this.conceptionLayout = conceptionLayout;
    this.conceptionMoreIcon = conceptionMoreIcon;
    this.conceptionView = conceptionView;
    this.dividendLayout = dividendLayout;
    this.dividendMoreText = dividendMoreText;
    this.dividendRecyclerView = dividendRecyclerView;
    this.divider = divider;
    this.floatHoldsLabel1Text = floatHoldsLabel1Text;
    this.floatHoldsLabel2Text = floatHoldsLabel2Text;
    this.floatHoldsText = floatHoldsText;
    this.guideLine = guideLine;
    this.holdingEachText = holdingEachText;
    this.holdsNumberText = holdsNumberText;
    this.industryLabelText = industryLabelText;
    this.industryView = industryView;
    this.industryNameText = industryNameText;
    this.launchDateText = launchDateText;
    this.majorBusinessText = majorBusinessText;
    this.organHoldsLabel1Text = organHoldsLabel1Text;
    this.organHoldsLabel2Text = organHoldsLabel2Text;
    this.organHoldsView = organHoldsView;
    this.organHoldsText = organHoldsText;
    this.pledgeNumLabelText = pledgeNumLabelText;
    this.pledgeNumText = pledgeNumText;
    this.profileRocText = profileRocText;
    this.shareHolderView = shareHolderView;
    this.stockFloatHolderView = stockFloatHolderView;
    this.stockHolderView = stockHolderView;
    this.stockHolderLabel1Text = stockHolderLabel1Text;
    this.stockHolderLabel2Text = stockHolderLabel2Text;
    this.stockHolderText = stockHolderText;
    this.stateDividendLayout = stateDividendLayout;
    this.stateShareLayout = stateShareLayout;
    this.topHolderText = topHolderText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view that was inflated or passed to bind. Callers use it as the
    // fragment's content view.
    return rootScrollView;
  }

  @NonNull
  public static FragmentAstockProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root then has no layout params from a parent
    // until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAstockProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is left
    // to the line below, which runs only when attachToParent is true and therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_astock_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAstockProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in the sorted order of the resource names, not in field order. When
      // several views are missing, the message names the first one in this sequence. For example,
      // with both iv_arrow1 and view_stock_holder absent, the break happens at iv_arrow1 and that
      // is the name reported.
      id = R.id.company_chairman_tv;
      SkinCompatTextView companyChairmanText = (SkinCompatTextView) rootView.findViewById(id);
      if (companyChairmanText == null) {
        break missingId;
      }

      id = R.id.company_name_tv;
      SkinCompatTextView companyNameText = (SkinCompatTextView) rootView.findViewById(id);
      if (companyNameText == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so this view may sit at any depth.
      // The cast to HandicapView runs only after the null check, and a view of the wrong type
      // throws ClassCastException.
      id = R.id.conception_layout;
      HandicapView conceptionLayout = (HandicapView) rootView.findViewById(id);
      if (conceptionLayout == null) {
        break missingId;
      }

      id = R.id.conception_more_iv;
      ImageView conceptionMoreIcon = (ImageView) rootView.findViewById(id);
      if (conceptionMoreIcon == null) {
        break missingId;
      }

      id = R.id.conception_view;
      LinearLayout conceptionView = (LinearLayout) rootView.findViewById(id);
      if (conceptionView == null) {
        break missingId;
      }

      id = R.id.dividend_layout;
      LinearLayout dividendLayout = (LinearLayout) rootView.findViewById(id);
      if (dividendLayout == null) {
        break missingId;
      }

      id = R.id.dividend_more_tv;
      SkinCompatTextView dividendMoreText = (SkinCompatTextView) rootView.findViewById(id);
      if (dividendMoreText == null) {
        break missingId;
      }

      // Only presence is checked here. An empty list is still a successful bind, because the
      // RecyclerView exists even with no data.
      id = R.id.dividend_recycler_view;
      RecyclerView dividendRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (dividendRecyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      SkinCompatView divider = (SkinCompatView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The guideline must carry this id in the layout. A guideline that only positions other
      // views but has no id would make bind throw.
      id = R.id.guide_line;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.holding_each_tv;
      SkinCompatTextView holdingEachText = (SkinCompatTextView) rootView.findViewById(id);
      if (holdingEachText == null) {
        break missingId;
      }

      id = R.id.holds_number_tv;
      SkinCompatTextView holdsNumberText = (SkinCompatTextView) rootView.findViewById(id);
      if (holdsNumberText == null) {
        break missingId;
      }

      id = R.id.industry_label_tv;
      SkinCompatTextView industryLabelText = (SkinCompatTextView) rootView.findViewById(id);
      if (industryLabelText == null) {
        break missingId;
      }

      id = R.id.industry_name_tv;
      SkinCompatTextView industryNameText = (SkinCompatTextView) rootView.findViewById(id);
      if (industryNameText == null) {
        break missingId;
      }

      // The arrow ids are checked before launch_date_tv and the later ids, so a missing arrow is
      // reported ahead of any missing tv_ or view_ id.
      id = R.id.iv_arrow1;
      ImageView arrowIcon1 = (ImageView) rootView.findViewById(id);
      if (arrowIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView arrowIcon2 = (ImageView) rootView.findViewById(id);
      if (arrowIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      ImageView arrowIcon3 = (ImageView) rootView.findViewById(id);
      if (arrowIcon3 == null) {
        break missingId;
      }

      id = R.id.launch_date_tv;
      SkinCompatTextView launchDateText = (SkinCompatTextView) rootView.findViewById(id);
      if (launchDateText == null) {
        break missingId;
      }

      // The cast here is to ExpandableTextView. Changing that element in the layout to an ordinary
      // text view would fail with ClassCastException, not NullPointerException.
      id = R.id.major_business_tv;
      ExpandableTextView majorBusinessText = (ExpandableTextView) rootView.findViewById(id);
      if (majorBusinessText == null) {
        break missingId;
      }

      id = R.id.pledge_num_label_tv;
      SkinCompatTextView pledgeNumLabelText = (SkinCompatTextView) rootView.findViewById(id);
      if (pledgeNumLabelText == null) {
        break missingId;
      }

      id = R.id.pledge_num_tv;
      SkinCompatTextView pledgeNumText = (SkinCompatTextView) rootView.findViewById(id);
      if (pledgeNumText == null) {
        break missingId;
      }

      id = R.id.profile_roc;
      SkinCompatTextView profileRocText = (SkinCompatTextView) rootView.findViewById(id);
      if (profileRocText == null) {
        break missingId;
      }

      id = R.id.share_holder_view;
      LinearLayout shareHolderView = (LinearLayout) rootView.findViewById(id);
      if (shareHolderView == null) {
        break missingId;
      }

      // The two state layouts are required views like the rest. bind does not set any state on
      // them; they are passed on to the constructor as found.
      id = R.id.state_dividend_layout;
      StateLayout stateDividendLayout = (StateLayout) rootView.findViewById(id);
      if (stateDividendLayout == null) {
        break missingId;
      }

      id = R.id.state_share_layout;
      StateLayout stateShareLayout = (StateLayout) rootView.findViewById(id);
      if (stateShareLayout == null) {
        break missingId;
      }

      id = R.id.top_holder_tv;
      SkinCompatTextView topHolderText = (SkinCompatTextView) rootView.findViewById(id);
      if (topHolderText == null) {
        break missingId;
      }

      // The float, organ and stock-holder groups each need a value view and two label views, and
      // each missing view stops the bind at its own id.
      id = R.id.tv_float_holds;
      SkinCompatTextView floatHoldsText = (SkinCompatTextView) rootView.findViewById(id);
      if (floatHoldsText == null) {
        break missingId;
      }

      id = R.id.tv_float_holds_label1;
      SkinCompatTextView floatHoldsLabel1Text = (SkinCompatTextView) rootView.findViewById(id);
      if (floatHoldsLabel1Text == null) {
        break missingId;
      }

      id = R.id.tv_float_holds_label2;
      SkinCompatTextView floatHoldsLabel2Text = (SkinCompatTextView) rootView.findViewById(id);
      if (floatHoldsLabel2Text == null) {
        break missingId;
      }

      id = R.id.tv_organ_holds;
      SkinCompatTextView organHoldsText = (SkinCompatTextView) rootView.findViewById(id);
      if (organHoldsText == null) {
        break missingId;
      }

      id = R.id.tv_organ_holds_label1;
      SkinCompatTextView organHoldsLabel1Text = (SkinCompatTextView) rootView.findViewById(id);
      if (organHoldsLabel1Text == null) {
        break missingId;
      }

      id = R.id.tv_organ_holds_label2;
      SkinCompatTextView organHoldsLabel2Text = (SkinCompatTextView) rootView.findViewById(id);
      if (organHoldsLabel2Text == null) {
        break missingId;
      }

      id = R.id.tv_stock_holder;
      SkinCompatTextView stockHolderText = (SkinCompatTextView) rootView.findViewById(id);
      if (stockHolderText == null) {
        break missingId;
      }

      id = R.id.tv_stock_holder_label1;
      SkinCompatTextView stockHolderLabel1Text = (SkinCompatTextView) rootView.findViewById(id);
      if (stockHolderLabel1Text == null) {
        break missingId;
      }

      id = R.id.tv_stock_holder_label2;
      SkinCompatTextView stockHolderLabel2Text = (SkinCompatTextView) rootView.findViewById(id);
      if (stockHolderLabel2Text == null) {
        break missingId;
      }

      // The four view_ containers come last. They are reported as missing only if every earlier
      // lookup succeeded.
      id = R.id.view_industry;
      ConstraintLayout industryView = (ConstraintLayout) rootView.findViewById(id);
      if (industryView == null) {
        break missingId;
      }

      id = R.id.view_organ_holds;
      ConstraintLayout organHoldsView = (ConstraintLayout) rootView.findViewById(id);
      if (organHoldsView == null) {
        break missingId;
      }

      id = R.id.view_stock_float_holder;
      ConstraintLayout stockFloatHolderView = (ConstraintLayout) rootView.findViewById(id);
      if (stockFloatHolderView == null) {
        break missingId;
      }

      id = R.id.view_stock_holder;
      ConstraintLayout stockHolderView = (ConstraintLayout) rootView.findViewById(id);
      if (stockHolderView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all the lookups pass. A root of another
      // type therefore fails here, after the searches and not before them.
      return new FragmentAstockProfileBinding((NestedScrollView) rootView, arrowIcon1, arrowIcon2,
          arrowIcon3, companyChairmanText, companyNameText, conceptionLayout, conceptionMoreIcon,
          conceptionView, dividendLayout, dividendMoreText, dividendRecyclerView, divider,
          floatHoldsLabel1Text, floatHoldsLabel2Text, floatHoldsText, guideLine, holdingEachText,
          holdsNumberText, industryLabelText, industryView, industryNameText, launchDateText,
          majorBusinessText, organHoldsLabel1Text, organHoldsLabel2Text, organHoldsView,
          organHoldsText, pledgeNumLabelText, pledgeNumText, profileRocText, shareHolderView,
          stockFloatHolderView, stockHolderView, stockHolderLabel1Text, stockHolderLabel2Text,
          stockHolderText, stateDividendLayout, stateShareLayout, topHolderText);
    }
    // id still holds the value set just before the break. For example, if only view_stock_holder
    // is absent, the message names "com.fentalor.stock:id/view_stock_holder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
