package com.fentalor.stock.module.quote.optional.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalor.stock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The header row of a sortable list: each TextView child is a column title. A tap on a column
 * sorts by it, descending first (state 2), then ascending (state 1); without double status a third
 * tap clears the sort (state 0). The listener hears the column index and its new state; the arrow
 * of the sorted column shows the state.
 */
public class LandTitleContainer extends LinearLayout {

    public interface LandTitleListener {
        void onStateChanged(int index, int state);
    }

    private final List<TextView> titles = new ArrayList<>();
    private final List<Integer> disabled = new ArrayList<>();
    private LandTitleListener listener;
    private boolean doubleStatus;
    private int sortIndex = -1;
    private int sortState;

    public LandTitleContainer(Context context) {
        this(context, null);
    }

    public LandTitleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeListener(LandTitleListener listener) {
        this.listener = listener;
    }

    /** true: a column toggles between descending and ascending; false: a third tap clears it. */
    public void setDoubleStatus(boolean doubleStatus) {
        this.doubleStatus = doubleStatus;
    }

    /** Takes the TextView children as the column titles and clears the sort. */
    public void initTitles() {
        titles.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                int index = titles.size();
                titles.add((TextView) child);
                child.setOnClickListener(v -> onTitleClick(index));
            }
        }
        sortIndex = -1;
        sortState = 0;
        refreshState();
    }

    public void initView() {
        initTitles();
    }

    public void initSortTitles() {
        initTitles();
    }

    public void refreshTitles() {
        initTitles();
    }

    public void resetTitle() {
        initTitles();
    }

    public void resetState() {
        initTitles();
    }

    public void setup() {
        initTitles();
    }

    /** Marks a column sorted without telling the listener; index -1 or state 0 clears the sort. */
    public void setState(int index, int state) {
        if (titles.isEmpty()) {
            initTitles();
        }
        if (index < 0 || state == 0) {
            sortIndex = -1;
            sortState = 0;
        } else {
            sortIndex = index;
            sortState = state;
        }
        refreshState();
    }

    public void setSortState(int index, int state) {
        setState(index, state);
    }

    public void setSortIndex(int index, int state) {
        setState(index, state);
    }

    public void setSortStatus(int index, int state) {
        setState(index, state);
    }

    public void setSelectedTab(int index, int state) {
        setState(index, state);
    }

    public void setDefaultSort(int index, int state) {
        setState(index, state);
    }

    public void setTitleState(int index, int state) {
        setState(index, state);
    }

    public void setCheckedIndex(int index, int state) {
        setState(index, state);
    }

    public void setColumnState(int index, int state) {
        setState(index, state);
    }

    public void setStatus(int index, int state) {
        setState(index, state);
    }

    public void setTitleMode(int index, int state) {
        setState(index, state);
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getSortState() {
        return sortState;
    }

    /**
     * Makes the given columns unsortable (the others sortable again). Returns true when the
     * column sorted now is one of them: the sort is then cleared.
     */
    public boolean disableSort(List<Integer> positions, int sortType, int sortMode) {
        if (titles.isEmpty()) {
            initTitles();
        }
        disabled.clear();
        if (positions != null) {
            disabled.addAll(positions);
        }
        boolean cleared = disabled.contains(sortIndex);
        if (cleared) {
            sortIndex = -1;
            sortState = 0;
        }
        refreshState();
        return cleared;
    }

    private void onTitleClick(int index) {
        if (disabled.contains(index)) {
            return;
        }
        int state;
        if (index != sortIndex || sortState == 0) {
            state = 2;
        } else if (sortState == 2) {
            state = 1;
        } else {
            state = doubleStatus ? 2 : 0;
        }
        sortIndex = state == 0 ? -1 : index;
        sortState = state;
        refreshState();
        if (listener != null) {
            listener.onStateChanged(index, state);
        }
    }

    /** Redraws the arrows: the sorted column shows its direction, the others a neutral mark. */
    public void refreshState() {
        for (int i = 0; i < titles.size(); i++) {
            TextView title = titles.get(i);
            boolean sortable = title.isEnabled() && !disabled.contains(i);
            int icon = 0;
            if (sortable) {
                icon = i != sortIndex ? R.drawable.ic_sort_none
                        : sortState == 1 ? R.drawable.ic_sort_asc : R.drawable.ic_sort_desc;
            }
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        }
    }
}
