/*
 * Shows a list of items of type T in a bubble-styled PopupWindow, using a vertical RecyclerView.
 * Subclasses supply the data, the adapter and optionally a fixed item height. The constructor
 * inflates the shared layout and adds a divider decoration. It also sets wrap-content sizing, a
 * transparent background and dismissal on outside touches. Subclasses fill mData and mCallback for
 * their adapter to read. dismiss restores the window alpha when setAlphaBack(true) was used, and
 * getRealHeight estimates the popup height from the item count.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.fentalor.stock.views.bubble.BubbleLayout;
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration;
import com.yx.basic.util.WindowUtils;

import java.util.List;

public abstract class BaseListPopup<T> extends PopupWindow{
    protected boolean mIsAlphaBack = false;
    protected List<T> mData; //数据List
    protected ItemSelectCallback<T> mCallback; //item的点击事件

    protected BubbleLayout mBubbleLayout;
    protected RecyclerView mRecyclerView;

    public BaseListPopup(Context context) {
        super(context);
        // Runs before the content view is inflated and before any subclass field initializers, so
        // overrides must not use mBubbleLayout, mRecyclerView or subclass fields.
        initItemData(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_recycler_view, null);
        mBubbleLayout = contentView.findViewById(R.id.bubble_layout);
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.dividerColor)
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_margin,R.dimen.divider_margin)
                .build());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // Touches outside the popup dismiss it and are consumed; every other event returns false
        // so normal handling continues.
        setTouchInterceptor((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
                return true;
            }
            return false;
        });
    }

    @Override
    public void dismiss() {
        if (mIsAlphaBack) {
            // Casts the content view's context to Activity, so a popup with alpha-back enabled
            // must have been built from an Activity context.
            WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 1f);
        }
        super.dismiss();
    }

    public List<T> getData() {
        return mData;
    }

    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Returns null instead of throwing when no data is set or the index is outside 0..size-1.
     */
    public T getItemPosition(int index) {
        if (mData != null && index >= 0 && index < mData.size()) {
            return mData.get(index);
        } else {
            return null;
        }
    }

    protected void initItemData(Context context) {
    }

    protected int getItemHeight(Context context) {
        return 0;
    }

    @Deprecated
    protected int getItemWidth(Context context) {
        return 0;
    }

    /**
     * Sums the item heights, the arrow height, one divider between each pair of items and the
     * shadow on both sides; e.g. 3 items of 40px, arrow 10, divider 1 and shadow 4 give 120 + 10 +
     * 2 + 8 = 140. Without a positive item height or with no data it falls back to getHeight,
     * which is WRAP_CONTENT unless a subclass changed it.
     */
    protected int getRealHeight(Context context) {
        if (getItemHeight(context) > 0 && mData != null && !mData.isEmpty()) {
            return getItemHeight(context) * mData.size() + // item高度总和
                    ((int)mBubbleLayout.getArrowHeight()) + // 箭头高度
                    (mData.size() - 1) * context.getResources().getDimensionPixelSize(R.dimen.divider_height) + // 分割线高度
                    (mBubbleLayout.getShadowSize() * 2); // 阴影
        }
        return getHeight();
    }

    public void setAlphaBack(boolean alphaBack) {
        mIsAlphaBack = alphaBack;
    }

    public void setBubbleLayoutArrowDirection(BubbleDirection direction) {
        if (mBubbleLayout != null) {
            mBubbleLayout.setArrowDirection(direction);
        }
    }

    public void setCallback(ItemSelectCallback<T> callback) {
        this.mCallback = callback;
    }

    public void setData(List<T> data) {
        this.mData = data;
    }

    /**
     * The callback is set only after this(context) completes, so it is not yet available inside
     * initItemData.
     */
    public BaseListPopup(Context context, ItemSelectCallback<T> callback) {
        this(context);
        this.mCallback = callback;
    }

    public interface ItemSelectCallback<T> {
        void onItemSelected(int position, T item);
    }
}
