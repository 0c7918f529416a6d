/*
 * Binds the views of layout activity_new_stock_subscribe_record_detail to typed fields so callers
 * need no findViewById calls or casts. The inflate methods inflate that layout and pass its root
 * to bind; bind can also be called directly on a root that already holds the layout. bind looks up
 * thirty ids in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException naming that id. Only when every lookup succeeds does it call the private
 * constructor, which stores each result in a final field. The root LinearLayout is private and is
 * read through getRoot.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.view.GapLayout;
import com.fentalor.stock.views.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, since the constructor is private, and each view stored here has
 * passed a null check in bind before being assigned.
 */
public final class ActivityNewStockSubscribeRecordDetailBinding implements ViewBinding {
    /**
     * Filled from id ll_subscribe_change_and_revocation. Field names here do not always match
     * their ids, so check bind before renaming either side.
     */
    @NonNull
    public final LinearLayout changeAndRevocationLayout;
    /**
     * Each of the ten GapLayout fields is looked up under the gap_subscribe_ id with the matching
     * suffix, this one under gap_subscribe_compensatory.
     */
    @NonNull
    public final GapLayout compensatoryGap;
    @NonNull
    public final GapLayout endTimeGap;
    /**
     * Looked up under id mFinanceInterestAmountLayout, which is written differently from the
     * snake_case ids around it; keep the id in bind and the layout file in step if either is
     * edited.
     */
    @NonNull
    public final RelativeLayout financeInterestAmountLayout;
    /**
     * Not a view but the object that RecordFinancePropertyLayoutBinding.bind builds from the view
     * with id record_finance_property_layout, so the views inside it are reached through that
     * object's members.
     */
    @NonNull
    public final RecordFinancePropertyLayoutBinding financePropertyLayout;
    @NonNull
    public final GapLayout holdStockNumGap;
    @NonNull
    public final GapLayout modeGap;
    @NonNull
    public final GapLayout publishedTimeGap;
    @NonNull
    public final GapLayout returnMoneyGap;
    /**
     * Private and exposed only through getRoot; it is the same object bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * A SmartRefreshLayout from the imported refresh library, found under id refresh_layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout stockBaseLayout;
    @NonNull
    public final GapLayout stockNumGap;
    /**
     * Found under id status_detail_tv.
     */
    @NonNull
    public final TextView statusDetailText;
    @NonNull
    public final LinearLayout statusLayout;
    /**
     * Bound from tv_status_name, which is looked up near the end of bind although the field is
     * declared mid-list; declaration order and lookup order are independent.
     */
    @NonNull
    public final TextView statusNameText;
    @NonNull
    public final TextView stockCodeText;
    @NonNull
    public final TextView stockNameText;
    @NonNull
    public final GapLayout timeGap;
    @NonNull
    public final GapLayout totalMoneyGap;
    /**
     * Key and value texts come in three pairs (commission charge, finance interest amount, money);
     * each pair is looked up key first, then value, under matching subscribe_ ids ending in _key
     * and _value.
     */
    @NonNull
    public final TextView commissionChargeKeyText;
    @NonNull
    public final TextView commissionChargeValueText;
    @NonNull
    public final TextView financeInterestAmountKeyText;
    @NonNull
    public final TextView financeInterestAmountValueText;
    @NonNull
    public final GapLayout typeGap;
    @NonNull
    public final TextView moneyKeyText;
    @NonNull
    public final TextView moneyValueText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView revocationText;
    /**
     * Found under id tv_reconfirm.
     */
    @NonNull
    public final TextView reconfirmText;
    /**
     * The project's TitleBar view, found under id title_bar, the same id name the option chain and
     * option search layouts use.
     */
    @NonNull
    public final TitleBar titleBar;

    /**
     * Parameters follow lookup order, not field declaration order, and bind passes them by
     * position. Ten are GapLayout and thirteen are TextView, so swapping two arguments of the same
     * type still compiles but puts views into the wrong fields.
     */
    private ActivityNewStockSubscribeRecordDetailBinding(@NonNull LinearLayout rootLayout,
            @NonNull GapLayout compensatoryGap, @NonNull GapLayout endTimeGap, @NonNull GapLayout holdStockNumGap,
            @NonNull GapLayout modeGap, @NonNull GapLayout publishedTimeGap, @NonNull GapLayout returnMoneyGap,
            @NonNull GapLayout stockNumGap, @NonNull GapLayout timeGap, @NonNull GapLayout totalMoneyGap,
            @NonNull GapLayout typeGap, @NonNull LinearLayout changeAndRevocationLayout,
            @NonNull RelativeLayout financeInterestAmountLayout, @NonNull RecordFinancePropertyLayoutBinding financePropertyLayout,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout stockBaseLayout,
            @NonNull TextView statusDetailText, @NonNull LinearLayout statusLayout, @NonNull TextView stockCodeText,
            @NonNull TextView stockNameText, @NonNull TextView commissionChargeKeyText,
            @NonNull TextView commissionChargeValueText, @NonNull TextView financeInterestAmountKeyText,
            @NonNull TextView financeInterestAmountValueText, @NonNull TextView moneyKeyText,
            @NonNull TextView moneyValueText, @NonNull TitleBar titleBar,
            @NonNull TextView reconfirmText, @NonNull TextView statusNameText,
            @NonNull TextView changeText, @NonNull TextView revocationText) {
        // Each assignment matches by name, so the parameter list can be reordered here as long as
        // the call in bind is reordered to match.
        this.rootLayout = rootLayout;
        this.compensatoryGap = compensatoryGap;
        this.endTimeGap = endTimeGap;
        this.holdStockNumGap = holdStockNumGap;
        this.modeGap = modeGap;
        this.publishedTimeGap = publishedTimeGap;
        this.returnMoneyGap = returnMoneyGap;
        this.stockNumGap = stockNumGap;
        this.timeGap = timeGap;
        this.totalMoneyGap = totalMoneyGap;
        this.typeGap = typeGap;
        this.changeAndRevocationLayout = changeAndRevocationLayout;
        this.financeInterestAmountLayout = financeInterestAmountLayout;
        this.financePropertyLayout = financePropertyLayout;
        this.refreshLayout = refreshLayout;
        this.stockBaseLayout = stockBaseLayout;
        this.statusDetailText = statusDetailText;
        this.statusLayout = statusLayout;
        this.stockCodeText = stockCodeText;
        this.stockNameText = stockNameText;
        this.commissionChargeKeyText = commissionChargeKeyText;
        this.commissionChargeValueText = commissionChargeValueText;
        this.financeInterestAmountKeyText = financeInterestAmountKeyText;
        this.financeInterestAmountValueText = financeInterestAmountValueText;
        this.moneyKeyText = moneyKeyText;
        this.moneyValueText = moneyValueText;
        this.titleBar = titleBar;
        this.reconfirmText = reconfirmText;
        this.statusNameText = statusNameText;
        this.changeText = changeText;
        this.revocationText = revocationText;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
     * LinearLayout methods on the result without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Overload with no parent: the root gets no LayoutParams from a parent and is attached
     * nowhere, leaving the caller to place it, for example through setContentView.
     */
    @NonNull
    public static ActivityNewStockSubscribeRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because it is dereferenced to add
     * the view.
     */
    @NonNull
    public static ActivityNewStockSubscribeRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the return value as the layout's own root, which bind needs;
        // with true LayoutInflater would return parent instead. A non-null parent still supplies
        // the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_new_stock_subscribe_record_detail, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if an id is then missing the exception is thrown
            // after the view has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root that already holds this layout. findViewById searches rootView and its
     * descendants, so each id must lead to a view of the declared type somewhere in that tree.
     */
    @NonNull
    public static ActivityNewStockSubscribeRecordDetailBinding bind(@NonNull View rootView) {
        // id always names the lookup in progress. For example, if gap_subscribe_compensatory is
        // found but gap_subscribe_end_time is not, id has just been set to gap_subscribe_end_time,
        // that name is reported, and no later ids are checked.
        int id = R.id.gap_subscribe_compensatory;
        GapLayout gapCompensatory = rootView.findViewById(R.id.gap_subscribe_compensatory);
        if (gapCompensatory != null) {
            id = R.id.gap_subscribe_end_time;
            GapLayout gapEndTime = rootView.findViewById(R.id.gap_subscribe_end_time);
            if (gapEndTime != null) {
                id = R.id.gap_subscribe_hold_stock_num;
                GapLayout gapHoldStockNum = rootView.findViewById(R.id.gap_subscribe_hold_stock_num);
                if (gapHoldStockNum != null) {
                    id = R.id.gap_subscribe_mode;
                    GapLayout gapMode = rootView.findViewById(R.id.gap_subscribe_mode);
                    if (gapMode != null) {
                        id = R.id.gap_subscribe_published_time;
                        GapLayout gapPublishedTime = rootView.findViewById(R.id.gap_subscribe_published_time);
                        if (gapPublishedTime != null) {
                            id = R.id.gap_subscribe_return_money;
                            GapLayout gapReturnMoney = rootView.findViewById(R.id.gap_subscribe_return_money);
                            if (gapReturnMoney != null) {
                                id = R.id.gap_subscribe_stock_num;
                                GapLayout gapStockNum = rootView.findViewById(R.id.gap_subscribe_stock_num);
                                if (gapStockNum != null) {
                                    id = R.id.gap_subscribe_time;
                                    GapLayout gapTime = rootView.findViewById(R.id.gap_subscribe_time);
                                    if (gapTime != null) {
                                        id = R.id.gap_subscribe_total_money;
                                        GapLayout gapTotalMoney = rootView.findViewById(R.id.gap_subscribe_total_money);
                                        if (gapTotalMoney != null) {
                                            id = R.id.gap_subscribe_type;
                                            GapLayout gapType = rootView.findViewById(R.id.gap_subscribe_type);
                                            if (gapType != null) {
                                                id = R.id.ll_subscribe_change_and_revocation;
                                                LinearLayout llSubscribeChangeAndRevocation = rootView.findViewById(R.id.ll_subscribe_change_and_revocation);
                                                if (llSubscribeChangeAndRevocation != null) {
                                                    id = R.id.mFinanceInterestAmountLayout;
                                                    RelativeLayout mFinanceInterestAmountLayout = rootView.findViewById(R.id.mFinanceInterestAmountLayout);
                                                    if (mFinanceInterestAmountLayout != null) {
                                                        id = R.id.record_finance_property_layout;
                                                        // Fetched as a plain View because it is wrapped in
                                                        // its own binding object instead of being stored
                                                        // directly.
                                                        View recordFinancePropertyLayout = rootView.findViewById(R.id.record_finance_property_layout);
                                                        if (recordFinancePropertyLayout != null) {
                                                            // The nested bind runs before refresh_layout is
                                                            // looked up, and its result is stored without a null
                                                            // check of its own.
                                                            RecordFinancePropertyLayoutBinding bindFinancePropertyLayout = RecordFinancePropertyLayoutBinding.bind(recordFinancePropertyLayout);
                                                            // id is reassigned only after the nested bind
                                                            // returns, so a message built at the end of this
                                                            // method names refresh_layout or a later id, never
                                                            // record_finance_property_layout.
                                                            id = R.id.refresh_layout;
                                                            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
                                                            if (refreshLayout != null) {
                                                                id = R.id.rl_stock_base;
                                                                RelativeLayout rlStockBase = rootView.findViewById(R.id.rl_stock_base);
                                                                if (rlStockBase != null) {
                                                                    id = R.id.status_detail_tv;
                                                                    TextView statusDetailTv = rootView.findViewById(R.id.status_detail_tv);
                                                                    if (statusDetailTv != null) {
                                                                        id = R.id.statusLayout;
                                                                        LinearLayout statusLayout = rootView.findViewById(R.id.statusLayout);
                                                                        if (statusLayout != null) {
                                                                            id = R.id.stock_code_tv;
                                                                            TextView stockCodeTv = rootView.findViewById(R.id.stock_code_tv);
                                                                            if (stockCodeTv != null) {
                                                                                id = R.id.stock_name_tv;
                                                                                TextView stockNameTv = rootView.findViewById(R.id.stock_name_tv);
                                                                                if (stockNameTv != null) {
                                                                                    id = R.id.subscribe_commission_charge_key;
                                                                                    TextView subscribeCommissionChargeKey = rootView.findViewById(R.id.subscribe_commission_charge_key);
                                                                                    if (subscribeCommissionChargeKey != null) {
                                                                                        id = R.id.subscribe_commission_charge_value;
                                                                                        TextView subscribeCommissionChargeValue = rootView.findViewById(R.id.subscribe_commission_charge_value);
                                                                                        if (subscribeCommissionChargeValue != null) {
                                                                                            id = R.id.subscribe_finance_interest_amount_key;
                                                                                            TextView subscribeFinanceInterestAmountKey = rootView.findViewById(R.id.subscribe_finance_interest_amount_key);
                                                                                            if (subscribeFinanceInterestAmountKey != null) {
                                                                                                id = R.id.subscribe_finance_interest_amount_value;
                                                                                                TextView subscribeFinanceInterestAmountValue = rootView.findViewById(R.id.subscribe_finance_interest_amount_value);
                                                                                                if (subscribeFinanceInterestAmountValue != null) {
                                                                                                    id = R.id.subscribe_money_key;
                                                                                                    TextView subscribeMoneyKey = rootView.findViewById(R.id.subscribe_money_key);
                                                                                                    if (subscribeMoneyKey != null) {
                                                                                                        id = R.id.subscribe_money_value;
                                                                                                        TextView subscribeMoneyValue = rootView.findViewById(R.id.subscribe_money_value);
                                                                                                        if (subscribeMoneyValue != null) {
                                                                                                            id = R.id.title_bar;
                                                                                                            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
                                                                                                            if (titleBar != null) {
                                                                                                                id = R.id.tv_reconfirm;
                                                                                                                TextView tvReconfirm = rootView.findViewById(R.id.tv_reconfirm);
                                                                                                                if (tvReconfirm != null) {
                                                                                                                    id = R.id.tv_status_name;
                                                                                                                    TextView statusNameText = rootView.findViewById(R.id.tv_status_name);
                                                                                                                    if (statusNameText != null) {
                                                                                                                        id = R.id.tv_subscribe_change;
                                                                                                                        TextView tvSubscribeChange = rootView.findViewById(R.id.tv_subscribe_change);
                                                                                                                        if (tvSubscribeChange != null) {
                                                                                                                            id = R.id.tv_subscribe_revocation;
                                                                                                                            TextView tvSubscribeRevocation = rootView.findViewById(R.id.tv_subscribe_revocation);
                                                                                                                            if (tvSubscribeRevocation != null) {
                                                                                                                                // Reached only when every lookup returned a view.
                                                                                                                                // The cast throws ClassCastException if the layout's
                                                                                                                                // root is not a LinearLayout, and the argument order
                                                                                                                                // must match the constructor's parameters one for
                                                                                                                                // one.
                                                                                                                                return new ActivityNewStockSubscribeRecordDetailBinding((LinearLayout) rootView, gapCompensatory, gapEndTime, gapHoldStockNum, gapMode, gapPublishedTime, gapReturnMoney, gapStockNum, gapTime, gapTotalMoney, gapType, llSubscribeChangeAndRevocation, mFinanceInterestAmountLayout, bindFinancePropertyLayout, refreshLayout, rlStockBase, statusDetailTv, statusLayout, stockCodeTv, stockNameTv, subscribeCommissionChargeKey, subscribeCommissionChargeValue, subscribeFinanceInterestAmountKey, subscribeFinanceInterestAmountValue, subscribeMoneyKey, subscribeMoneyValue, titleBar, tvReconfirm, statusNameText, tvSubscribeChange, tvSubscribeRevocation);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName turns the numeric id into the
        // package:id/name form, so the message names the missing view by its layout id rather than
        // by a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
