/*
 * A full-width popup lists reasons a reader can tick when hiding an information item, and sends
 * the ticked reasons to the server. A caller sets the item id with setInfoId, fills the list with
 * populateReasons, then opens it with showAsDropDown. The shared reasons list backs the grid
 * adapter, the check handlers and the submit path. Opening dims the host Activity window and
 * dismissing restores it.
 */
package com.fentalor.stock.module.information.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.information.api.InformationLoader;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.bubble.BubbleDirection;
import com.fentalor.stock.views.bubble.BubbleLayout;
import com.fentalor.stock.views.itemdivider.SpaceItemDecoration;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InverseFeedbackPopup extends PopupWindow {
    static String TAG = InverseFeedbackPopup.class.getSimpleName();

    protected BubbleLayout bubbleLayout;
    private TextView causeText, feedbackText;
    private RecyclerView recyclerView;
    private ReasonAdapter adapter;
    /**
     * Backing list for the adapter; each entry holds its own checked state, which the checkbox
     * handler writes and getCheckedIndices and getCheckedReasons read.
     */
    private List<ReasonItem> reasons = new ArrayList<>();
    private String infoId;
    private InformationLoader loader = new InformationLoader();

    public InverseFeedbackPopup(Context context) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_pop_inverse_feedback, null);
        recyclerView = inflate.findViewById(R.id.recycler_view);
        bubbleLayout = (BubbleLayout) inflate.findViewById(R.id.bubble_layout);
        causeText = inflate.findViewById(R.id.inverse_cause_tv);
        feedbackText = inflate.findViewById(R.id.inverse_feedback_tv);
        feedbackText.setOnClickListener(this::submitFeedback);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(WindowUtils.dpToPx(11.0F), false, 1));
        adapter = new ReasonAdapter();
        recyclerView.setAdapter(adapter);
        setContentView(inflate);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants, so the popup spans the
        // screen width and takes the height of its content.
        setWidth(-1);
        setHeight(-2);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setTouchInterceptor((v, event) -> dismissOnOutsideTouch(v, event));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Only ACTION_OUTSIDE touches close the popup and are consumed; every other event returns
     * false and reaches the content normally.
     */
    private boolean dismissOnOutsideTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
            return false;
        }
        dismiss();
        return true;
    }

    private void resetPrompt() {
        feedbackText.setText("不感兴趣");
        causeText.setText("选择理由，为您精准屏蔽");
    }

    /**
     * Sends the ticked reasons, or the single default reason when none are ticked, for the current
     * infoId. The popup closes and the listener is notified right away, before any response; the
     * same toast appears on success and on error, and an unsuccessful response is only logged.
     */
    private void submitFeedback(View view) {
        List<String> reasonList = getCheckedReasons();
        loader.newsFeedback(infoId, reasonList).subscribe(new NextObserver<BaseResponse<Object>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.showErrorToast("将为你减少此类推荐");
            }

            @Override
            public void onNext(BaseResponse<Object> resp) {
                super.onNext(resp);
                DialogHelper.showErrorToast("将为你减少此类推荐");
                if (!resp.isSuccess()) {
                    AppLog.logError(TAG, "反馈失败");
                }
            }
        });
        dismiss();
        if (listener != null) {
            listener.onFeedbackSubmitted(infoId);
        }
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    @Override
    public void dismiss() {
        // The content view's context is cast to Activity, so the popup must be built with an
        // Activity context; this undoes the 0.25 dimming applied in showAsDropDown.
        WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 1f);//将屏幕恢复为不透明
        super.dismiss();
    }

    /**
     * Rebuilds the list as two fixed reasons followed by up to three taken from the given list. A
     * null list leaves the old reasons untouched.
     */
    public void populateReasons(List<String> list) {
        if (list == null) {
            return;
        }
        List<String> uniqueList = distinct(list);
        reasons.clear();
        reasons.add(new ReasonItem(false, "看过了"));
        reasons.add(new ReasonItem(false, "内容质量差"));
        int i = 0;
        for (String s : uniqueList) {
            // The counter rises before the checks, so only the first three entries are examined
            // and an empty entry still uses up a slot: with five entries, entries 1 to 3 are
            // looked at and the fourth breaks the loop.
            i++;
            if (i >= 4) {
                break;
            }
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // Entries lacking either accepted prefix get the first prefix added, so every shown
            // reason reads the same way.
            if (!s.startsWith("不喜欢") && !s.startsWith("不想看")) {
                s = "不喜欢" + s;
            }
            reasons.add(new ReasonItem(false, s));
        }
        adapter.notifyDataSetChanged();
        // All entries start unchecked, so the prompt goes back to its default texts.
        resetPrompt();
    }

    public Integer[] getCheckedIndices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < reasons.size(); i++) {
            if (reasons.get(i).checked) {
                indices.add(i);
            }
        }
        return indices.toArray(new Integer[]{});
    }

    public List<String> getCheckedReasons() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < reasons.size(); i++) {
            ReasonItem item = reasons.get(i);
            if (item.checked) {
                texts.add(item.text);
            }
        }
        // With nothing ticked, the request still carries one reason, the same default text shown
        // on the submit button.
        if (texts.isEmpty()) {
            texts.add("不感兴趣");
        }
        return texts;
    }

    private FeedbackCallback listener;

    public interface FeedbackCallback {
        void onFeedbackSubmitted(String infoId);
    }

    public void setListener(FeedbackCallback listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View v) {
        //设置背景透明度
        WindowUtils.setWindowAlpha((Activity) getContentView().getContext(), 0.25f);
        // Measuring with 0,0 (UNSPECIFIED) gives the content's natural height, needed before
        // showing to decide whether it fits below the anchor.
        getContentView().measure(0, 0);
        int h = getContentView().getMeasuredHeight();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int safeBottomMargin = 48;
        // Room is counted from the anchor's top edge down to the screen bottom less a 48dp margin.
        // At 3 px per dp on a 2000px screen with the anchor top at 1500: space = 2000 - 144 - 1500
        // = 356, so a 500px popup opens above, at y = 1500 - 500 - 15 = 985.
        int space = WindowUtils.getScreenHeight(v.getContext()) - WindowUtils.dpToPx(safeBottomMargin) - location[1];
        int offset = 5;
        if (space > h) {
            //使在引导View下方显示
            bubbleLayout.setArrowDirection(BubbleDirection.TOP);
            // In both branches the arrow sits 48dp from the right edge of the screen.
            bubbleLayout.setArrowPosition(WindowUtils.getScreenWidth(getContentView().getContext())-WindowUtils.dpToPx(48));//找准箭头位置
            showAtLocation(v, Gravity.TOP, 0, location[1] + v.getHeight() + WindowUtils.dpToPx(offset));
        } else {
            //使在引导View上方显示
            bubbleLayout.setArrowDirection(BubbleDirection.BOTTOM);
            bubbleLayout.setArrowPosition(WindowUtils.getScreenWidth(getContentView().getContext())-WindowUtils.dpToPx(48));//找准箭头位置
            showAtLocation(v, Gravity.TOP, 0, location[1] - h - WindowUtils.dpToPx(offset));
        }
    }

    /**
     * Works in place on the passed list, so the caller's list loses its duplicates too and its
     * order afterwards follows the HashSet, not the input.
     */
    public List distinct(List list) {
        Set set = new HashSet(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    class ReasonItem {
        private boolean checked = false;
        private String text;

        public ReasonItem(boolean reasonChecked, String reasonText) {
            checked = reasonChecked;
            text = reasonText;
        }
    }

    class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {
        @Override
        public int getItemCount() {
            return reasons.size();
        }

        @NonNull
        @Override
        public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inverse_feedback, parent, false);
            return new ReasonViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
            // Checked state and text come from the shared list so recycled rows show the entry's
            // current state.
            holder.checkBox.setChecked(reasons.get(position).checked);
            holder.checkBox.setText(reasons.get(position).text);
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onReasonChecked(position, buttonView, isChecked);
            });
        }

        /**
         * Writes the new state into the list, then recounts all ticked entries: any ticks switch
         * the button to a confirm label and show the count, and none restores the default prompt.
         */
        private void onReasonChecked(int position, CompoundButton buttonView, boolean isChecked) {
            reasons.get(position).checked = isChecked;
            Integer[] indices = getCheckedIndices();
            if (indices.length > 0) {
                feedbackText.setText("确定");
                causeText.setText("已选择" + indices.length + "个理由");
            } else {
                resetPrompt();
            }
        }

        class ReasonViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;

            public ReasonViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.inverse_cause_cb);
            }
        }
    }
}
