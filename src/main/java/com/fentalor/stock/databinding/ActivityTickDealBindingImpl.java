/*
 * Keeps the name and price text views in step with a TickDealViewModel. Setting the model, or a
 * change in its quote live data, raises bits in mDirtyFlags. requestRebind later runs
 * executeBindings, which snapshots and clears those bits and refreshes only the views they cover.
 * The price follows the live data, observed through local field 0, while the name is reread only
 * when the model changes or on a full invalidate.
 */
package com.fentalor.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.tickanddeal.TickDealViewModel;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

public class ActivityTickDealBindingImpl extends ActivityTickDealBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are the bound texts, found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        // Views found by plain ids go in slots 3 to 7, the indexes the private constructor reads
        // back. Slot 0 is the root.
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.tab_group, 4);
        sViewsWithIds.put(R.id.rb_tick, 5);
        sViewsWithIds.put(R.id.rb_deal, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTickDealBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTickDealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: viewModel.quoteInfoLiveData, observed while a lifecycle owner is set.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[4]
            , (RadioButton) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ViewPager) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to locate the bound views hands the tags back to
        // the app. setRootTag then links the root to this binding, and invalidateAll schedules the
        // first full bind.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing it in is enough, because that bit alone passes
                // both the 0x6 and 0x7 masks in executeBindings and so refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is this layout's id for the viewModel variable, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id is reported as not set by returning false.
        if (8 == variableId) {
            setViewModel((TickDealViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TickDealViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the quote live data registered in executeBindings. Setting bit 0x1 and
        // returning true makes the base class rebind, and that rebind refreshes only the price.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change arriving mid-bind sets
            // fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TickDealViewModel viewModel = mViewModel;
        MutableLiveData<QuoteInfo> viewModelQuoteInfoLiveData = null;
        QuoteInfo viewModelQuoteInfoLiveDataGetValue = null;
        Stock viewModelStock = null;
        String viewModelStockName = null;
        String quoteInfoPrice = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelQuoteInfoLiveData = viewModel.getQuoteInfoLiveData();
            }
            // This call runs even when the model or its live data is null. Switching models
            // therefore drops the observer on the old live data before watching the new one.
            updateLiveDataRegistration(0, viewModelQuoteInfoLiveData);
            if (viewModelQuoteInfoLiveData != null) {
                viewModelQuoteInfoLiveDataGetValue = viewModelQuoteInfoLiveData.getValue();
            }
            quoteInfoPrice = QuoteFormatter.formatPrice(viewModelQuoteInfoLiveDataGetValue);
            // Only bits 0x2 or 0x4 get through this test. For example, a quote update alone gives
            // dirtyFlags 0x1, and 0x1 & 0x6 = 0, so the stock name is neither reread nor reset.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelStock = viewModel.getStock();
                }
                if (viewModelStock != null) {
                    viewModelStockName = viewModelStock.getName();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvName.setText(viewModelStockName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.tvPrice.setText(quoteInfoPrice);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.quoteInfoLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
