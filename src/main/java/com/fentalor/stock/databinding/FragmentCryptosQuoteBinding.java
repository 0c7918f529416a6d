/*
 * Wraps fragment_cryptos_quote, whose NestedScrollView root holds a chart view, a pankou view, two
 * dividers, a space anchor and two ViewStubs. The stubs are stored here without being inflated.
 * bind resolves each child by id, reuses the root itself as scrollView, and returns a binding only
 * when all lookups succeed. inflate creates the tree and passes it to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.CryptoPankouView;
import com.fentalor.stock.cryptos.CryptosChartView;

public final class FragmentCryptosQuoteBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Space anchorSpace;

    /**
     * A ViewStub removes itself from the hierarchy when it is inflated, so after that this field
     * refers to the detached stub, not the inflated content.
     */
    @NonNull
    public final ViewStub crossInfoStub;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View dividerView2;

    /**
     * The same object that getRoot returns; bind assigns the root here instead of looking up an
     * id.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Like crossInfoStub, this reference points at the stub itself and stays the stub after
     * inflation.
     */
    @NonNull
    public final ViewStub dealStub;

    @NonNull
    public final CryptosChartView stockChartView;

    @NonNull
    public final CryptoPankouView stockPankouView;

    private FragmentCryptosQuoteBinding(@NonNull NestedScrollView rootView,
                                        @NonNull Space anchorSpace, @NonNull ViewStub crossInfoStub, @NonNull View dividerView,
                                        @NonNull View dividerView2, @NonNull NestedScrollView scrollView, @NonNull ViewStub dealStub,
                                        @NonNull CryptosChartView stockChartView,
                                        @NonNull CryptoPankouView stockPankouView) {
        this.rootView = rootView;
        this.anchorSpace = anchorSpace;
        this.crossInfoStub = crossInfoStub;
        this.dividerView = dividerView;
        this.dividerView2 = dividerView2;
        this.scrollView = scrollView;
        this.dealStub = dealStub;
        this.stockChartView = stockChartView;
        this.stockPankouView = stockPankouView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCryptosQuoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, so the root is inflated without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCryptosQuoteBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true. The root is added below, which
        // needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.fragment_cryptos_quote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCryptosQuoteBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves id on the failed lookup, so the exception names the first missing view in
        // this order.
        missingId: {
            id = R.id.cryptos_cross_info_view;
            ViewStub crossInfoStub = rootView.findViewById(id);
            if (crossInfoStub == null) {
                break missingId;
            }

            id = R.id.divider_view;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.divider_view2;
            View dividerView2 = rootView.findViewById(id);
            if (dividerView2 == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups. A root that is not a NestedScrollView
            // throws ClassCastException even if space_anchor_cross or a later view is also
            // missing.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.space_anchor_cross;
            Space anchorSpace = rootView.findViewById(id);
            if (anchorSpace == null) {
                break missingId;
            }

            id = R.id.stock_chart_view;
            CryptosChartView stockChartView = rootView.findViewById(id);
            if (stockChartView == null) {
                break missingId;
            }

            id = R.id.stock_pankou_view;
            CryptoPankouView stockPankouView = rootView.findViewById(id);
            if (stockPankouView == null) {
                break missingId;
            }

            id = R.id.view_stub_deal;
            ViewStub dealStub = rootView.findViewById(id);
            if (dealStub == null) {
                break missingId;
            }

            // scrollView and the cast root are one object, passed in twice.
            return new FragmentCryptosQuoteBinding((NestedScrollView) rootView, anchorSpace,
                    crossInfoStub, dividerView, dividerView2, scrollView, dealStub, stockChartView,
                    stockPankouView);
        }
        // E.g. com.fentalor.stock:id/view_stub_deal when only the deal stub is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
