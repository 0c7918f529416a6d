/*
 * Binds four variables (chip data, chip detail, quote info and stock) to the views of the chip
 * detail screen, and tracks what changed in one long of dirty bits. Each setter stores its value,
 * sets its bit, notifies listeners and asks for a rebind. onFieldChange sets bits 0 to 4 when one
 * of the five observables inside chipDetail changes. executeBindings takes and clears the bits
 * under the lock, reads only the values whose bits are set, and pushes them to the views. All bit
 * changes happen under synchronized(this), so setters and observable callbacks may arrive while a
 * pass runs.
 */
package com.fentalor.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.ChipDetail;
import com.fentalor.stock.module.quote.view.chipdistribution.ChipDistributionView;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData;

public class ActivityChipDetailBindingImpl extends ActivityChipDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 are the bound views, found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        // Slots 7 and 8 are located by view ID rather than by binding tag, and no expression
        // updates them; they only reach the base class as plain view references.
        sViewsWithIds.put(R.id.state_layout, 7);
        sViewsWithIds.put(R.id.seek_indicator, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityChipDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 is the root LinearLayout, 1 to 6 are the tagged bound views, and 7
        // and 8 come from sViewsWithIds; the private constructor below casts each slot by these
        // fixed indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChipDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: the observables of chipDetail that the seek bar and the dates show.
        super(bindingComponent, root, 5
            , (ChipDistributionView) bindings[3]
            , (SeekBar) bindings[4]
            , (View) bindings[8]
            , (StateLayout) bindings[7]
            , (TitleBar) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // Clears the tag each bound view was located by, now that the view is held in a field.
        this.chipView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.titleBar.setTag(null);
        this.tvDateEnd.setTag(null);
        this.tvDateStart.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 (0x200) appears in every mask tested in executeBindings (0x31f, 0x301
                // through 0x310, 0x220, 0x240 and 0x280), so this single bit forces every view to
                // be rewritten; plain assignment is enough because it already covers all other
                // bits.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, since the layout includes no child
            // bindings (sIncludes is null).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1, 2, 6 and 7 match the ids passed to notifyPropertyChanged in the setters; an
        // unknown id returns false without casting, while a known id with a value of the wrong
        // type throws ClassCastException.
        if (1 == variableId) {
            setChipData((ChipDistributionData.ListData) variable);
        }
        else if (2 == variableId) {
            setChipDetail((ChipDetail) variable);
        }
        else if (6 == variableId) {
            setQuoteInfo((QuoteInfo) variable);
        }
        else if (7 == variableId) {
            setStock((Stock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChipData(@Nullable ChipDistributionData.ListData ChipData) {
        this.mChipData = ChipData;
        synchronized(this) {
            // Bit 5 is tested only by the 0x220 mask, so a new chipData touches chipView alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStock(@Nullable Stock Stock) {
        this.mStock = Stock;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setQuoteInfo(@Nullable QuoteInfo QuoteInfo) {
        this.mQuoteInfo = QuoteInfo;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setChipDetail(@Nullable ChipDetail ChipDetail) {
        this.mChipDetail = ChipDetail;
        synchronized(this) {
            // Bit 8 is part of the masks 0x301 to 0x310, so replacing chipDetail rereads all five
            // of its observables and moves each listener registration to the new object.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observable of chipDetail owns one dirty bit: local field n sets bit 1 << n.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == 0) {
            synchronized(this) {
                // For example, a change to seekBarProgress, local field 2, sets 1 << 2 = 0x4 and
                // so reaches the 0x306 block.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during the pass sets a
            // fresh bit and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChipDistributionData.ListData chipData = mChipData;
        ChipDetail chipDetail = mChipDetail;
        QuoteInfo quoteInfo = mQuoteInfo;
        Stock stock = mStock;
        ObservableInt chipDetailSeekBarVisibility = null;
        ObservableInt chipDetailSeekBarMax = null;
        ObservableInt chipDetailSeekBarProgress = null;
        ObservableField<String> chipDetailDateEnd = null;
        ObservableField<String> chipDetailDateStart = null;
        int chipDetailSeekBarVisibilityGet = 0;
        int chipDetailSeekBarMaxGet = 0;
        int chipDetailSeekBarProgressGet = 0;
        String chipDetailDateEndGet = null;
        String chipDetailDateStartGet = null;
        String stockName = null;
        String quoteInfoPrice = null;

        // 0x31f covers bits 0 to 4 plus chipDetail (bit 8) and the invalidate bit (bit 9); the
        // inner blocks pick out each observable from it.
        if ((dirtyFlags & 0x31fL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                if (chipDetail != null) {
                    chipDetailSeekBarVisibility = chipDetail.getSeekBarVisibility();
                }
                // Registration runs even when the observable is null, so a listener left on an
                // observable from a previous chipDetail is moved off rather than kept.
                updateRegistration(0, chipDetailSeekBarVisibility);
                if (chipDetailSeekBarVisibility != null) {
                    chipDetailSeekBarVisibilityGet = chipDetailSeekBarVisibility.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (chipDetail != null) {
                    chipDetailSeekBarMax = chipDetail.getSeekBarMax();
                }
                updateRegistration(1, chipDetailSeekBarMax);
                if (chipDetailSeekBarMax != null) {
                    chipDetailSeekBarMaxGet = chipDetailSeekBarMax.get();
                }
            }
            // 0x306 also includes the max bit (0x2), so a change only to seekBarMax rereads
            // progress and applies it again after setMax below.
            if ((dirtyFlags & 0x306L) != 0) {
                if (chipDetail != null) {
                    chipDetailSeekBarProgress = chipDetail.getSeekBarProgress();
                }
                updateRegistration(2, chipDetailSeekBarProgress);
                if (chipDetailSeekBarProgress != null) {
                    chipDetailSeekBarProgressGet = chipDetailSeekBarProgress.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (chipDetail != null) {
                    chipDetailDateEnd = chipDetail.getDateEnd();
                }
                updateRegistration(3, chipDetailDateEnd);
                if (chipDetailDateEnd != null) {
                    chipDetailDateEndGet = chipDetailDateEnd.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (chipDetail != null) {
                    chipDetailDateStart = chipDetail.getDateStart();
                }
                updateRegistration(4, chipDetailDateStart);
                if (chipDetailDateStart != null) {
                    chipDetailDateStartGet = chipDetailDateStart.get();
                }
            }
        }
        if ((dirtyFlags & 0x240L) != 0) {
            if (stock != null) {
                stockName = stock.getName();
            }
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // Runs on a quoteInfo change or full invalidation; quoteInfo may be null here, and the
            // call is made regardless.
            quoteInfoPrice = QuoteFormatter.formatPrice(quoteInfo);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.chipView.setData(chipData);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // One visibility value drives the seek bar and both date labels together; when
            // chipDetail or its observable is null the value stays 0, which is View.VISIBLE.
            this.seekBar.setVisibility(chipDetailSeekBarVisibilityGet);
            this.tvDateEnd.setVisibility(chipDetailSeekBarVisibilityGet);
            this.tvDateStart.setVisibility(chipDetailSeekBarVisibilityGet);
        }
        // The range first, so that a progress at the new end is not clamped by the old one.
        if ((dirtyFlags & 0x302L) != 0) {
            this.seekBar.setMax(chipDetailSeekBarMaxGet);
        }
        if ((dirtyFlags & 0x306L) != 0) {
            // Because of the 0x306 mask, this follows setMax in the same pass whenever the max
            // changed.
            this.seekBar.setProgress(chipDetailSeekBarProgressGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.tvDateEnd.setText(chipDetailDateEndGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.tvDateStart.setText(chipDetailDateStartGet);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.titleBar.setTitle(stockName);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.tvPrice.setText(quoteInfoPrice);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x200
     * before any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chipDetail.seekBarVisibility
        flag 1 (0x2L): chipDetail.seekBarMax
        flag 2 (0x4L): chipDetail.seekBarProgress
        flag 3 (0x8L): chipDetail.dateEnd
        flag 4 (0x10L): chipDetail.dateStart
        flag 5 (0x20L): chipData
        flag 6 (0x40L): stock
        flag 7 (0x80L): quoteInfo
        flag 8 (0x100L): chipDetail
        flag 9 (0x200L): null
    flag mapping end*/
}
