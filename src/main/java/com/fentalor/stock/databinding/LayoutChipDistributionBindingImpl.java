/*
 * Implements the chip-distribution binding. It finds the layout's views once through mapBindings,
 * then keeps chipView in step with the chipData variable. setChipData and invalidateAll set bits
 * in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits and, if either bit is set, passes the current chipData to chipView.setData. No other view
 * receives bound data.
 */
package com.fentalor.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chipdistribution.ChipDistributionView;
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData;

public class LayoutChipDistributionBindingImpl extends LayoutChipDistributionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 (the root) and slot 1 (the
        // chip view) are the two slots not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chip_title, 2);
        sViewsWithIds.put(R.id.legal_average, 3);
        sViewsWithIds.put(R.id.legal_support, 4);
        sViewsWithIds.put(R.id.legal_pressure, 5);
        sViewsWithIds.put(R.id.chip_average, 6);
        sViewsWithIds.put(R.id.chip_support, 7);
        sViewsWithIds.put(R.id.chip_pressure, 8);
        sViewsWithIds.put(R.id.chip_title_90, 9);
        sViewsWithIds.put(R.id.chip_90, 10);
        sViewsWithIds.put(R.id.chip_title_70, 11);
        sViewsWithIds.put(R.id.chip_70, 12);
        sViewsWithIds.put(R.id.chip_title_coincide, 13);
        sViewsWithIds.put(R.id.chip_coincide, 14);
        sViewsWithIds.put(R.id.chip_profit_ratio_title, 15);
        sViewsWithIds.put(R.id.chip_profit_ratio, 16);
        sViewsWithIds.put(R.id.chip_detail, 17);
        sViewsWithIds.put(R.id.bg_detail, 18);
        sViewsWithIds.put(R.id.chip_level_group, 19);
        sViewsWithIds.put(R.id.chip_level_bg, 20);
        sViewsWithIds.put(R.id.chip_level_content, 21);
        sViewsWithIds.put(R.id.chip_level_btn, 22);
    }
    @NonNull
    private final NestedScrollView mboundView0;

    public LayoutChipDistributionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count and covers indices 0 to 22, which the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LayoutChipDistributionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (View) bindings[18]
            , (ChipDistributionView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (View) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (Group) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (View) bindings[3]
            , (View) bindings[5]
            , (View) bindings[4]
            );
        // Clears the tags on the chip view and the root; setRootTag then stores this binding on
        // the root.
        this.chipView.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind pushes chipData even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: any pending chipData bit is replaced, but 0x2 alone
                // still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // 1 is the same property ID that setChipData passes to notifyPropertyChanged. Any other ID
        // is ignored and reported back as false.
        if (1 == variableId) {
            setChipData((ChipDistributionData.ListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChipData(@Nullable ChipDistributionData.ListData ChipData) {
        // The field is stored before the flag is set under the lock, so a rebind that sees the
        // flag also sees the new value.
        this.mChipData = ChipData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step, so a set that arrives after this
            // point is kept for the next pass.
            mDirtyFlags = 0;
        }
        ChipDistributionData.ListData chipData = mChipData;

        // 0x3 covers bit 0x1 from setChipData and bit 0x2 from invalidateAll. For example, flags
        // 0x1 gives 0x1 & 0x3 = 1 and flags 0x2 gives 2, so either one leads to setData.
        if ((dirtyFlags & 0x3L) != 0) {
            this.chipView.setData(chipData);
        }
    }

    /**
     * The all-ones starting value is replaced by 0x2 when the constructor calls invalidateAll,
     * which runs after this initializer.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chipData
        flag 1 (0x2L): null
    flag mapping end*/
}
