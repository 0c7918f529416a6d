/*
 * Shows a header row above up to five BullAndBearItemView rows, filled from a PbSignalResponse
 * list. setData gives list entries 0 to 4 to the five rows in order and passes null to any row
 * whose index is past the end of the list, which hides that row. An empty or null list hides the
 * whole view. Tapping the header value opens BullAndBearListActivity with the type and stockId
 * last stored by the setters, so the setters should run before a tap can happen.
 */
package com.fentalor.stock.module.quote.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.response.PbSignalResponse;
import com.fentalor.stock.module.quote.market.BullAndBearListActivity;
import com.fentalor.stock.utils.ClickGuard;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

public class BullAndBearView extends LinearLayout {
    private GapLayout gapLayout;
    private BullAndBearItemView item1View;
    private BullAndBearItemView item2View;
    private BullAndBearItemView item3View;
    private BullAndBearItemView item4View;
    private BullAndBearItemView item5View;
    /**
     * stockId and type are only stored and passed on to the list screen on a header tap. setData
     * does not use them.
     */
    private String stockId;
    private String type;

    public BullAndBearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BullAndBearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Opens the list screen only when ClickGuard.check() passes. type and stockId are still null
     * if their setters were never called.
     */
    private void onValueClick(View v) {
        if (ClickGuard.check()) {
            BullAndBearListActivity.start(getContext(), type, stockId);
        }
    }

    private void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.bull_and_bear_layout, this);
        gapLayout = findViewById(R.id.gap_bull_and_bear);
        // Styles the header: the value text gets a right-arrow drawable with 6 dp padding, and the
        // key text is drawn fake-bold.
        gapLayout.getmValue1Tv().setCompoundDrawablePadding(WindowUtils.dpToPx(6.0F));
        gapLayout.getmKeyTv().getPaint().setFakeBoldText(true);
        gapLayout.getmValue1Tv().setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtils.getAppDrawable(R.drawable.ic_arrow_item_right), null);
        gapLayout.getmValue1Tv().setOnClickListener(this::onValueClick);
        item1View = findViewById(R.id.bull_and_bear_item_view_1);
        item2View = findViewById(R.id.bull_and_bear_item_view_2);
        item3View = findViewById(R.id.bull_and_bear_item_view_3);
        item4View = findViewById(R.id.bull_and_bear_item_view_4);
        item5View = findViewById(R.id.bull_and_bear_item_view_5);
    }

    /**
     * Entries past index 4 are ignored. With a list of 3, rows 1 to 3 show entries 0 to 2, and
     * rows 4 and 5 receive null and hide. Every row is set again on each call, so rows from an
     * earlier, longer list are cleared.
     */
    public void setData(PbSignalResponse pbSignalResponse) {
        int size = pbSignalResponse.list != null ? pbSignalResponse.list.size() : 0;
        if (size > 0) {
            item1View.setData(size > 0 ? pbSignalResponse.list.get(0) : null);
            item2View.setData(size > 1 ? pbSignalResponse.list.get(1) : null);
            item3View.setData(size > 2 ? pbSignalResponse.list.get(2) : null);
            item4View.setData(size > 3 ? pbSignalResponse.list.get(3) : null);
            item5View.setData(size > 4 ? pbSignalResponse.list.get(4) : null);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
