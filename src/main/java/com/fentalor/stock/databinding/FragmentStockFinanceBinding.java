/*
 * Holds typed references to every view the stock finance fragment layout needs, all found under a
 * NestedScrollView root. A caller either uses inflate, which builds the layout and passes its root
 * to bind, or calls bind on a tree that is already inflated. bind looks up all 25 child views by
 * id in a fixed order and only then calls the private constructor. Any id it cannot find ends the
 * call with a NullPointerException that names that id, so a returned instance never holds a null
 * field.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.finance.FinanceChartView;
import com.fentalor.stock.views.TitleRadioGroup;
import com.fentalor.stock.views.state.StateLayout;
import com.brirotix.support.skin.widget.SkinCompatImageView;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class FragmentStockFinanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout businessDataView;

  @NonNull
  public final SkinCompatImageView businessMoreIv;

  @NonNull
  public final TitleRadioGroup financeRadioGroup;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GridLayout gridIndicator;

  @NonNull
  public final FinanceChartView indicatorChart;

  @NonNull
  public final RecyclerView majorRecyclerView;

  /**
   * Inflating a ViewStub removes it from the hierarchy and puts the inflated layout in its place.
   * After that, this field still points to the detached stub, so code must use the view that
   * inflate returns.
   */
  @NonNull
  public final ViewStub pieViewStub;

  @NonNull
  public final SkinCompatTextView profileMainLabel;

  @NonNull
  public final RadioButton radioCharts;

  @NonNull
  public final RadioButton radioList;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final TitleRadioGroup rgTitle;

  @NonNull
  public final StateLayout stateBusinessLayout;

  @NonNull
  public final StateLayout stateIndicatorLayout;

  @NonNull
  public final SkinCompatTextView tvChartLabel;

  @NonNull
  public final SkinCompatTextView tvCurrencyType;

  @NonNull
  public final SkinCompatTextView tvDateFilter;

  @NonNull
  public final SkinCompatTextView tvIndicator;

  @NonNull
  public final SkinCompatTextView tvIndicator1;

  @NonNull
  public final SkinCompatTextView tvIndicator2;

  @NonNull
  public final SkinCompatTextView tvPriceUnit;

  @NonNull
  public final SkinCompatTextView tvReportDate;

  /**
   * Private, so bind is the only way to get an instance. It stores the views as given without
   * checking them, because bind has already turned any null into an exception.
   */
  private FragmentStockFinanceBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout businessDataView, @NonNull SkinCompatImageView businessMoreIv,
      @NonNull TitleRadioGroup financeRadioGroup, @NonNull FrameLayout frameLayout,
      @NonNull GridLayout gridIndicator, @NonNull FinanceChartView indicatorChart,
      @NonNull RecyclerView majorRecyclerView, @NonNull ViewStub pieViewStub,
      @NonNull SkinCompatTextView profileMainLabel, @NonNull RadioButton radioCharts,
      @NonNull RadioButton radioList, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull TitleRadioGroup rgTitle,
      @NonNull StateLayout stateBusinessLayout, @NonNull StateLayout stateIndicatorLayout,
      @NonNull SkinCompatTextView tvChartLabel, @NonNull SkinCompatTextView tvCurrencyType,
      @NonNull SkinCompatTextView tvDateFilter, @NonNull SkinCompatTextView tvIndicator,
      @NonNull SkinCompatTextView tvIndicator1, @NonNull SkinCompatTextView tvIndicator2,
      @NonNull SkinCompatTextView tvPriceUnit, @NonNull SkinCompatTextView tvReportDate) {
    this.rootView = rootView;
    this.businessDataView = businessDataView;
    this.businessMoreIv = businessMoreIv;
    this.financeRadioGroup = financeRadioGroup;
    this.frameLayout = frameLayout;
    this.gridIndicator = gridIndicator;
    this.indicatorChart = indicatorChart;
    this.majorRecyclerView = majorRecyclerView;
    this.pieViewStub = pieViewStub;
    this.profileMainLabel = profileMainLabel;
    this.radioCharts = radioCharts;
    this.radioList = radioList;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rgTitle = rgTitle;
    this.stateBusinessLayout = stateBusinessLayout;
    this.stateIndicatorLayout = stateIndicatorLayout;
    this.tvChartLabel = tvChartLabel;
    this.tvCurrencyType = tvCurrencyType;
    this.tvDateFilter = tvDateFilter;
    this.tvIndicator = tvIndicator;
    this.tvIndicator1 = tvIndicator1;
    this.tvIndicator2 = tvIndicator2;
    this.tvPriceUnit = tvPriceUnit;
    this.tvReportDate = tvReportDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add it to
   * one itself.
   */
  @NonNull
  public static FragmentStockFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. A non-null parent then only supplies layout params
   * for the root. Attaching is done explicitly below, so bind always gets the layout root and
   * never the parent, which an attaching inflate would return.
   */
  @NonNull
  public static FragmentStockFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_finance, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a NestedScrollView and which contains every id below.
   * findViewById searches the root and all of its descendants, so each id may sit at any depth.
   */
  @NonNull
  public static FragmentStockFinanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A break out of this labeled block skips the return and lands at the exception, with id still
    // holding the id of the failed lookup. Lookups run in the order written, so only the first
    // missing view is reported. For example, if business_data_view is found but business_more_iv
    // is not, id stays R.id.business_more_iv and the remaining 23 ids are never checked.
    missingId: {
      id = R.id.business_data_view;
      // Java inserts a cast for the generic findViewById result, and that cast enforces the
      // declared type. A view of another class under this id therefore throws ClassCastException
      // instead of taking the missing-view path.
      LinearLayout businessDataView = rootView.findViewById(id);
      if (businessDataView == null) {
        break missingId;
      }

      id = R.id.business_more_iv;
      SkinCompatImageView businessMoreIv = rootView.findViewById(id);
      if (businessMoreIv == null) {
        break missingId;
      }

      id = R.id.finance_radio_group;
      TitleRadioGroup financeRadioGroup = rootView.findViewById(id);
      if (financeRadioGroup == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.grid_indicator;
      GridLayout gridIndicator = rootView.findViewById(id);
      if (gridIndicator == null) {
        break missingId;
      }

      id = R.id.indicator_chart;
      FinanceChartView indicatorChart = rootView.findViewById(id);
      if (indicatorChart == null) {
        break missingId;
      }

      id = R.id.major_recycler_view;
      RecyclerView majorRecyclerView = rootView.findViewById(id);
      if (majorRecyclerView == null) {
        break missingId;
      }

      id = R.id.pie_view_stub;
      // bind must run before the stub is inflated. Once inflated, the stub leaves the tree and
      // this lookup misses it, unless the inflated view carries the same id.
      ViewStub pieViewStub = rootView.findViewById(id);
      if (pieViewStub == null) {
        break missingId;
      }

      id = R.id.profile_main_label;
      SkinCompatTextView profileMainLabel = rootView.findViewById(id);
      if (profileMainLabel == null) {
        break missingId;
      }

      id = R.id.radio_charts;
      RadioButton radioCharts = rootView.findViewById(id);
      if (radioCharts == null) {
        break missingId;
      }

      id = R.id.radio_list;
      RadioButton radioList = rootView.findViewById(id);
      if (radioList == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rg_title;
      TitleRadioGroup rgTitle = rootView.findViewById(id);
      if (rgTitle == null) {
        break missingId;
      }

      id = R.id.state_business_layout;
      StateLayout stateBusinessLayout = rootView.findViewById(id);
      if (stateBusinessLayout == null) {
        break missingId;
      }

      id = R.id.state_indicator_layout;
      StateLayout stateIndicatorLayout = rootView.findViewById(id);
      if (stateIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.tv_chart_label;
      SkinCompatTextView tvChartLabel = rootView.findViewById(id);
      if (tvChartLabel == null) {
        break missingId;
      }

      id = R.id.tv_currency_type;
      SkinCompatTextView tvCurrencyType = rootView.findViewById(id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      id = R.id.tv_date_filter;
      SkinCompatTextView tvDateFilter = rootView.findViewById(id);
      if (tvDateFilter == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      SkinCompatTextView tvIndicator = rootView.findViewById(id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_indicator_1;
      SkinCompatTextView tvIndicator1 = rootView.findViewById(id);
      if (tvIndicator1 == null) {
        break missingId;
      }

      id = R.id.tv_indicator_2;
      SkinCompatTextView tvIndicator2 = rootView.findViewById(id);
      if (tvIndicator2 == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      SkinCompatTextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_report_date;
      SkinCompatTextView tvReportDate = rootView.findViewById(id);
      if (tvReportDate == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root of the wrong class
      // therefore shows up as a ClassCastException here, not as a missing-view error.
      return new FragmentStockFinanceBinding((NestedScrollView) rootView, businessDataView,
          businessMoreIv, financeRadioGroup, frameLayout, gridIndicator, indicatorChart,
          majorRecyclerView, pieViewStub, profileMainLabel, radioCharts, radioList, rb1, rb2, rb3,
          rgTitle, stateBusinessLayout, stateIndicatorLayout, tvChartLabel, tvCurrencyType,
          tvDateFilter, tvIndicator, tvIndicator1, tvIndicator2, tvPriceUnit, tvReportDate);
    }
    // getResourceName returns the full package:type/entry form, which in the example above ends in
    // id/business_more_iv. It throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
