/*
 * Binds the portrait chart layout, R.layout.layout_port_charts, with a LinearLayout root. Among
 * its fourteen views are two ViewStubs, the chart and tab containers, the chart tab bar, a
 * time-sharing chart view, a state layout and several text and image controls. Both inflate
 * overloads delegate to bind. Bind looks up every ID in a fixed order and stops at the first one
 * it cannot find, so only a fully present layout yields a binding. Callers reach the child views
 * through the public final fields and the root through getRoot.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.ChartTabLayout;
import com.fentalor.stock.module.quote.view.MinTabText;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingView;
import com.fentalor.stock.views.state.StateLayout;

public final class LayoutPortChartsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Holds the ViewStub found at bind time. Once a ViewStub inflates, it takes itself out of the
     * hierarchy, but this field still references the stub object.
     */
    @NonNull
    public final ViewStub buysellTradeStub;

    @NonNull
    public final FrameLayout chartViewContainer;

    @NonNull
    public final ChartTabLayout chartTabs;

    /**
     * Taken from container_chart, while chartViewContainer below comes from chart_view_container.
     * The two are separate lookups and separate fields.
     */
    @NonNull
    public final ConstraintLayout chartContainer;

    @NonNull
    public final ConstraintLayout tabContainer;

    @NonNull
    public final FrameLayout settingFrame;

    @NonNull
    public final MinTabText klineMiniText;

    @NonNull
    public final ImageView klineSetImage;

    @NonNull
    public final StateLayout stateLayout;

    /**
     * Also a ViewStub reference taken at bind time. The same rule applies: it is not updated once
     * the stub inflates.
     */
    @NonNull
    public final ViewStub techStub;

    @NonNull
    public final ImageView tickCloseImage;

    @NonNull
    public final TimeSharingView timeSharingView;

    @NonNull
    public final MinTabText usGearText;

    /**
     * Typed as plain View, so only its presence is required. Any view class under view_shape_guide
     * will bind.
     */
    @NonNull
    public final View shapeGuideView;

    private LayoutPortChartsBinding(@NonNull LinearLayout rootLayout,
            @NonNull ViewStub buysellTradeStub, @NonNull FrameLayout chartViewContainer,
            @NonNull ChartTabLayout chartTabs, @NonNull ConstraintLayout chartContainer,
            @NonNull ConstraintLayout tabContainer, @NonNull FrameLayout settingFrame,
            @NonNull MinTabText klineMiniText, @NonNull ImageView klineSetImage,
            @NonNull StateLayout stateLayout, @NonNull ViewStub techStub,
            @NonNull ImageView tickCloseImage, @NonNull TimeSharingView timeSharingView,
            @NonNull MinTabText usGearText, @NonNull View shapeGuideView) {
        this.rootLayout = rootLayout;
        this.buysellTradeStub = buysellTradeStub;
        this.chartViewContainer = chartViewContainer;
        this.chartTabs = chartTabs;
        this.chartContainer = chartContainer;
        this.tabContainer = tabContainer;
        this.settingFrame = settingFrame;
        this.klineMiniText = klineMiniText;
        this.klineSetImage = klineSetImage;
        this.stateLayout = stateLayout;
        this.techStub = techStub;
        this.tickCloseImage = tickCloseImage;
        this.timeSharingView = timeSharingView;
        this.usGearText = usGearText;
        this.shapeGuideView = shapeGuideView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutPortChartsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPortChartsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params. If attachToParent is true, the parent
        // must not be null, because it is added explicitly on the next line.
        View root = inflater.inflate(R.layout.layout_port_charts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPortChartsBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        missingId: {
            id = R.id.buysell_trade_view;
            // Each lookup searches rootView's subtree and casts to the declared type at
            // assignment. A view under buysell_trade_view that is not a ViewStub throws
            // ClassCastException rather than reaching the break.
            ViewStub buysellTradeStub = rootView.findViewById(id);
            if (buysellTradeStub == null) {
                break missingId;
            }

            id = R.id.chart_view_container;
            FrameLayout chartViewContainer = rootView.findViewById(id);
            if (chartViewContainer == null) {
                break missingId;
            }

            id = R.id.chats_tab;
            ChartTabLayout chartTabs = rootView.findViewById(id);
            if (chartTabs == null) {
                break missingId;
            }

            id = R.id.container_chart;
            ConstraintLayout chartContainer = rootView.findViewById(id);
            if (chartContainer == null) {
                break missingId;
            }

            id = R.id.container_tab;
            ConstraintLayout tabContainer = rootView.findViewById(id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.fl_setting;
            FrameLayout settingFrame = rootView.findViewById(id);
            if (settingFrame == null) {
                break missingId;
            }

            id = R.id.kline_mini_tv;
            MinTabText klineMiniText = rootView.findViewById(id);
            if (klineMiniText == null) {
                break missingId;
            }

            id = R.id.kline_set_tv;
            // kline_set_tv must resolve to an ImageView for this assignment to succeed. The field
            // type decides the class required, not the ID.
            ImageView klineSetImage = rootView.findViewById(id);
            if (klineSetImage == null) {
                break missingId;
            }

            id = R.id.state_layout;
            StateLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.stub_tech;
            ViewStub techStub = rootView.findViewById(id);
            if (techStub == null) {
                break missingId;
            }

            id = R.id.tick_close_iv;
            ImageView tickCloseImage = rootView.findViewById(id);
            if (tickCloseImage == null) {
                break missingId;
            }

            id = R.id.time_sharing_view;
            TimeSharingView timeSharingView = rootView.findViewById(id);
            if (timeSharingView == null) {
                break missingId;
            }

            id = R.id.us_gear_tv;
            MinTabText usGearText = rootView.findViewById(id);
            if (usGearText == null) {
                break missingId;
            }

            id = R.id.view_shape_guide;
            View shapeGuideView = rootView.findViewById(id);
            if (shapeGuideView == null) {
                break missingId;
            }

            // Runs only when all fourteen lookups have succeeded. The root must be a LinearLayout
            // or the cast throws.
            return new LayoutPortChartsBinding((LinearLayout) rootView, buysellTradeStub,
                    chartViewContainer, chartTabs, chartContainer, tabContainer, settingFrame,
                    klineMiniText, klineSetImage, stateLayout, techStub, tickCloseImage,
                    timeSharingView, usGearText, shapeGuideView);
        }
        // id is left at whichever lookup failed first. For example, a layout lacking both
        // stub_tech and us_gear_tv reports stub_tech, because it is looked up earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
