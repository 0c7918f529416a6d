/*
 * Binds the crypto portrait chart views that inflate merges straight into a caller-supplied
 * parent, so the parent itself acts as the root. Bind then searches that parent for eleven
 * required views, including a ConstraintLayout Group and a TimeSharingView from the cryptos
 * package. The first missing ID ends the process with a NullPointerException naming it. There is
 * no standalone inflate: a parent is always needed.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.MinTabText;
import com.fentalor.stock.cryptos.TimeSharingView;
import com.fentalor.stock.module.quote.stockquote.views.ChartTabLayout;
import com.fentalor.stock.views.state.StateLayout;

import java.util.Objects;

public final class LayoutPortChartsCryptosBinding implements ViewBinding {
    /**
     * Kept as a plain View, because it is whatever view was passed to bind. After inflate, it is
     * the caller's parent, not a view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout chartViewContainer;

    @NonNull
    public final ChartTabLayout chartTabs;

    @NonNull
    public final ConstraintLayout chartContainer;

    @NonNull
    public final ConstraintLayout tabContainer;

    @NonNull
    public final View dividerView;

    /**
     * A ConstraintLayout Group, which controls the visibility of the views it references together.
     * bind needs it present like any other view.
     */
    @NonNull
    public final Group klineMiniGroup;

    @NonNull
    public final MinTabText klineMiniText;

    @NonNull
    public final ImageView klineSetImage;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final ViewStub techStub;

    @NonNull
    public final TimeSharingView timeSharingView;

    private LayoutPortChartsCryptosBinding(@NonNull View rootView,
            @NonNull FrameLayout chartViewContainer, @NonNull ChartTabLayout chartTabs,
            @NonNull ConstraintLayout chartContainer, @NonNull ConstraintLayout tabContainer,
            @NonNull View dividerView, @NonNull Group klineMiniGroup,
            @NonNull MinTabText klineMiniText, @NonNull ImageView klineSetImage,
            @NonNull StateLayout stateLayout, @NonNull ViewStub techStub,
            @NonNull TimeSharingView timeSharingView) {
        this.rootView = rootView;
        this.chartViewContainer = chartViewContainer;
        this.chartTabs = chartTabs;
        this.chartContainer = chartContainer;
        this.tabContainer = tabContainer;
        this.dividerView = dividerView;
        this.klineMiniGroup = klineMiniGroup;
        this.klineMiniText = klineMiniText;
        this.klineSetImage = klineSetImage;
        this.stateLayout = stateLayout;
        this.techStub = techStub;
        this.timeSharingView = timeSharingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the parent given to inflate, so the binding does not own this view. Removing it
        // from the screen is up to whoever supplied it.
        return rootView;
    }

    @NonNull
    public static LayoutPortChartsCryptosBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with a "parent" message, before inflating into a null container.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the layout's views to parent. Its return value is not
        // needed, since bind searches the parent directly.
        inflater.inflate(R.layout.layout_port_charts_cryptos, parent);
        // bind runs on the whole parent, so other children already in it are searched too. If one
        // of them shares an ID, findViewById's depth-first search can return it instead of the
        // newly inflated view.
        return bind(parent);
    }

    /**
     * Accepts any View type, since no cast is done. It only needs every ID below to resolve
     * somewhere in rootView's subtree, each to the declared class.
     */
    @NonNull
    public static LayoutPortChartsCryptosBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        missingId: {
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

            id = R.id.divider_view;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.kline_mini_group;
            // Declared as Group, so a view of another class under kline_mini_group throws
            // ClassCastException at assignment instead of breaking out.
            Group klineMiniGroup = rootView.findViewById(id);
            if (klineMiniGroup == null) {
                break missingId;
            }

            id = R.id.kline_mini_tv;
            MinTabText klineMiniText = rootView.findViewById(id);
            if (klineMiniText == null) {
                break missingId;
            }

            id = R.id.kline_set_tv;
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

            id = R.id.time_sharing_view;
            TimeSharingView timeSharingView = rootView.findViewById(id);
            if (timeSharingView == null) {
                break missingId;
            }

            // Built only after all eleven lookups succeed. rootView is stored as given.
            return new LayoutPortChartsCryptosBinding(rootView, chartViewContainer, chartTabs,
                    chartContainer, tabContainer, dividerView, klineMiniGroup, klineMiniText, klineSetImage,
                    stateLayout, techStub, timeSharingView);
        }
        // id holds the ID that failed first. For example, if divider_view resolves but
        // kline_mini_group does not, the message names kline_mini_group.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
