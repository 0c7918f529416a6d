/*
 * Binds the news header layout, a LinearLayout root holding a CustomBanner, a MarqueeView,
 * daily-section views and a RecyclerView, to typed fields. inflate creates the layout unattached,
 * optionally adds it to a parent, and hands the new root to bind. bind resolves eight child views
 * by id in order and throws on the first missing one. container is the root itself, so it and
 * getRoot refer to one object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gongwen.marqueen.MarqueeView;
import com.fentalor.stock.R;
import com.fentalor.stock.views.banner.CustomBanner;

/**
 * Created only by bind; all fields are final and never reassigned.
 */
public final class LayoutNewsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomBanner banner;
    /**
     * The root view under another name; it has no id lookup.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView dailyNameText;
    @NonNull
    public final LinearLayout dailyShowLayout;
    @NonNull
    public final LinearLayout marqueeLayout;
    @NonNull
    public final MarqueeView marqueeView;
    @NonNull
    public final ImageView newflashLogoImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView reviewNewsButton;

    /**
     * Plain field assignment; the null checks were already done in bind.
     */
    private LayoutNewsHeaderBinding(@NonNull LinearLayout rootView, @NonNull CustomBanner banner,
            @NonNull LinearLayout container, @NonNull TextView dailyNameText,
            @NonNull LinearLayout dailyShowLayout, @NonNull LinearLayout marqueeLayout,
            @NonNull MarqueeView marqueeView, @NonNull ImageView newflashLogoImage,
            @NonNull RecyclerView recyclerView, @NonNull TextView reviewNewsButton) {
        this.rootView = rootView;
        this.banner = banner;
        this.container = container;
        this.dailyNameText = dailyNameText;
        this.dailyShowLayout = dailyShowLayout;
        this.marqueeLayout = marqueeLayout;
        this.marqueeView = marqueeView;
        this.newflashLogoImage = newflashLogoImage;
        this.recyclerView = recyclerView;
        this.reviewNewsButton = reviewNewsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and nothing is attached.
     */
    @NonNull
    public static LayoutNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent ends in a NullPointerException from addView.
     */
    @NonNull
    public static LayoutNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root, not the parent, is what gets bound;
        // attaching is left to addView.
        View root = inflater.inflate(R.layout.layout_news_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts each found view to its declared type, and a wrong type throws ClassCastException.
     */
    @NonNull
    public static LayoutNewsHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup so the break leaves id naming the missing view.
            // For example, a layout lacking marquee_view exits with id R.id.marquee_view after
            // four successful lookups.
            id = R.id.banner;
            CustomBanner banner = (CustomBanner) rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, right after the
            // banner lookup; this cast never takes the missing-id path.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.daily_name_tv;
            TextView dailyNameText = (TextView) rootView.findViewById(id);
            if (dailyNameText == null) {
                break missingId;
            }

            id = R.id.ll_daily_show;
            LinearLayout dailyShowLayout = (LinearLayout) rootView.findViewById(id);
            if (dailyShowLayout == null) {
                break missingId;
            }

            id = R.id.ll_marquee;
            LinearLayout marqueeLayout = (LinearLayout) rootView.findViewById(id);
            if (marqueeLayout == null) {
                break missingId;
            }

            id = R.id.marquee_view;
            MarqueeView marqueeView = (MarqueeView) rootView.findViewById(id);
            if (marqueeView == null) {
                break missingId;
            }

            id = R.id.newflash_logo_iv;
            ImageView newflashLogoImage = (ImageView) rootView.findViewById(id);
            if (newflashLogoImage == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.review_news_btn;
            TextView reviewNewsButton = (TextView) rootView.findViewById(id);
            if (reviewNewsButton == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new LayoutNewsHeaderBinding((LinearLayout) rootView, banner, container,
                    dailyNameText, dailyShowLayout, marqueeLayout, marqueeView, newflashLogoImage,
                    recyclerView, reviewNewsButton);
        }
        // Resolves the id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
