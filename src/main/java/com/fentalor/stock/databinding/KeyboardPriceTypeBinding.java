/*
 * Binds the three AutoSizeAppCompatTextView children of the keyboard_price_type layout. inflate
 * adds the layout's content into the caller's parent and binds from that parent, which becomes the
 * root. bind resolves ask_tv, bid_tv and latest_tv in that order and throws naming the first one
 * it cannot find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

import java.util.Objects;

public final class KeyboardPriceTypeBinding
implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AutoSizeAppCompatTextView askPrice;
    @NonNull
    public final AutoSizeAppCompatTextView bidPrice;
    @NonNull
    public final AutoSizeAppCompatTextView latestPrice;

    private KeyboardPriceTypeBinding(@NonNull View rootView, @NonNull AutoSizeAppCompatTextView askPrice, @NonNull AutoSizeAppCompatTextView bidPrice, @NonNull AutoSizeAppCompatTextView latestPrice) {
        this.rootView = rootView;
        this.askPrice = askPrice;
        this.bidPrice = bidPrice;
        this.latestPrice = latestPrice;
    }

    @NonNull
    public static KeyboardPriceTypeBinding bind(@NonNull View rootView) {
        // n follows each lookup; if bid_tv is absent, ask_tv resolves and n is R.id.bid_tv when
        // the exception is thrown.
        int n = R.id.ask_tv;
        AutoSizeAppCompatTextView askPrice = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.ask_tv);
        if (askPrice != null) {
            n = R.id.bid_tv;
            AutoSizeAppCompatTextView bidPrice = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.bid_tv);
            if (bidPrice != null) {
                n = R.id.latest_tv;
                // latest_tv is also bound by KeyboardBmpQuoteBinding; each lookup is confined to
                // the root passed to bind.
                AutoSizeAppCompatTextView latestPrice = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.latest_tv);
                if (latestPrice != null) {
                    return new KeyboardPriceTypeBinding(rootView, askPrice, bidPrice, latestPrice);
                }
            }
        }
        // Any null lookup ends here, and getResourceName converts the stored ID into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public static KeyboardPriceTypeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked first because parent receives the inflated content and is then the view bind
        // searches.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.keyboard_price_type, parent);
        return KeyboardPriceTypeBinding.bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the parent given to inflate, or the view given directly to bind.
        return this.rootView;
    }
}
