/*
 * Wraps a StockTickView held in the protected field stallLayout and forwards quote data, stock,
 * grey type, session and callbacks to it. Every forwarding call does nothing while that field is
 * null. Subclasses assign the field and implement onStockSet. Visibility follows the child:
 * hideStall hides both views, while showIfReady makes the frame visible only when the child's
 * showIfVisible returns true.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.constant.GreyType;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

public abstract class FiveStallFrameLayout extends FrameLayout {
        /**
         * Assigned by subclasses; until then every method here is a no-op except hideStall, which
         * still sets this frame to GONE.
         */
        protected StockTickView stallLayout;

        public FiveStallFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
                super(context, attrs);
        }


        public void setLevelCount(int level) {
                // The level value is handed to setMarketStatus, not to a level-specific setter.
                if (stallLayout != null) stallLayout.setMarketStatus(level);
        }

        /**
         * get stallLayout
         */
        public StockTickView getBaseStallTickLayout() {
                return stallLayout;
        }

        public void clearStall() {
                if (stallLayout != null) stallLayout.disposeStream();
        }

        public boolean isStallReady() {
                return stallLayout != null && stallLayout.isVisible();
        }

        public void setFiveStall(QuoteInfo quoteInfo) {
                if (stallLayout != null) stallLayout.setFiveStall(quoteInfo);
        }

        public void setGreyType(@GreyType int greyType) {
                if (stallLayout != null) stallLayout.setGreyType(greyType);
        }

        public void setQuoteSession(int quoteSession) {
                if (stallLayout != null) stallLayout.setQuoteSession(quoteSession);
        }

        public void setRefreshCallback(AppbarRecyclerView.RefreshCallback refreshCallback) {
                if (stallLayout != null) stallLayout.setRefreshCallback(refreshCallback);
        }

        public void hideStall() {
                if (stallLayout != null) stallLayout.hide();
                setVisibility(GONE);
        }

        public void resetStall() {
                if (stallLayout != null) stallLayout.resumeIfDisconnected();
        }

        public void setStock(Stock stock) {
                // onStockSet runs before the null check, so a subclass that assigns stallLayout
                // inside it gets the same stock forwarded in this call.
                onStockSet(stock);
                if (stallLayout != null) stallLayout.setStock(stock);
        }

        protected abstract void onStockSet(Stock stock);

        public void showIfReady() {
                // The frame is shown only when the child reports it became visible; otherwise the
                // frame keeps its current visibility.
                if ((stallLayout != null) && stallLayout.showIfVisible()) {
                        setVisibility(VISIBLE);
                }
        }
}
