/*
 * Shows a list of items as pages that turn by themselves, with a row of dots marking the current
 * item. setPages builds the adapter from a view factory and the list, then puts the pager on its
 * first real page. A posted Runnable then moves forward one page per interval while turning is on,
 * and the page listener maps each pager position back to a list index for the dots and the
 * listener callbacks. When a scroll comes to rest, wrapLoop jumps from a repeated end page to its
 * real twin without animation. The turn chain lives on the view's message queue, so detaching
 * drops it and attaching posts it again if turning was on.
 */
package com.fentalor.stock.views.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.DensityUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Auto-turning banner: a ViewPager of pages made by a BannerViewFactory from a data list, looped
 * by BannerPagerAdapter, with a row of dots as indicator. The list is held by reference, so a
 * caller that changes it calls start() or refresh() to show the change.
 */
public class CustomBanner<T> extends FrameLayout {

    public enum IndicatorStyle { NONE, ORDINARY }

    /**
     * Mapped onto IndicatorStyle by setIndicatorMode and setIndicatorType: NONE hides the dots and
     * any other value shows them.
     */
    public enum IndicatorMode { NONE, ORDINARY }

    public enum IndicatorType { NONE, ORDINARY }

    /** Makes and fills the page views. */
    public interface BannerViewFactory<T> {
        View createView(Context context, int position);

        /**
         * By default binding only forwards to loadImage, which does nothing, so a factory
         * overrides one of the two to show its data.
         */
        default void bindView(Context context, View view, int position, T data) {
            loadImage(context, view, position, data);
        }

        default void loadImage(Context context, View view, int position, T data) {
        }

        /**
         * Loop mode and page width come from BannerDefaults unless the factory overrides them.
         */
        default boolean isLoop() {
            return BannerDefaults.isLoop(this);
        }

        default float getPageWidth(int position) {
            return BannerDefaults.getPageWidth(this, position);
        }
    }

    /**
     * Gets clicks forwarded by the adapter, and on each page change gets onItemSelected and then
     * onItemShow with the list index and its item.
     */
    public interface ItemClickListener<T> {
        void onItemClick(int position, T data);

        default void onItemLongClick(int position, T data) {
        }

        default void onItemSelected(int position, T data) {
        }

        default void onItemShow(int position, T data) {
        }
    }

    private final BannerViewPager viewPager;
    private final LinearLayout indicator;
    private BannerPagerAdapter<T> adapter;
    private List<T> dataList;
    private ItemClickListener<T> itemClickListener;
    /**
     * Read again at each repost, so a new value from setInterval takes effect from the next turn
     * on.
     */
    private long interval = 3000;
    /**
     * Set by startTurning and cleared only by stopTurning; detaching leaves it set, so
     * onAttachedToWindow can resume.
     */
    private boolean turning;
    private boolean showIndicator = true;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Checked on every run, so stopping, a missing adapter or a single page ends the chain
            // instead of reposting; it starts again only through startTurning.
            if (turning && adapter != null && adapter.getCount() > 1) {
                // Always steps forward with animation; in loop mode, once the step lands on the
                // trailing copy, wrapLoop moves the pager back to page 1.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, interval);
            }
        }
    };

    public CustomBanner(@NonNull Context context) {
        this(context, null);
    }

    public CustomBanner(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = DensityUtils.dp2px(8);
        addView(indicator, params);
        // Must run after the pager exists, since it replaces that pager's scroller.
        setScroller();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for idle so it does not cut short the animated turn that reached
                // the end page.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    wrapLoop();
                }
            }
        });
    }

    public void setPages(BannerViewFactory<T> factory, List<T> data) {
        this.dataList = data;
        adapter = new BannerPagerAdapter<>(getContext(), factory, data);
        adapter.setOnItemClickListener(this::onItemClick);
        viewPager.setAdapter(adapter);
        // In loop mode page 0 repeats the other end, so the pager starts at 1, the first real
        // item; an empty adapter stays at 0.
        viewPager.setCurrentItem(adapter.isLoop() && adapter.getCount() > 0 ? 1 : 0, false);
        updateIndicator();
    }

    public void setBannerAdapter(BannerViewFactory<T> factory, List<T> data) {
        setPages(factory, data);
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }

    public void setOnPageClickListener(ItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }

    /** Time between two turns, in milliseconds. */
    public void setInterval(long millis) {
        this.interval = millis;
    }

    public void setScrollInterval(long millis) {
        setInterval(millis);
    }

    /** Whether the user can swipe between the pages. */
    public void setScroll(boolean scroll) {
        // Only touch is blocked; the timed turns still move the pager through setCurrentItem.
        viewPager.swipeEnabled = scroll;
    }

    public void setIndicatorStyle(IndicatorStyle style) {
        showIndicator = style != IndicatorStyle.NONE;
        updateIndicator();
    }

    public void setIndicatorMode(IndicatorMode mode) {
        setIndicatorStyle(mode == IndicatorMode.NONE ? IndicatorStyle.NONE : IndicatorStyle.ORDINARY);
    }

    public void setIndicatorType(IndicatorType type) {
        setIndicatorStyle(type == IndicatorType.NONE ? IndicatorStyle.NONE : IndicatorStyle.ORDINARY);
    }

    /** Shows the current list, then turns the pages every interval while there are several. */
    public void start() {
        // Refreshes first so the pages match the list before the first turn is posted.
        refresh();
        startTurning(interval);
    }

    public void startTurning(long millis) {
        interval = millis;
        // Removing first leaves at most one pending task, so repeated calls do not stack several
        // turn chains.
        removeCallbacks(turnTask);
        turning = true;
        postDelayed(turnTask, interval);
    }

    public void stop() {
        stopTurning();
    }

    public void stopAutoScroll() {
        stopTurning();
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    /** Redraws the pages and the indicator from the list. */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // A pager left on page 0, a repeated end page in loop mode, is moved to page 1 without
            // animation.
            if (adapter.isLoop() && adapter.getCount() > 0 && viewPager.getCurrentItem() == 0) {
                viewPager.setCurrentItem(1, false);
            }
        }
        updateIndicator();
    }

    public void notifyDataSetChanged() {
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn but keeps turning set, so reattaching restarts it.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            startTurning(interval);
        }
    }

    private int size() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Maps a pager index to a list index. Without loop mode it passes through unchanged; in loop
     * mode pages are shifted by one, so with 3 items pager 1 gives 0 and 3 gives 2, while the
     * repeated pages give 0 → 2 and 4 → 0.
     */
    private int realPosition(int pagerPosition) {
        int size = size();
        if (size == 0) {
            return 0;
        }
        if (adapter == null || !adapter.isLoop()) {
            return pagerPosition;
        }
        return (pagerPosition - 1 + size) % size;
    }

    private void onItemClick(int position, T data) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, data);
        }
    }

    private void onPageChanged(int pagerPosition) {
        int position = realPosition(pagerPosition);
        selectDot(position);
        // The size check guards the pass-through case against a pager index beyond the list.
        if (itemClickListener != null && position < size()) {
            itemClickListener.onItemSelected(position, dataList.get(position));
            itemClickListener.onItemShow(position, dataList.get(position));
        }
    }

    /** In loop mode the end pages repeat the other end: settle on the real page without animation. */
    private void wrapLoop() {
        // Fewer than three pages cannot hold a real page between the two repeated ends, so nothing
        // is wrapped.
        if (adapter == null || !adapter.isLoop() || adapter.getCount() < 3) {
            return;
        }
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            // The leading copy goes to the last real page, count - 2: with 3 items there are 5
            // pages, so 0 goes to 3.
            viewPager.setCurrentItem(adapter.getCount() - 2, false);
        } else if (current == adapter.getCount() - 1) {
            // The trailing copy goes back to the first real page.
            viewPager.setCurrentItem(1, false);
        }
    }

    private void updateIndicator() {
        indicator.removeAllViews();
        int size = size();
        // The dots are built even when hidden, so selectDot keeps them current in case they are
        // shown later.
        indicator.setVisibility(showIndicator && size > 1 ? VISIBLE : GONE);
        int dotSize = DensityUtils.dp2px(6);
        for (int i = 0; i < size; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half a dot of margin on each side leaves one dot width between neighbours.
            params.leftMargin = params.rightMargin = dotSize / 2;
            indicator.addView(dot, params);
        }
        // New dots have no background, so this call gives them all their colours.
        selectDot(realPosition(viewPager.getCurrentItem()));
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Makes a new drawable for each dot on every call: white for the selected index and
            // dim for the rest. An index outside the row leaves all dots dim.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(ContextCompat.getColor(getContext(), i == position ? R.color.white : R.color.half_transparent_dark));
            indicator.getChildAt(i).setBackground(shape);
        }
    }

    /** Turns the pages with BannerScroller's fixed duration. */
    private void setScroller() {
        try {
            // Reaches ViewPager's private field by name, so this only works if that field exists
            // in the library in use.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new BannerScroller(getContext(), new DecelerateInterpolator()));
        } catch (Exception e) {
            // The pager keeps its own scroller.
        }
    }

    private static final class BannerViewPager extends ViewPager {
        boolean swipeEnabled = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Both touch paths return false when swiping is off, so the pager neither takes drags
            // nor scrolls on them.
            return swipeEnabled && super.onInterceptTouchEvent(ev);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return swipeEnabled && super.onTouchEvent(ev);
        }
    }
}
