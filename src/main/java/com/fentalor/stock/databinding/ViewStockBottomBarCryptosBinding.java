/*
 * Binds the crypto bottom bar's eight child views (an icon, six text views and a FrameLayout) to
 * typed fields so callers can reach them without their own lookups. inflate inflates the layout
 * into a required parent and passes that parent to bind. bind looks up each child by ID in a fixed
 * order and builds the binding only when every lookup succeeds; otherwise it throws, naming the
 * first ID it could not find. getRoot returns the view bind searched, which after inflate is the
 * caller's parent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewStockBottomBarCryptosBinding implements ViewBinding {
    @NonNull
    public final ImageView popIcon;
    /**
     * The view bind searched. After inflate this is the caller's parent ViewGroup, not a separate
     * layout root, because the layout is inflated straight into that parent.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatTextView stockLikeTv;
    @NonNull
    public final AppCompatTextView stockNoticeTv;
    @NonNull
    public final AppCompatTextView stockOptionTv;
    @NonNull
    public final AppCompatTextView stockShareTv;
    /**
     * This is the only text child typed as a plain TextView. bind therefore accepts any TextView
     * at stock_trade_tv, while the other text IDs must hold AppCompatTextView.
     */
    @NonNull
    public final TextView stockTradeTv;
    /**
     * Found under stock_trade_view and kept as a FrameLayout, so the cast in bind requires that
     * type.
     */
    @NonNull
    public final FrameLayout stockTradeView;
    @NonNull
    public final AppCompatTextView stockWarrantTv;

    private ViewStockBottomBarCryptosBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull TextView textView, @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView appCompatTextView5) {
        this.rootView = view;
        this.popIcon = imageView;
        this.stockLikeTv = appCompatTextView;
        this.stockNoticeTv = appCompatTextView2;
        this.stockOptionTv = appCompatTextView3;
        this.stockShareTv = appCompatTextView4;
        this.stockTradeTv = textView;
        this.stockTradeView = frameLayout;
        this.stockWarrantTv = appCompatTextView5;
    }

    @NonNull
    public static ViewStockBottomBarCryptosBinding bind(@NonNull View view) {
        // Before each lookup, i is set to the ID about to be searched, so at the throw it holds
        // the lookup that returned null. For example, if stock_notice_tv is absent, the first two
        // lookups succeed and control reaches the throw with i equal to R.id.stock_notice_tv.
        int i = R.id.pop_iv;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.stock_like_tv;
            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(i);
            if (appCompatTextView != null) {
                i = R.id.stock_notice_tv;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(i);
                if (appCompatTextView2 != null) {
                    i = R.id.stock_option_tv;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(i);
                    if (appCompatTextView3 != null) {
                        i = R.id.stock_share_tv;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) view.findViewById(i);
                        if (appCompatTextView4 != null) {
                            i = R.id.stock_trade_tv;
                            TextView textView = (TextView) view.findViewById(i);
                            if (textView != null) {
                                i = R.id.stock_trade_view;
                                FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
                                if (frameLayout != null) {
                                    i = R.id.stock_warrant_tv;
                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) view.findViewById(i);
                                    if (appCompatTextView5 != null) {
                                        // Reached only when all eight lookups returned non-null.
                                        // Constructor arguments follow the lookup order.
                                        return new ViewStockBottomBarCryptosBinding(view, imageView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, textView, frameLayout, appCompatTextView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById returned null. getResourceName turns the int ID into
        // its resource name for the message. A view present under the right ID but of another type
        // fails earlier, with ClassCastException at its cast.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewStockBottomBarCryptosBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent fails here with a NullPointerException whose message is "parent", before
        // anything is inflated.
        Objects.requireNonNull(viewGroup, "parent");
        // The two-argument inflate with a non-null root attaches the inflated content to
        // viewGroup. That is why bind then searches the parent rather than a returned child.
        layoutInflater.inflate(R.layout.view_stock_bottom_bar_cryptos, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
