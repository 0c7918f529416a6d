/*
 * Shows a popup listing an IPO's quantity and charge options, lets the user mark one, and hands it
 * to a listener when confirm is tapped. The constructor inflates the layout, dims the host window,
 * wires the touch, dismiss, cancel and confirm handlers, and fills the list through SlimAdapter,
 * whose rows are drawn by bindItem. The selection lives in selectedCharge. On screen it is
 * mirrored by the "old" tag on one row's text view, which onItemClick moves. The host window's
 * alpha is lowered at construction and set back to 1 when the popup is dismissed or its content
 * area is touched.
 */
package com.fentalor.stock.module.quote.market.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.bean.CaptitalAccountInfo;
import com.fentalor.stock.module.quote.api.bean.IpoInfo;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.itemdivider.CommonItemDivider;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.util.CommonUtils;

import java.util.List;
import java.util.Locale;

public class IpoQtyPopup extends PopupWindow {

    private View contentView;

    private TextView cancelButton;

    private TextView confirmButton;

    private RecyclerView recyclerView;

    private OnConfirmListener listener;

    private IpoInfo ipoInfo;

    private Context context;

    /**
     * Currently chosen option. It starts as the caller's default, is replaced by onItemClick and
     * is passed to the listener on confirm. It stays null if no default is given and nothing is
     * tapped.
     */
    private IpoInfo.QtyAndCharge selectedCharge;

    /**
     * Compared against each option's required amount in bindItem to decide which message a row
     * shows.
     */
    private double availableCash;

    private String currency;

    private CaptitalAccountInfo accountInfo;

    private String subscribeType;

    public IpoQtyPopup(Context context, IpoInfo ipoInfo, CaptitalAccountInfo accountInfo,
                       IpoInfo.QtyAndCharge defaultCharge,
                       double availableCash, String subscribeType) {
        this.context = context;
        this.ipoInfo = ipoInfo;
        this.accountInfo = accountInfo;
        this.subscribeType = subscribeType;
        this.availableCash = availableCash;
        this.currency = StockUtils.getCurrencyName(context, ipoInfo.getMoneyType());
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_pop_stock_subscribe, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration((new CommonItemDivider(context,
                LinearLayoutManager.VERTICAL,
                (int) context.getResources().getDimension(R.dimen.dp_066),
                context.getResources().getColor(R.color.dividerColor))));
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        //填写可显示的内容
        setContentView(contentView);
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        //设置自定义动画
        setAnimationStyle(R.style.popupAnimation);
        // The context must be an Activity: this cast throws ClassCastException otherwise, and
        // bindListeners needs the same Activity to restore the window alpha.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha 0.7 is applied now, at construction. The dismiss listener registered in
        // bindListeners puts it back to 1.
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bindListeners(activity);
        List<IpoInfo.QtyAndCharge> chargeList = ipoInfo.getQtyAndCharges();
        this.selectedCharge = defaultCharge;
        // With a null or empty option list no adapter is attached, so the list stays blank and
        // confirm can only forward the default.
        if (chargeList != null && chargeList.size() > 0)
            setupList(chargeList);
    }

    /**
     * A finger lift on the content area that child views leave unhandled dismisses the popup.
     * Returning true consumes every event that reaches this listener.
     */
    private boolean onTouch(Activity activity, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
        }
        return true;
    }

    /**
     * Draws one row. It highlights the row when the item equals selectedCharge and writes a
     * message that depends on whether availableCash covers the option. The tag is reset on every
     * bind, so a recycled view never keeps a stale "old" marker.
     */
    private void bindItem(IpoInfo.QtyAndCharge item, final SlimViewHolder holder) {
        TextView itemTV = (TextView) holder.findView(R.id.tv_item);
        boolean isSelected = item.equals(selectedCharge);
        if (isSelected) {
            itemTV.setTag("old");
            itemTV.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.dark_default_text_color));
        } else {
            itemTV.setTag(null);
            itemTV.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.dark_third_text_color));
        }
        double leastCash = 0;
        // Type "2" takes the option's own least-cash figure. Every other type needs the applied
        // amount plus the IPO booking fee, e.g. 5,000 applied + 50 fee = 5,050.
        if ("2".equals(subscribeType)) {
            leastCash = leastCashFor(item);
        } else {
            leastCash = item.getApplied_amount() + ipoInfo.getBookingFee();
        }
        double applied_amount = item.getApplied_amount();
        StringBuilder text = new StringBuilder();
        // Example: with 5,000 available and 5,050 required, the row shows the shortfall text and
        // is flagged not enough. With 5,050 available it passes, since equality counts as enough.
        if (availableCash < leastCash) {
            if ("1".equals(subscribeType)) {//现金认购的实例提示语言
                text.append(String.format(Locale.ENGLISH, context.getResources().getString(R.string.subscribe_crash_not_enough),
                        item.getShared_applied(), CommonUtils.formatDecimal(2, applied_amount), currency));
            } else {
                text.append(String.format(Locale.ENGLISH, context.getResources().getString(R.string.subscribe_pop_window_num_and_money),
                        item.getShared_applied(), CommonUtils.formatDecimal(2, applied_amount), currency));
                text.append("\n");
                text.append(String.format(context.getResources().getString(R.string.subscribe_finance_crash_not_enough),
                        CommonUtils.roundUp(leastCash, 2) + "", currency,
                        CommonUtils.formatDecimal(0, item.getFinancingMultiple())));
            }


            // The flag is written onto the bean during binding, so it reflects the latest bind and
            // travels with the bean handed to the listener.
            item.setIpoBalanceEnough(false);
        } else {
            text.append(String.format(Locale.ENGLISH, context.getResources().getString(R.string.subscribe_pop_window_num_and_money),
                    item.getShared_applied(), CommonUtils.formatDecimal(2, applied_amount), currency));
            item.setIpoBalanceEnough(true);
        }
        itemTV.setText(text);
        // The click handler captures this row's own text view and bean, so onItemClick needs no
        // adapter position lookup.
        holder.getItemView().setOnClickListener((view) -> onItemClick(itemTV, item, view));

    }

    /**
     * Does nothing, and keeps the popup open, when no listener is set or nothing is selected.
     */
    private void onConfirmClick(View view) {
        if (listener != null && selectedCharge != null) {
            listener.onConfirm(selectedCharge);
            dismiss();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners(Activity activity) {
        contentView.setOnTouchListener((view, event) -> onTouch(activity, view, event));
        // Restores full alpha whichever way the popup closes, including confirm and cancel.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
        });
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Clears the highlight on whichever row currently carries the "old" tag, then gives the tag
     * and highlight to the tapped row, so the tag follows the new selection.
     */
    private void onItemClick(TextView itemTV, IpoInfo.QtyAndCharge bean, View view) {
        TextView oldTV = (TextView) recyclerView.findViewWithTag("old");
        if (oldTV != null) {
            oldTV.setTag(null);
            oldTV.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.dark_third_text_color));
        }
        itemTV.setTag("old");
        itemTV.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.dark_default_text_color));
        selectedCharge = bean;
    }

    private void setupList(List<IpoInfo.QtyAndCharge> chargeList) {
        SlimAdapter.create()
                .register(R.layout.item_subscribe_tap, IpoInfo.QtyAndCharge.class, this::bindItem)
                .attachTo(recyclerView)
                .updateData(chargeList);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm(IpoInfo.QtyAndCharge bean);
    }

    /**
     * Returns 0 when ipoInfo is null; otherwise returns the option's own least-cash value.
     */
    private double leastCashFor(IpoInfo.QtyAndCharge qty) {
        if (ipoInfo == null) {
            return 0;
        }
        return qty.getLeastCash();
    }

    /**
     * Must be set before confirm is tapped, or the confirmation is ignored.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
