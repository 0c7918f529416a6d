/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here; the served 2.x
 * AARs are built on android.support and cannot load beside AndroidX).
 * SmartRefreshLayout: wraps one content view between a header and a footer. Pulling the content down
 * past the header's height refreshes, pulling it up past the footer's height (or scrolling it to its
 * end) loads more; the listeners are called, and finishRefresh/finishLoadMore close the header or
 * footer again.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int FINISH_SHOWN_MS = 500;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private View content;
    private RefreshState state = RefreshState.None;
    private int spinner;
    /**
     * 60 dp and 50 dp here, while SmartRefreshLayout's defaults are 100 dp for the header and 60
     * dp for the footer.
     */
    private int headerHeight = DensityUtil.dp2px(60);
    private int footerHeight = DensityUtil.dp2px(50);
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private ValueAnimator animator;
    private final int touchSlop;
    private float touchStartY;
    private boolean dragging;
    private boolean pullingDown;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::loadMoreIfAtEnd;
    private final RecyclerView.OnScrollListener listScrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            loadMoreIfAtEnd();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && refreshFooter == null) {
                refreshFooter = (RefreshFooter) child;
                enableLoadMore = enableLoadMore || !manualLoadMore;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (refreshHeader == null) {
            setRefreshHeader(headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext()));
        }
        if (refreshFooter == null) {
            refreshFooter = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addView(refreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
            refreshFooter.setNoMoreData(noMoreData);
        }
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(listScrollWatcher);
        } else {
            getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).removeOnScrollListener(listScrollWatcher);
        } else {
            getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        }
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == headerView() ? headerHeight : child == footerView() ? footerHeight : innerHeight;
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = child == headerView() ? top - headerHeight : child == footerView() ? bottom : top;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    private View headerView() {
        return refreshHeader == null ? null : refreshHeader.getView();
    }

    private View footerView() {
        return refreshFooter == null ? null : refreshFooter.getView();
    }

    // region dragging

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Pulls are detected only by intercepting touches; SmartRefreshLayout is also a nested
        // scrolling parent, but nested scrolls from a child reach no code here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - touchStartY;
                if (!dragging && state == RefreshState.None && (canPullDown(dy) || canPullUp(dy))) {
                    dragging = true;
                    pullingDown = dy > 0;
                    touchStartY = event.getY() - Math.signum(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private boolean canPullDown(float dy) {
        return dy > touchSlop && enableRefresh && refreshHeader != null
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp(float dy) {
        return dy < -touchSlop && enableLoadMore && refreshFooter != null
                && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo((int) ((event.getY() - touchStartY) * DRAG_RATE));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                break;
        }
        return true;
    }

    private void dragTo(int offset) {
        if (pullingDown) {
            // Moves linearly at DRAG_RATE and stops hard at MAX_DRAG_RATE times the height, so
            // with a 60 dp header a 400 dp finger move ends at 150 dp; SmartRefreshLayout damps
            // the pull more the further it goes.
            int value = Math.max(0, Math.min(offset, (int) (headerHeight * MAX_DRAG_RATE)));
            moveSpinner(value, true);
            setState(value >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            int value = Math.min(0, Math.max(offset, -(int) (footerHeight * MAX_DRAG_RATE)));
            moveSpinner(value, true);
            setState(!noMoreData && value <= -footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        switch (state) {
            case ReleaseToRefresh:
                setState(RefreshState.RefreshReleased);
                if (multiPurposeListener != null) {
                    multiPurposeListener.onHeaderReleased(refreshHeader, headerHeight, maxDrag(headerHeight));
                }
                animateSpinner(headerHeight, this::startRefreshing);
                break;
            case ReleaseToLoad:
                setState(RefreshState.LoadReleased);
                if (multiPurposeListener != null) {
                    multiPurposeListener.onFooterReleased(refreshFooter, footerHeight, maxDrag(footerHeight));
                }
                animateSpinner(-footerHeight, this::startLoading);
                break;
            case PullDownToRefresh:
                setState(RefreshState.PullDownCanceled);
                animateSpinner(0, () -> setState(RefreshState.None));
                break;
            case PullUpToLoad:
                setState(RefreshState.PullUpCanceled);
                animateSpinner(0, () -> setState(RefreshState.None));
                break;
            default:
                break;
        }
    }

    private void loadMoreIfAtEnd() {
        if (state == RefreshState.None && !dragging && enableLoadMore && enableAutoLoadMore && !noMoreData
                && loadMoreListener != null && content != null
                && !content.canScrollVertically(1) && content.canScrollVertically(-1)) {
            setState(RefreshState.LoadReleased);
            animateSpinner(-footerHeight, this::startLoading);
        }
    }

    // endregion

    // region moving and states

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    private void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        if (multiPurposeListener == null) {
            return;
        }
        if (value >= 0 && refreshHeader != null) {
            multiPurposeListener.onHeaderMoving(refreshHeader, isDragging, value * 1f / headerHeight, value,
                    headerHeight, maxDrag(headerHeight));
        }
        if (value <= 0 && refreshFooter != null) {
            multiPurposeListener.onFooterMoving(refreshFooter, isDragging, -value * 1f / footerHeight, -value,
                    footerHeight, maxDrag(footerHeight));
        }
    }

    private void animateSpinner(int target, Runnable then) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target);
        // Fixed at 250 ms here; SmartRefreshLayout takes this time from a settable rebound
        // duration, 300 ms unless changed.
        animator.setDuration(250);
        animator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && then != null) {
                    then.run();
                }
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
        if (refreshFooter != null) {
            refreshFooter.onStateChanged(this, oldState, newState);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderStartAnimator(refreshHeader, headerHeight, maxDrag(headerHeight));
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterStartAnimator(refreshFooter, footerHeight, maxDrag(footerHeight));
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    // endregion

    // region RefreshLayout

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = DensityUtil.dp2px(heightDp);
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (refreshFooter != null) {
            refreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (state != RefreshState.Refreshing) {
                return;
            }
            // The finish state is shown for a fixed FINISH_SHOWN_MS and the header's own onFinish
            // is never called; SmartRefreshLayout calls onFinish and waits the delay it returns
            // before closing, and finishLoadMore below does the same with the footer.
            setState(RefreshState.RefreshFinish);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(refreshHeader, success);
            }
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), FINISH_SHOWN_MS);
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    private SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (noMoreData) {
                setNoMoreData(true);
            }
            if (state != RefreshState.Loading) {
                return;
            }
            setState(RefreshState.LoadFinish);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterFinish(refreshFooter, success);
            }
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), FINISH_SHOWN_MS);
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout closeHeaderOrFooter() {
        // Just slides back to None here, skipping RefreshFinish, LoadFinish and their listener
        // calls; SmartRefreshLayout finishes a running refresh or load through finishRefresh or
        // finishLoadMore instead.
        if (state != RefreshState.None || spinner != 0) {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        setState(RefreshState.RefreshReleased);
        animateSpinner(headerHeight, this::startRefreshing);
        return true;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    // endregion
}
