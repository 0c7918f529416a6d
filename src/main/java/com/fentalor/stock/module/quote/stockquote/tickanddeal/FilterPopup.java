/*
 * Shows a bubble-shaped popup list of string filter options and highlights the one currently
 * selected. Opening the popup through showAsDropDown dims the host window and places the bubble
 * below the anchor, or above it when space below is short. Tapping an item records it as selected,
 * reports it through the callback, refreshes the rows and dismisses the popup, and dismiss
 * restores the window alpha. The content view's context must be an Activity, because both methods
 * cast it.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.BaseListPopup;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.util.WindowUtils;

import java.util.List;

/**
 * @describe 搜索条件选择弹框
 */
public class FilterPopup extends BaseListPopup<String> {

    private FilterAdapter adapter;

    private Context context;

    /**
     * The highlight compares with equals, so the selection is highlighted only when it matches a
     * list entry's text exactly; the default is the "all" type string.
     */
    private String selectedItem = ResUtils.getAppString(R.string.all_type);

    public FilterPopup(Context context, List<String> list, BaseListPopup.ItemSelectCallback<String> callback) {
        super(context, callback);
        this.context = context;
        // The caller's list is held by reference, so later changes to it appear on the next
        // rebind.
        this.mData = list;
        adapter = new FilterAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setScrollBarSize(0);
        mBubbleLayout.setDirection(BubbleDirection.TOP_CENTER);
        setHeight(getRealHeight(context));
        setWidth(getItemWidth(context));
    }

    @Override
    public void dismiss() {
        // Undoes the 0.6 dimming applied in showAsDropDown. This runs on every dismiss, including
        // the one that follows an item tap.
        WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 1.0f);
        super.dismiss();
    }

    @Override
    protected int getItemHeight(Context context) {
        return WindowUtils.dpToPx(40.0f);
    }

    @Override
    protected int getItemWidth(Context context) {
        return WindowUtils.dpToPx(100.0f);
    }

    /**
     * Free space below = screen height − navigation bar − anchor top − anchor height. For example,
     * 2000 − 100 − 1500 − 100 = 300 px; if the popup needs 400 px, it opens above the anchor,
     * shifted 15dp left.
     */
    @Override
    public void showAsDropDown(View view) {
        WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 0.6f);
        //取得点击控件的在屏幕上的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //控件下方空间足够时显示在控件下方
        if (WindowUtils.getScreenHeight(view.getContext()) - WindowUtils.getNavigationBarHeight(BaseApplication.getCurrentActivity()) - location[1] - view.getHeight()
                >= getRealHeight(view.getContext())) {
            mBubbleLayout.setDirection(BubbleDirection.TOP_CENTER);
            super.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        } else {
            // On API levels above M, the bubble's pointer flips to the bottom when the popup is
            // shown above; on M and below, it stays TOP_CENTER.
            mBubbleLayout.setDirection(Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? BubbleDirection.BOTTOM_CENTER : BubbleDirection.TOP_CENTER);
            super.showAsDropDown(view, -WindowUtils.dpToPx(15.0f), 0, Gravity.TOP);
        }
        // Rebinding on each show makes a selection set through setSelectedItem visible, since that
        // setter does not refresh the list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public class FilterAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_notice_pop, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.nameText.setTextColor(ResUtils.getColor(context, selectedItem.equals(mData.get(position)) ? R.color.colorAccent : R.color.dark_default_text_color));
            holder.nameText.setText(mData.get(position));
            // The position is captured at bind time, which holds because every data change here
            // goes through notifyDataSetChanged. The order matters: the selection is updated
            // before the callback reads it, and the rows are refreshed before the popup closes.
            holder.itemView.setOnClickListener(v1 -> {
                selectedItem = mData.get(position);
                if (FilterPopup.this.mCallback != null)
                    FilterPopup.this.mCallback.onItemSelected(position, selectedItem);
                adapter.notifyDataSetChanged();
                FilterPopup.this.dismiss();
            });
        }

    }

    /**
     * Only stores the value. The highlight changes on the next bind, for example when
     * showAsDropDown next runs.
     */
    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.notice_name_tv);
        }
    }
}
