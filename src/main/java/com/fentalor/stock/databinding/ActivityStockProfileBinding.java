/*
 * Gives callers typed, non-null references to the views of the stock profile screen, so they do
 * not have to repeat findViewById. The inflate overloads build the view tree from
 * R.layout.activity_stock_profile and hand its root to bind. bind looks up every required id and
 * then either passes all the views to the private constructor or throws, naming the id it could
 * not find. Every field is final and set once, so a binding either holds every view or is never
 * created. bind also requires the root to be a LinearLayout, because it casts the root to that
 * type.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.views.ExpandableTextView;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;
import com.fentalor.stock.views.state.StateLayout;

/**
 * Each public field points to a view inside the tree returned by getRoot, and the binding holds no
 * other state. Calling bind again on the same unchanged root yields the same view objects.
 */
public final class ActivityStockProfileBinding implements ViewBinding {
  /**
   * Holds the view given to bind, already cast to LinearLayout. It is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields follow the alphabetical order of their layout ids. This is the same order as the
   * constructor parameters and the lookups in bind.
   */
  @NonNull
  public final LinearLayout businessDataView;

  @NonNull
  public final TextView businessMoreTv;

  @NonNull
  public final TextView companyChairmanTv;

  @NonNull
  public final TextView companyNameTv;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final LinearLayout dividendLayout;

  @NonNull
  public final TextView dividendMoreTv;

  @NonNull
  public final RecyclerView dividendRecyclerView;

  @NonNull
  public final HVScrolllView hvsTitleScrollview;

  @NonNull
  public final TextView industryNameTv;

  @NonNull
  public final TextView launchDateTv;

  @NonNull
  public final HVSRecyclerView legalRecyclerView;

  @NonNull
  public final ExpandableTextView majorBusinessTv;

  @NonNull
  public final RecyclerView majorRecyclerView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView profileRoc;

  @NonNull
  public final HVScrollLayout recyclerViewTitle;

  @NonNull
  public final LinearLayout repurchaseLayout;

  @NonNull
  public final TextView repurchaseMoreTv;

  @NonNull
  public final RecyclerView repurchaseRecyclerView;

  @NonNull
  public final LinearLayout shareHolderView;

  @NonNull
  public final TextView shareholdersMoreTv;

  @NonNull
  public final LinearLayout splitJoinLayout;

  @NonNull
  public final TextView splitJoinMoreTv;

  @NonNull
  public final RecyclerView splitJoinRecyclerView;

  /**
   * Five StateLayout fields share one type, so only their ids tell them apart. If two of them were
   * swapped in the constructor call, the code would still compile without any error.
   */
  @NonNull
  public final StateLayout stateBusinessLayout;

  @NonNull
  public final StateLayout stateDividendLayout;

  @NonNull
  public final StateLayout stateRepurchaseLayout;

  @NonNull
  public final StateLayout stateShareLayout;

  @NonNull
  public final StateLayout stateSplitJoinLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvCurrencyType;

  @NonNull
  public final TextView tvDateMajor;

  @NonNull
  public final TextView tvInfoSource;

  @NonNull
  public final TextView tvLegendLabel4;

  @NonNull
  public final TextView tvLegendTitle;

  @NonNull
  public final TextView tvRepurchaseCurrency;

  /**
   * Only bind calls this constructor, and it stores each argument unchanged. Many parameters share
   * a type, such as the many TextViews, so an argument moved to the wrong position still compiles
   * but binds the wrong view. A new view must therefore go in at the same position in this
   * parameter list, in the assignments and in the call in bind.
   */
  private ActivityStockProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout businessDataView, @NonNull TextView businessMoreTv,
      @NonNull TextView companyChairmanTv, @NonNull TextView companyNameTv,
      @NonNull NestedScrollView container, @NonNull LinearLayout dividendLayout,
      @NonNull TextView dividendMoreTv, @NonNull RecyclerView dividendRecyclerView,
      @NonNull HVScrolllView hvsTitleScrollview, @NonNull TextView industryNameTv,
      @NonNull TextView launchDateTv, @NonNull HVSRecyclerView legalRecyclerView,
      @NonNull ExpandableTextView majorBusinessTv, @NonNull RecyclerView majorRecyclerView,
      @NonNull TextView nameTv, @NonNull PieChart pieChart, @NonNull TextView profileRoc,
      @NonNull HVScrollLayout recyclerViewTitle, @NonNull LinearLayout repurchaseLayout,
      @NonNull TextView repurchaseMoreTv, @NonNull RecyclerView repurchaseRecyclerView,
      @NonNull LinearLayout shareHolderView, @NonNull TextView shareholdersMoreTv,
      @NonNull LinearLayout splitJoinLayout, @NonNull TextView splitJoinMoreTv,
      @NonNull RecyclerView splitJoinRecyclerView, @NonNull StateLayout stateBusinessLayout,
      @NonNull StateLayout stateDividendLayout, @NonNull StateLayout stateRepurchaseLayout,
      @NonNull StateLayout stateShareLayout, @NonNull StateLayout stateSplitJoinLayout,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titlebar, @NonNull TextView tvCurrencyType,
      @NonNull TextView tvDateMajor, @NonNull TextView tvInfoSource,
      @NonNull TextView tvLegendLabel4, @NonNull TextView tvLegendTitle,
      @NonNull TextView tvRepurchaseCurrency) {
    this.rootView = rootView;
    this.businessDataView = businessDataView;
    this.businessMoreTv = businessMoreTv;
    this.companyChairmanTv = companyChairmanTv;
    this.companyNameTv = companyNameTv;
    this.container = container;
    this.dividendLayout = dividendLayout;
    this.dividendMoreTv = dividendMoreTv;
    this.dividendRecyclerView = dividendRecyclerView;
    this.hvsTitleScrollview = hvsTitleScrollview;
    this.industryNameTv = industryNameTv;
    this.launchDateTv = launchDateTv;
    this.legalRecyclerView = legalRecyclerView;
    this.majorBusinessTv = majorBusinessTv;
    this.majorRecyclerView = majorRecyclerView;
    this.nameTv = nameTv;
    this.pieChart = pieChart;
    this.profileRoc = profileRoc;
    this.recyclerViewTitle = recyclerViewTitle;
    this.repurchaseLayout = repurchaseLayout;
    this.repurchaseMoreTv = repurchaseMoreTv;
    this.repurchaseRecyclerView = repurchaseRecyclerView;
    this.shareHolderView = shareHolderView;
    this.shareholdersMoreTv = shareholdersMoreTv;
    this.splitJoinLayout = splitJoinLayout;
    this.splitJoinMoreTv = splitJoinMoreTv;
    this.splitJoinRecyclerView = splitJoinRecyclerView;
    this.stateBusinessLayout = stateBusinessLayout;
    this.stateDividendLayout = stateDividendLayout;
    this.stateRepurchaseLayout = stateRepurchaseLayout;
    this.stateShareLayout = stateShareLayout;
    this.stateSplitJoinLayout = stateSplitJoinLayout;
    this.tabLayout = tabLayout;
    this.titlebar = titlebar;
    this.tvCurrencyType = tvCurrencyType;
    this.tvDateMajor = tvDateMajor;
    this.tvInfoSource = tvInfoSource;
    this.tvLegendLabel4 = tvLegendLabel4;
    this.tvLegendTitle = tvLegendTitle;
    this.tvRepurchaseCurrency = tvRepurchaseCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact object that was passed to bind. When the binding came from inflate, that
    // object is the newly inflated layout root.
    return rootView;
  }

  @NonNull
  public static ActivityStockProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach. With a null parent, LayoutInflater creates no
    // LayoutParams for the root, so whatever container the root is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. The parent is still passed so that the root gets LayoutParams built from its XML
    // attributes.
    View root = inflater.inflate(R.layout.activity_stock_profile, parent, false);
    // Attaching is done by hand after inflation. Passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached. It finds the same views either way,
    // because findViewById searches only the root and its descendants.
    return bind(root);
  }

  @NonNull
  public static ActivityStockProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that
    // failed. The code after the block uses it to name the missing view.
    int id;
    // Each failed lookup breaks out of this block and skips the return. Such a break is the only
    // way to reach the code that follows the block.
    missingId: {
      id = R.id.business_data_view;
      // findViewById is generic, so this assignment casts the result. A view of another class
      // under this id throws ClassCastException here, before the null check is reached.
      LinearLayout businessDataView = rootView.findViewById(id);
      if (businessDataView == null) {
        break missingId;
      }

      id = R.id.business_more_tv;
      TextView businessMoreTv = rootView.findViewById(id);
      if (businessMoreTv == null) {
        break missingId;
      }

      id = R.id.company_chairman_tv;
      TextView companyChairmanTv = rootView.findViewById(id);
      if (companyChairmanTv == null) {
        break missingId;
      }

      id = R.id.company_name_tv;
      TextView companyNameTv = rootView.findViewById(id);
      if (companyNameTv == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of id name, not in layout order. When several ids
      // are missing, the message names the first in that order; for example, container is reported
      // before pie_chart.
      id = R.id.container;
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
      TextView dividendMoreTv = rootView.findViewById(id);
      if (dividendMoreTv == null) {
        break missingId;
      }

      id = R.id.dividend_recycler_view;
      RecyclerView dividendRecyclerView = rootView.findViewById(id);
      if (dividendRecyclerView == null) {
        break missingId;
      }

      id = R.id.hvs_title_scrollview;
      HVScrolllView hvsTitleScrollview = rootView.findViewById(id);
      if (hvsTitleScrollview == null) {
        break missingId;
      }

      id = R.id.industry_name_tv;
      TextView industryNameTv = rootView.findViewById(id);
      if (industryNameTv == null) {
        break missingId;
      }

      id = R.id.launch_date_tv;
      TextView launchDateTv = rootView.findViewById(id);
      if (launchDateTv == null) {
        break missingId;
      }

      id = R.id.legal_recycler_view;
      // HVSRecyclerView is a project view type. The layout must declare that class, not a plain
      // RecyclerView, or the cast on this assignment fails.
      HVSRecyclerView legalRecyclerView = rootView.findViewById(id);
      if (legalRecyclerView == null) {
        break missingId;
      }

      id = R.id.major_business_tv;
      ExpandableTextView majorBusinessTv = rootView.findViewById(id);
      if (majorBusinessTv == null) {
        break missingId;
      }

      id = R.id.major_recycler_view;
      RecyclerView majorRecyclerView = rootView.findViewById(id);
      if (majorRecyclerView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      // PieChart comes from the MPAndroidChart library. The layout element must be that class or a
      // subclass of it.
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.profile_roc;
      TextView profileRoc = rootView.findViewById(id);
      if (profileRoc == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      HVScrollLayout recyclerViewTitle = rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      id = R.id.repurchase_layout;
      LinearLayout repurchaseLayout = rootView.findViewById(id);
      if (repurchaseLayout == null) {
        break missingId;
      }

      id = R.id.repurchase_more_tv;
      TextView repurchaseMoreTv = rootView.findViewById(id);
      if (repurchaseMoreTv == null) {
        break missingId;
      }

      id = R.id.repurchase_recycler_view;
      RecyclerView repurchaseRecyclerView = rootView.findViewById(id);
      if (repurchaseRecyclerView == null) {
        break missingId;
      }

      id = R.id.share_holder_view;
      LinearLayout shareHolderView = rootView.findViewById(id);
      if (shareHolderView == null) {
        break missingId;
      }

      id = R.id.shareholders_more_tv;
      TextView shareholdersMoreTv = rootView.findViewById(id);
      if (shareholdersMoreTv == null) {
        break missingId;
      }

      id = R.id.split_join_layout;
      LinearLayout splitJoinLayout = rootView.findViewById(id);
      if (splitJoinLayout == null) {
        break missingId;
      }

      id = R.id.split_join_more_tv;
      TextView splitJoinMoreTv = rootView.findViewById(id);
      if (splitJoinMoreTv == null) {
        break missingId;
      }

      id = R.id.split_join_recycler_view;
      RecyclerView splitJoinRecyclerView = rootView.findViewById(id);
      if (splitJoinRecyclerView == null) {
        break missingId;
      }

      id = R.id.state_business_layout;
      StateLayout stateBusinessLayout = rootView.findViewById(id);
      if (stateBusinessLayout == null) {
        break missingId;
      }

      id = R.id.state_dividend_layout;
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

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_currency_type;
      TextView tvCurrencyType = rootView.findViewById(id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      id = R.id.tv_date_major;
      TextView tvDateMajor = rootView.findViewById(id);
      if (tvDateMajor == null) {
        break missingId;
      }

      id = R.id.tv_info_source;
      TextView tvInfoSource = rootView.findViewById(id);
      if (tvInfoSource == null) {
        break missingId;
      }

      id = R.id.tv_legend_label4;
      TextView tvLegendLabel4 = rootView.findViewById(id);
      if (tvLegendLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_legend_title;
      TextView tvLegendTitle = rootView.findViewById(id);
      if (tvLegendTitle == null) {
        break missingId;
      }

      id = R.id.tv_repurchase_currency;
      TextView tvRepurchaseCurrency = rootView.findViewById(id);
      if (tvRepurchaseCurrency == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast to LinearLayout here, so a
      // layout whose root is another ViewGroup passes all the lookups and then throws
      // ClassCastException. The arguments must stay in constructor order.
      return new ActivityStockProfileBinding((LinearLayout) rootView, businessDataView,
          businessMoreTv, companyChairmanTv, companyNameTv, container, dividendLayout,
          dividendMoreTv, dividendRecyclerView, hvsTitleScrollview, industryNameTv, launchDateTv,
          legalRecyclerView, majorBusinessTv, majorRecyclerView, nameTv, pieChart, profileRoc,
          recyclerViewTitle, repurchaseLayout, repurchaseMoreTv, repurchaseRecyclerView,
          shareHolderView, shareholdersMoreTv, splitJoinLayout, splitJoinMoreTv,
          splitJoinRecyclerView, stateBusinessLayout, stateDividendLayout, stateRepurchaseLayout,
          stateShareLayout, stateSplitJoinLayout, tabLayout, titlebar, tvCurrencyType, tvDateMajor,
          tvInfoSource, tvLegendLabel4, tvLegendTitle, tvRepurchaseCurrency);
    }
    // getResourceName gives the full package:type/entry form. For example, if pie_chart is absent,
    // id still holds R.id.pie_chart and the message ends in id/pie_chart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract. Callers get either a
    // complete binding or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
