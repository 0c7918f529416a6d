/*
 * Binds the finance chart layout, whose root is a ConstraintLayout, to 20 typed fields in the same
 * way as the other bindings here. inflate creates the tree and hands its root to bind. bind
 * resolves each id in order and only then builds the instance through the private constructor. The
 * first id that cannot be found ends the call with a NullPointerException naming it. div1 to div3,
 * lineProfit, viewBlue, viewDark and viewRed are bound as plain View, so any view class satisfies
 * those lookups.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.finance.FinanceChartView;

public final class FragmentStockFinanceChartBinding implements ViewBinding {
  /**
   * Same object bind received; getRoot narrows it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final View div3;

  @NonNull
  public final View lineProfit;

  /**
   * A ConstraintLayout nested below the root and distinct from rootView. If the layout uses
   * another class for ll_title, the lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final TextView tvOne;

  /**
   * A plain TextView here, while the finance binding types the same id name as SkinCompatTextView.
   * Each binding checks the id only against the layout it is given.
   */
  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvReportDateMore;

  @NonNull
  public final TextView tvReportSelect;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleOne;

  @NonNull
  public final TextView tvTitleThree;

  @NonNull
  public final TextView tvTitleTwo;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final View viewBlue;

  /**
   * The same custom chart class that the finance binding uses for indicatorChart.
   */
  @NonNull
  public final FinanceChartView viewChart;

  @NonNull
  public final View viewDark;

  @NonNull
  public final View viewRed;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the fields need no checks
   * here.
   */
  private FragmentStockFinanceChartBinding(@NonNull ConstraintLayout rootView, @NonNull View div1,
      @NonNull View div2, @NonNull View div3, @NonNull View lineProfit,
      @NonNull ConstraintLayout llTitle, @NonNull TextView tvOne, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvReportDate, @NonNull TextView tvReportDateMore,
      @NonNull TextView tvReportSelect, @NonNull TextView tvThree, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleOne, @NonNull TextView tvTitleThree, @NonNull TextView tvTitleTwo,
      @NonNull TextView tvTwo, @NonNull View viewBlue, @NonNull FinanceChartView viewChart,
      @NonNull View viewDark, @NonNull View viewRed) {
    this.rootView = rootView;
    this.div1 = div1;
    this.div2 = div2;
    this.div3 = div3;
    this.lineProfit = lineProfit;
    this.llTitle = llTitle;
    this.tvOne = tvOne;
    this.tvPriceUnit = tvPriceUnit;
    this.tvReportDate = tvReportDate;
    this.tvReportDateMore = tvReportDateMore;
    this.tvReportSelect = tvReportSelect;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleThree = tvTitleThree;
    this.tvTitleTwo = tvTitleTwo;
    this.tvTwo = tvTwo;
    this.viewBlue = viewBlue;
    this.viewChart = viewChart;
    this.viewDark = viewDark;
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockFinanceChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockFinanceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects.
    // A non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_stock_finance_chart, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockFinanceChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A break jumps past the return to the exception, with id left at the failed lookup. For
    // example, if div1 and div2 resolve but div3 does not, id holds R.id.div3 and no later id is
    // tried.
    missingId: {
      id = R.id.div1;
      // Typed as View, so this lookup can fail only when the id is absent, never because of the
      // view's class.
      View div1 = rootView.findViewById(id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      View div2 = rootView.findViewById(id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.div3;
      View div3 = rootView.findViewById(id);
      if (div3 == null) {
        break missingId;
      }

      id = R.id.line_profit;
      View lineProfit = rootView.findViewById(id);
      if (lineProfit == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_report_date;
      TextView tvReportDate = rootView.findViewById(id);
      if (tvReportDate == null) {
        break missingId;
      }

      id = R.id.tv_report_date_more;
      TextView tvReportDateMore = rootView.findViewById(id);
      if (tvReportDateMore == null) {
        break missingId;
      }

      id = R.id.tv_report_select;
      TextView tvReportSelect = rootView.findViewById(id);
      if (tvReportSelect == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = rootView.findViewById(id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_one;
      TextView tvTitleOne = rootView.findViewById(id);
      if (tvTitleOne == null) {
        break missingId;
      }

      id = R.id.tv_title_three;
      TextView tvTitleThree = rootView.findViewById(id);
      if (tvTitleThree == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TextView tvTitleTwo = rootView.findViewById(id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.view_blue;
      View viewBlue = rootView.findViewById(id);
      if (viewBlue == null) {
        break missingId;
      }

      id = R.id.view_chart;
      // The inserted generic cast makes this lookup throw ClassCastException if view_chart is not
      // a FinanceChartView.
      FinanceChartView viewChart = rootView.findViewById(id);
      if (viewChart == null) {
        break missingId;
      }

      id = R.id.view_dark;
      View viewDark = rootView.findViewById(id);
      if (viewDark == null) {
        break missingId;
      }

      id = R.id.view_red;
      View viewRed = rootView.findViewById(id);
      if (viewRed == null) {
        break missingId;
      }

      // The root cast runs only after all 20 lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentStockFinanceChartBinding((ConstraintLayout) rootView, div1, div2, div3,
          lineProfit, llTitle, tvOne, tvPriceUnit, tvReportDate, tvReportDateMore, tvReportSelect,
          tvThree, tvTitle, tvTitleOne, tvTitleThree, tvTitleTwo, tvTwo, viewBlue, viewChart,
          viewDark, viewRed);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
