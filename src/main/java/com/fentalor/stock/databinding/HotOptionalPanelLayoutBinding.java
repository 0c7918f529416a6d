/*
 * Holds typed references to the views of the hot_optional_panel layout so callers can reach them
 * without repeated lookups. The layout is inflated straight into a caller-supplied parent, and
 * that parent then becomes the root, so the panel's views are searched for under the parent
 * itself. bind checks each required id in a fixed order. It either returns a fully filled instance
 * or throws naming the first absent id. All fields are final and set once in the private
 * constructor, so an instance never holds a null view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.gongwen.marqueen.MarqueeView;
import com.fentalor.stock.R;

import java.util.Objects;

public final class HotOptionalPanelLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View divider1;

    @NonNull
    public final View indicator1;

    @NonNull
    public final View indicator2;

    @NonNull
    public final View indicator3;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final MarqueeView marqueeView;

    @NonNull
    public final Group collapseGroup;

    @NonNull
    public final TextView marketTv;

    @NonNull
    public final ImageView refreshIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ViewPager indexPager;

    @NonNull
    public final View outLine;

    @NonNull
    public final ImageView panelArrowIv;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private HotOptionalPanelLayoutBinding(@NonNull View rootView, @NonNull Barrier barrier,
            @NonNull View divider1, @NonNull View indicator1, @NonNull View indicator2,
            @NonNull View indicator3, @NonNull View lineBottom, @NonNull MarqueeView marqueeView,
            @NonNull Group collapseGroup, @NonNull TextView marketTv,
            @NonNull ImageView refreshIcon, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleTv, @NonNull ViewPager indexPager, @NonNull View outLine,
            @NonNull ImageView panelArrowIv) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.divider1 = divider1;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.lineBottom = lineBottom;
        this.marqueeView = marqueeView;
        this.collapseGroup = collapseGroup;
        this.marketTv = marketTv;
        this.refreshIcon = refreshIcon;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
        this.indexPager = indexPager;
        this.outLine = outLine;
        this.panelArrowIv = panelArrowIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HotOptionalPanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked before inflating because the parent is both the attach target and the root
        // passed to bind; a null here fails at once with the message "parent".
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.hot_optional_panel_layout, parent);
        // Binds against parent rather than the inflated result, so the lookups cover everything
        // under parent, not only the panel's views.
        return bind(parent);
    }

    @NonNull
    public static HotOptionalPanelLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // The labelled block is left either by the return at its end or by a break, and id is
        // assigned before each lookup so that after a break it still names the view that was not
        // found. For example, if marquee_opt_hot is absent, the six earlier lookups succeed, id
        // ends as R.id.marquee_opt_hot and the later lookups never run.
        missingId: {
            id = R.id.barrier;
            // findViewById is generic, so the assignment casts; a view present under this id but
            // of another class throws ClassCastException instead of reaching the null check.
            Barrier barrier = rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = rootView.findViewById(id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.indicator_1;
            View indicator1 = rootView.findViewById(id);
            if (indicator1 == null) {
                break missingId;
            }

            id = R.id.indicator_2;
            View indicator2 = rootView.findViewById(id);
            if (indicator2 == null) {
                break missingId;
            }

            id = R.id.indicator_3;
            View indicator3 = rootView.findViewById(id);
            if (indicator3 == null) {
                break missingId;
            }

            id = R.id.line_bottom;
            View lineBottom = rootView.findViewById(id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.marquee_opt_hot;
            MarqueeView marqueeView = rootView.findViewById(id);
            if (marqueeView == null) {
                break missingId;
            }

            id = R.id.opt_hot_collapse;
            Group collapseGroup = rootView.findViewById(id);
            if (collapseGroup == null) {
                break missingId;
            }

            id = R.id.opt_hot_market_tv;
            TextView marketTv = rootView.findViewById(id);
            if (marketTv == null) {
                break missingId;
            }

            id = R.id.opt_hot_refresh;
            ImageView refreshIcon = rootView.findViewById(id);
            if (refreshIcon == null) {
                break missingId;
            }

            id = R.id.opt_hot_rv;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.opt_hot_title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.opt_index_vp;
            ViewPager indexPager = rootView.findViewById(id);
            if (indexPager == null) {
                break missingId;
            }

            id = R.id.out_line;
            View outLine = rootView.findViewById(id);
            if (outLine == null) {
                break missingId;
            }

            id = R.id.panel_arrow_iv;
            ImageView panelArrowIv = rootView.findViewById(id);
            if (panelArrowIv == null) {
                break missingId;
            }

            return new HotOptionalPanelLayoutBinding(rootView, barrier, divider1, indicator1,
                    indicator2, indicator3, lineBottom, marqueeView, collapseGroup, marketTv,
                    refreshIcon, recyclerView, titleTv, indexPager, outLine, panelArrowIv);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
