/*
 * Binds the eight child views of the keyboard_bmp_quote layout, mixing plain views, text views,
 * two ConstraintLayout groups and an ImageView. inflate adds the layout's content into the
 * caller's parent and binds from that parent, so the parent is the root. bind resolves each child
 * in a fixed order, casting where a specific type is declared, and throws naming the first ID it
 * cannot find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

import java.util.Objects;

public final class KeyboardBmpQuoteBinding
implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View background;
    @NonNull
    public final TextView currency;
    @NonNull
    public final View latestClick;
    @NonNull
    public final ConstraintLayout latestLayout;
    @NonNull
    public final AutoSizeAppCompatTextView latestPrice;
    @NonNull
    public final ConstraintLayout quotesLayout;
    @NonNull
    public final TextView quotesPrice;
    @NonNull
    public final ImageView refreshIcon;

    private KeyboardBmpQuoteBinding(@NonNull View rootView, @NonNull View background, @NonNull TextView currency, @NonNull View latestClick, @NonNull ConstraintLayout latestLayout, @NonNull AutoSizeAppCompatTextView latestPrice, @NonNull ConstraintLayout quotesLayout, @NonNull TextView quotesPrice, @NonNull ImageView refreshIcon) {
        this.rootView = rootView;
        this.background = background;
        this.currency = currency;
        this.latestClick = latestClick;
        this.latestLayout = latestLayout;
        this.latestPrice = latestPrice;
        this.quotesLayout = quotesLayout;
        this.quotesPrice = quotesPrice;
        this.refreshIcon = refreshIcon;
    }

    @NonNull
    public static KeyboardBmpQuoteBinding bind(@NonNull View rootView) {
        // n tracks each lookup; if latest_layout is missing, bg, currency_tv and latest_click
        // resolve, and n is R.id.latest_layout when the exception is built.
        int n = R.id.bg;
        View background = rootView.findViewById(R.id.bg);
        if (background != null) {
            n = R.id.currency_tv;
            TextView currency = (TextView)rootView.findViewById(R.id.currency_tv);
            if (currency != null) {
                n = R.id.latest_click;
                View latestClick = rootView.findViewById(R.id.latest_click);
                if (latestClick != null) {
                    n = R.id.latest_layout;
                    ConstraintLayout latestLayout = (ConstraintLayout)rootView.findViewById(R.id.latest_layout);
                    if (latestLayout != null) {
                        n = R.id.latest_tv;
                        AutoSizeAppCompatTextView latestPrice = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.latest_tv);
                        if (latestPrice != null) {
                            n = R.id.quotes_layout;
                            ConstraintLayout quotesLayout = (ConstraintLayout)rootView.findViewById(R.id.quotes_layout);
                            if (quotesLayout != null) {
                                n = R.id.quotes_price_tv;
                                TextView quotesPrice = (TextView)rootView.findViewById(R.id.quotes_price_tv);
                                if (quotesPrice != null) {
                                    n = R.id.refresh_iv;
                                    // refresh_iv must be an ImageView or subclass for this cast to
                                    // pass.
                                    ImageView refreshIcon = (ImageView)rootView.findViewById(R.id.refresh_iv);
                                    if (refreshIcon != null) {
                                        // Reached only after all eight lookups returned non-null.
                                        return new KeyboardBmpQuoteBinding(rootView, background, currency, latestClick, latestLayout, latestPrice, quotesLayout, quotesPrice, refreshIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored ID into its full resource name, so the message names
        // the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public static KeyboardBmpQuoteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked first because the content is attached into parent and parent then serves as the
        // root for bind.
        Objects.requireNonNull(parent, "parent");
        // This two-argument inflate attaches to the non-null parent instead of returning a
        // separate view.
        inflater.inflate(R.layout.keyboard_bmp_quote, parent);
        return KeyboardBmpQuoteBinding.bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
