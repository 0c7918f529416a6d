/*
 * Shows a small bubble popup listing three actions, stored in mData as string resource ids by
 * initItemData, and reports a tapped row to the callback by its position. The constructor puts
 * RankIndexAdapter into the base popup's RecyclerView and fixes the size. showAsDropDown dims the
 * host window to 0.6 and places the popup below or above the anchor depending on the room left on
 * screen. dismiss sets the alpha back to 1. The cast to Activity in both methods means the popup's
 * context must be an Activity.
 */
package com.fentalor.stock.module.quote.stockpicker.view;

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

import java.util.ArrayList;

public class StrategyFunctionPop extends BaseListPopup<Integer> {

    private Context context;
    private RankIndexAdapter adapter;

    public StrategyFunctionPop(Context context, BaseListPopup.ItemSelectCallback callback) {
        super(context, callback);
        this.context = context;
        adapter = new RankIndexAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setScrollBarSize(0);

        mBubbleLayout.setArrowDirection(BubbleDirection.TOP_CENTER);
        // Height comes from the base popup's getRealHeight, and width is the 70dp item width,
        // since each row fills the popup.
        setHeight(getRealHeight(context));
        setWidth(getItemWidth(context));
    }

    @Override
    public void dismiss() {
        WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 1f);
        super.dismiss();
    }

    @Override
    protected int getItemHeight(Context mContext) {
        return WindowUtils.dpToPx(40f);
    }

    @Override
    protected int getItemWidth(Context mContext) {
        return WindowUtils.dpToPx(70f);

    }

    @Override
    protected void initItemData(Context mContext) {
        mData = new ArrayList<>();
        mData.add(R.string.modify_index);
        mData.add(R.string.rename);
        mData.add(R.string.delete);
    }

    @Override
    public void showAsDropDown(View anchor) {
        WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 0.6f);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Room below the anchor is the screen height minus the navigation bar minus the anchor's
        // bottom edge. For example, with a 2000px screen, a 100px bar, the anchor top at 1500 and
        // an anchor height of 100, this gives 300. A popup taller than 300 then opens above the
        // anchor.
        int spaceLeft = WindowUtils.getScreenHeight(anchor.getContext()) - WindowUtils.getNavigationBarHeight(BaseApplication.getCurrentActivity()) - location[1] - anchor.getHeight();
        if (spaceLeft >= getRealHeight(anchor.getContext())) {
            mBubbleLayout.setArrowDirection(BubbleDirection.TOP_CENTER);
            // The -15dp x offset shifts the bubble left of the anchor's left edge.
            super.showAsDropDown(anchor, -WindowUtils.dpToPx(15f), 0,Gravity.BOTTOM);
        } else {
            // When the popup opens above the anchor, the arrow points down only on API levels
            // above M; otherwise it keeps the top arrow.
            mBubbleLayout.setArrowDirection(Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? BubbleDirection.BOTTOM_CENTER : BubbleDirection.TOP_CENTER);
            super.showAsDropDown(anchor, -WindowUtils.dpToPx(15f), 0, Gravity.TOP);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public class RankIndexAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_strategy_pop, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String name;
            // Rows hold resource ids, so the text is resolved at bind time.
            name = ResUtils.getAppString(mData.get(position));
            holder.nameText.setText(name);
            holder.itemView.setOnClickListener((v) -> {
                if (mCallback != null) {
                    // Only the position is passed, with a null item, so callers must map 0, 1 and
                    // 2 to the order used in initItemData.
                    mCallback.onItemSelected(position, null);
                }
                adapter.notifyDataSetChanged();
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.notice_name_tv);
        }
    }

}
