/*
 * Fills the five entrance slots of item_market_entrance from a MarketEntrancePage. setMarket and
 * invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock and, when either bit was set, writes each slot's icon, title
 * and click listener from the page. mDirtyFlags is shared by these methods and is read and written
 * inside synchronized(this).
 */
package com.fentalor.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentalor.stock.bean.market.MarketEntrancePage;
import com.fentalor.stock.module.quote.market.adapter.MarketEntranceItemKtKt;
import com.fentalor.stock.utils.TextViewBindings;

public class ItemMarketEntranceBindingImpl extends ItemMarketEntranceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view of this layout is bound, so all are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root LinearLayout, kept so its mapping tag can be cleared in the constructor.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMarketEntranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six entries: index 0 is the root and indexes 1 to 5 are the five
        // entrance text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMarketEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // The tags used to map the views have served their purpose and are cleared; setRootTag
        // then ties the root to this binding.
        this.entranceTv1.setTag(null);
        this.entranceTv2.setTag(null);
        this.entranceTv3.setTag(null);
        this.entranceTv4.setTag(null);
        this.entranceTv5.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the slots are bound even before any market is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: bit 0x2 alone is enough, because executeBindings
                // tests with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setMarket, invalidateAll or the initial all-ones value, means a
            // pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is handled, the same id setMarket reports to notifyPropertyChanged;
        // any other id returns false and leaves the binding unchanged. A value of the wrong type
        // throws ClassCastException.
        if (5 == variableId) {
            setMarket((MarketEntrancePage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMarket(@Nullable MarketEntrancePage Market) {
        // The page is stored before the flag is set under the lock, so a pass that sees the flag
        // also sees the new page.
        this.mMarket = Market;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked because the base was given a local field count of 0, so
        // no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setMarket that arrives during this pass
        // sets a fresh bit and gets its own pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every slot in this pass uses the same page.
        MarketEntrancePage market = mMarket;

        // Example: after setMarket alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero; after
        // invalidateAll it is 0x2, also nonzero; a pass with 0 changes no view.
        if ((dirtyFlags & 0x3L) != 0) {
            // Slot i shows entry i of the page: its icon over its title, and its click listener.
            TextView[] entrances = {entranceTv1, entranceTv2, entranceTv3, entranceTv4, entranceTv5};
            for (int i = 0; i < entrances.length; i++) {
                String title = null;
                // With a null page each slot gets icon 0, null text and no listener, which clears
                // whatever an earlier page set.
                int icon = 0;
                View.OnClickListener listener = null;
                if (market != null) {
                    title = MarketEntranceItemKtKt.getEntranceTitle(market, i);
                    icon = MarketEntranceItemKtKt.getEntranceCode(market, i);
                    listener = MarketEntranceItemKtKt.getEntranceClickListener(market, i);
                }
                TextViewBindings.setDrawableTop(entrances[i], icon);
                entrances[i].setText(title);
                entrances[i].setOnClickListener(listener);
            }
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass clears
     * it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): market
        flag 1 (0x2L): null
    flag mapping end*/
}
