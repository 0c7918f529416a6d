/*
 * Binds the chip figures and guide to ChipViewData and ChipHandlers through dirty bits in
 * mDirtyFlags. Setters and observable changes only set bits and request a rebind. executeBindings
 * later takes and clears the bits under the lock and updates only the views whose bits are set.
 * Click listeners are cached objects that forward to the current handlers.
 */
package com.fentalor.stock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.ChipHandlers;
import com.fentalor.stock.module.quote.stockquote.views.ChipViewData;

public class ViewStockChipBindingImpl extends ViewStockChipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The top-level views of the merge are found by id; the bound texts inside them by tag.
        sViewsWithIds = new SparseIntArray();
        // The value is the index into the bindings array: title 0, content group 1, guide group 6,
        // level content 8; indices 2 to 5 and 7 are the texts.
        sViewsWithIds.put(R.id.tv_chip_title, 0);
        sViewsWithIds.put(R.id.layout_chip_content, 1);
        sViewsWithIds.put(R.id.layout_chip_guide, 6);
        sViewsWithIds.put(R.id.tv_chip_level_content, 8);
    }

    /**
     * root is an array because a merge layout has several top-level views; mapBindings fills nine
     * slots, one per view index.
     */
    public ViewStockChipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewStockChipBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Seven local fields: the observables of data that the texts and the two groups show.
        super(bindingComponent, root[0], 7
            , (TextView) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // mapBindings has already used the view tags, so they are cleared; invalidateAll then
        // makes the first executeBindings apply every view.
        this.layoutChipContent.setTag(null);
        this.layoutChipGuide.setTag(null);
        this.tvAvgCost.setTag(null);
        this.tvChipTitle.setTag(null);
        this.tvChipUpgrade.setTag(null);
        this.tvPressPosition.setTag(null);
        this.tvSupPosition.setTag(null);
        this.tvWinnerRate.setTag(null);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x200 alone selects every branch of
                // executeBindings, since each mask there includes it.
                mDirtyFlags = 0x200L;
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
        // Id 3 goes to setData and 4 to setHandlers, the same ids those setters pass to
        // notifyPropertyChanged. Any other id returns false, and a value of the wrong type fails
        // at the cast.
        if (3 == variableId) {
            setData((ChipViewData) variable);
        }
        else if (4 == variableId) {
            setHandlers((ChipHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ChipViewData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x80 makes executeBindings reread every text and both visibilities from the new
            // data and re-register their observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHandlers(@Nullable ChipHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observable of data owns one dirty bit: local field n sets bit 1 << n.
        if (localFieldId >= 0 && localFieldId < 7 && fieldId == 0) {
            // The true return makes the base class request a rebind; for example, a change on
            // local field 5 sets 0x20 and later updates only the content group's visibility.
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are updated
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChipViewData data = mData;
        ChipHandlers handlers = mHandlers;
        // Defaults for absent data are a null text and visibility 0, which is View.VISIBLE, so
        // with data null both groups show and the texts are emptied.
        String[] texts = new String[5];
        int contentVisibleGet = 0;
        int guideVisibleGet = 0;
        OnClickListenerImpl handlersOnDetailClick = null;
        OnClickListenerImpl1 handlersOnUpgradeClick = null;

        // 0x2ff covers the seven observable bits, data and invalidate-all, that is, every reason
        // to reread data.
        if ((dirtyFlags & 0x2ffL) != 0) {
            // Local fields 0 to 4 are the texts, in the order of the text views below.
            for (int i = 0; i < 5; i++) {
                long bit = 1L << i;
                // 0x280 is data plus invalidate-all. For example, dirtyFlags of 0x4 alone passes
                // only for i equal to 2, so only the supPosition text is reread and set.
                if ((dirtyFlags & (0x280L | bit)) != 0) {
                    ObservableField<String> text = null;
                    if (data != null) {
                        switch (i) {
                            case 0: text = data.getWinnerRateText(); break;
                            case 1: text = data.getAvgCostText(); break;
                            case 2: text = data.getSupPositionText(); break;
                            case 3: text = data.getPressPositionText(); break;
                            default: text = data.getUpgradeText(); break;
                        }
                    }
                    // Moves local field i's listener to the current observable, or drops it when
                    // data is null, so later changes on an old ChipViewData no longer set bits.
                    updateRegistration(i, text);
                    if (text != null) {
                        texts[i] = text.get();
                    }
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableInt dataContentVisible = data != null ? data.getContentVisible() : null;
                updateRegistration(5, dataContentVisible);
                if (dataContentVisible != null) {
                    contentVisibleGet = dataContentVisible.get();
                }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                ObservableInt dataGuideVisible = data != null ? data.getGuideVisible() : null;
                updateRegistration(6, dataGuideVisible);
                if (dataGuideVisible != null) {
                    guideVisibleGet = dataGuideVisible.get();
                }
            }
        }
        // Listeners are reset when handlers change or on invalidate-all; with null handlers, both
        // views get a null listener.
        if ((dirtyFlags & 0x300L) != 0) {
            if (handlers != null) {
                // Reuses one cached listener object per action and only swaps the handlers it
                // forwards to.
                handlersOnDetailClick = (((mHandlersOnDetailClick == null) ? (mHandlersOnDetailClick = new OnClickListenerImpl()) : mHandlersOnDetailClick).setValue(handlers));
                handlersOnUpgradeClick = (((mHandlersOnUpgradeClick == null) ? (mHandlersOnUpgradeClick = new OnClickListenerImpl1()) : mHandlersOnUpgradeClick).setValue(handlers));
            }
            this.tvChipTitle.setOnClickListener(handlersOnDetailClick);
            this.tvChipUpgrade.setOnClickListener(handlersOnUpgradeClick);
        }
        // Same order as the switch cases and flag bits 0 to 4, so index i pairs each text with its
        // view.
        TextView[] textViews = {tvWinnerRate, tvAvgCost, tvSupPosition, tvPressPosition, tvChipUpgrade};
        for (int i = 0; i < 5; i++) {
            if ((dirtyFlags & (0x280L | (1L << i))) != 0) {
                textViews[i].setText(texts[i]);
            }
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.layoutChipContent.setVisibility(contentVisibleGet);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.layoutChipGuide.setVisibility(guideVisibleGet);
        }
    }

    private OnClickListenerImpl mHandlersOnDetailClick;
    private OnClickListenerImpl1 mHandlersOnUpgradeClick;

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ChipHandlers value;
        public OnClickListenerImpl setValue(ChipHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onDetailClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ChipHandlers value;
        public OnClickListenerImpl1 setValue(ChipHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onUpgradeClick(arg0);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x200
     * before any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.winnerRateText
        flag 1 (0x2L): data.avgCostText
        flag 2 (0x4L): data.supPositionText
        flag 3 (0x8L): data.pressPositionText
        flag 4 (0x10L): data.upgradeText
        flag 5 (0x20L): data.contentVisible
        flag 6 (0x40L): data.guideVisible
        flag 7 (0x80L): data
        flag 8 (0x100L): handlers
        flag 9 (0x200L): null
    flag mapping end*/
}
