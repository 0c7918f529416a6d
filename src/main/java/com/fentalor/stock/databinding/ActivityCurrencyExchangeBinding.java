/*
 * Binds the activity_currency_exchange layout to twenty-two public view fields, one of which is
 * the LinearLayout root itself exposed as contentLayout. inflate creates the layout and hands its
 * root to bind, and bind can also be called directly on an inflated root. bind casts the root,
 * then runs twenty-one lookups in a fixed order and stops at the first id that resolves to null.
 * In that case it throws a NullPointerException carrying that id's resource name; otherwise it
 * passes every view to the private constructor in the same order.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityCurrencyExchangeBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot. It is the same object that contentLayout refers to.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Holds the very same view as the root, because bind passes the root for both. A change made
     * through either reference affects one view.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button exchangeButton;

    @NonNull
    public final ImageView cleanInImage;

    @NonNull
    public final ImageView cleanOutImage;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final LinearLayout indicatorIn;

    @NonNull
    public final EditText inputMoney;

    @NonNull
    public final EditText inputMoneyIn;

    @NonNull
    public final ImageView exchangeImage;

    @NonNull
    public final LinearLayout currencyLeftLayout;

    @NonNull
    public final LinearLayout currencyRightLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView allExchangeText;

    @NonNull
    public final TextView availableMoneyText;

    @NonNull
    public final TextView coinLeftText;

    @NonNull
    public final TextView coinRightText;

    @NonNull
    public final TextView exchangeRateText;

    @NonNull
    public final TextView historyText;

    @NonNull
    public final TextView hsTipsText;

    @NonNull
    public final TextView moneyTypeText;

    @NonNull
    public final TextView moneyTypeInText;

    @NonNull
    public final TextView tipsText;

    /**
     * Many parameters share a type (eight TextViews, three ImageViews, four LinearLayouts besides
     * the root). Swapping two same-typed arguments here or in bind would still compile but would
     * bind the wrong views, so the order of the two lists must stay matched.
     */
    private ActivityCurrencyExchangeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull Button exchangeButton,
            @NonNull ImageView cleanInImage, @NonNull ImageView cleanOutImage,
            @NonNull LinearLayout indicator, @NonNull LinearLayout indicatorIn,
            @NonNull EditText inputMoney, @NonNull EditText inputMoneyIn,
            @NonNull ImageView exchangeImage, @NonNull LinearLayout currencyLeftLayout,
            @NonNull LinearLayout currencyRightLayout, @NonNull TitleBar titleBar,
            @NonNull TextView allExchangeText, @NonNull TextView availableMoneyText,
            @NonNull TextView coinLeftText, @NonNull TextView coinRightText,
            @NonNull TextView exchangeRateText, @NonNull TextView historyText,
            @NonNull TextView hsTipsText, @NonNull TextView moneyTypeText,
            @NonNull TextView moneyTypeInText, @NonNull TextView tipsText) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.exchangeButton = exchangeButton;
        this.cleanInImage = cleanInImage;
        this.cleanOutImage = cleanOutImage;
        this.indicator = indicator;
        this.indicatorIn = indicatorIn;
        this.inputMoney = inputMoney;
        this.inputMoneyIn = inputMoneyIn;
        this.exchangeImage = exchangeImage;
        this.currencyLeftLayout = currencyLeftLayout;
        this.currencyRightLayout = currencyRightLayout;
        this.titleBar = titleBar;
        this.allExchangeText = allExchangeText;
        this.availableMoneyText = availableMoneyText;
        this.coinLeftText = coinLeftText;
        this.coinRightText = coinRightText;
        this.exchangeRateText = exchangeRateText;
        this.historyText = historyText;
        this.hsTipsText = hsTipsText;
        this.moneyTypeText = moneyTypeText;
        this.moneyTypeInText = moneyTypeInText;
        this.tipsText = tipsText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so it is not attached and gets no layout params
        // from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater would otherwise return the parent rather
        // than the inflated root that bind must receive. Passing the parent still lets the
        // inflater build layout params suited to it.
        View root = inflater.inflate(R.layout.activity_currency_exchange, parent, false);
        // Attaching is a separate step after inflation and adds the root as the parent's last
        // child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCurrencyExchangeBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Every break leaves this labelled block and skips the return, reaching the throw below
        // with id holding the lookup that failed.
        missingId: {
            // The root layout itself is also exposed as contentLayout.
            LinearLayout rootView2 = (LinearLayout) rootView;
            // The cast above runs before any lookup. A root that is not a LinearLayout therefore
            // fails with ClassCastException before any missing id can be reported.
            id = R.id.exchange_btn;
            // findViewById is generic, and its result is cast to the declared type on assignment.
            // A view that exists under this id but is not a Button throws ClassCastException
            // rather than the missing-view exception.
            Button exchangeButton = rootView.findViewById(id);
            if (exchangeButton == null) {
                break missingId;
            }

            id = R.id.image_clean_in;
            ImageView cleanInImage = rootView.findViewById(id);
            if (cleanInImage == null) {
                break missingId;
            }

            id = R.id.image_clean_out;
            ImageView cleanOutImage = rootView.findViewById(id);
            if (cleanOutImage == null) {
                break missingId;
            }

            id = R.id.indicator;
            LinearLayout indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.indicator_in;
            LinearLayout indicatorIn = rootView.findViewById(id);
            if (indicatorIn == null) {
                break missingId;
            }

            // inputMoney and inputMoneyIn are distinct EditTexts under ids input_money and
            // input_money_in, so each must be present on its own.
            id = R.id.input_money;
            EditText inputMoney = rootView.findViewById(id);
            if (inputMoney == null) {
                break missingId;
            }

            id = R.id.input_money_in;
            EditText inputMoneyIn = rootView.findViewById(id);
            if (inputMoneyIn == null) {
                break missingId;
            }

            id = R.id.iv_exchange;
            ImageView exchangeImage = rootView.findViewById(id);
            if (exchangeImage == null) {
                break missingId;
            }

            id = R.id.mCurrencyLeftLayout;
            LinearLayout currencyLeftLayout = rootView.findViewById(id);
            if (currencyLeftLayout == null) {
                break missingId;
            }

            id = R.id.mCurrencyRightLayout;
            LinearLayout currencyRightLayout = rootView.findViewById(id);
            if (currencyRightLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_all_exchange;
            TextView allExchangeText = rootView.findViewById(id);
            if (allExchangeText == null) {
                break missingId;
            }

            id = R.id.tv_available_money;
            TextView availableMoneyText = rootView.findViewById(id);
            if (availableMoneyText == null) {
                break missingId;
            }

            id = R.id.tv_coin_left;
            TextView coinLeftText = rootView.findViewById(id);
            if (coinLeftText == null) {
                break missingId;
            }

            id = R.id.tv_coin_right;
            TextView coinRightText = rootView.findViewById(id);
            if (coinRightText == null) {
                break missingId;
            }

            id = R.id.tv_exchange_rate;
            TextView exchangeRateText = rootView.findViewById(id);
            if (exchangeRateText == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView historyText = rootView.findViewById(id);
            if (historyText == null) {
                break missingId;
            }

            id = R.id.tv_hs_tips;
            TextView hsTipsText = rootView.findViewById(id);
            if (hsTipsText == null) {
                break missingId;
            }

            id = R.id.tv_money_type;
            TextView moneyTypeText = rootView.findViewById(id);
            if (moneyTypeText == null) {
                break missingId;
            }

            id = R.id.tv_money_type_in;
            TextView moneyTypeInText = rootView.findViewById(id);
            if (moneyTypeInText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            // The root is cast again for the first argument, and rootView2 fills the contentLayout
            // slot, so both fields end up pointing to the same view.
            return new ActivityCurrencyExchangeBinding((LinearLayout) rootView, rootView2,
                    exchangeButton, cleanInImage, cleanOutImage, indicator, indicatorIn, inputMoney,
                    inputMoneyIn, exchangeImage, currencyLeftLayout, currencyRightLayout, titleBar,
                    allExchangeText, availableMoneyText, coinLeftText, coinRightText,
                    exchangeRateText, historyText, hsTipsText, moneyTypeText, moneyTypeInText,
                    tipsText);
        }
        // id holds the lookup that failed. For example, if the first twenty views are found and
        // tv_tips is not, id equals R.id.tv_tips. getResourceName then gives the
        // package:type/entry form, so the message ends in id/tv_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
