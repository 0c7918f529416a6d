/*
 * Container for the capital-flow chart, its crosshair panel and the chips that choose which flows
 * and which index are drawn. A chip click updates the chip's selected state, passes the matching
 * code to the chart and sets the matching row's visibility on the cross panel. The chart's
 * crosshair callback positions and fills the panel. A scroll that ends at the first index asks the
 * listener for more data. setHkSharesMode swaps the A-share and Hong Kong chip groups and passes
 * the mode to both child views.
 */
package com.fentalor.stock.module.quote.market.view.capital;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.bean.CapitalFlowNode;
import com.fentalor.stock.module.quote.api.response.CapitalFlowKlineResponse;
import com.fentalor.stock.module.quote.market.adapter.CapitalFlowAdapter;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.CheckUtils;

/**
 * 资金流向布局
 */
public class CapitalFlowLayout extends ConstraintLayout {

    private CapitalFlowView flowView;
    private CapitalFlowCrossView crossView;
    private TextView unitView;
    private TextView updateTimeView;
    private TextView shIndexView;
    private TextView szIndexView;
    private TextView cnStockView;
    private TextView shStockView;
    private TextView szStockView;
    private TextView hkSharesView;
    private TextView hkShSharesView;
    private TextView hkSzSharesView;
    private TextView hsiIndexView;
    private Group cnGroup;
    private Group hkGroup;
    /**
     * Built around flowView; setData passes responses to it rather than to the chart.
     */
    private CapitalFlowAdapter adapter;
    private CapitalFlowKlineResponse data;
    private CrossCallBack crossCallBack;
    private LoadMoreListener loadMoreListener;

    /**
     * Receives currentNode as the chart reports it. That value is null in the same case in which
     * the panel is hidden.
     */
    public interface CrossCallBack {
        void onCrossNode(CapitalFlowNode node);
    }

    /**
     * Called only when a scroll ends with startIndex 0.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    public CapitalFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Field initializers run right after super(), before the constructor calls initViews. So
     * initViews sees false here even though this declaration comes after the constructor.
     */
    private boolean hkSharesMode = false;

    /**
     * Each flow chip toggles one chart series. Deselecting is refused when this is the only chip
     * selected in its group, so at least one series stays drawn. For example, with only this chip
     * selected, a click returns with no change.
     */
    private void onHkShSharesClick(View view) {
        if (hkShSharesView.isSelected()) {
            // 其余选项都未选中时，不允许取消选中
            if (hkSharesView.isSelected() || hkSzSharesView.isSelected()) {
                hkShSharesView.setSelected(false);
                flowView.unselectStock("SHSCHK");
            } else {
                return;
            }
        } else {
            hkShSharesView.setSelected(true);
            flowView.selectStock("SHSCHK");
        }
        // view is the clicked chip, so this reads the state set just above. The early return
        // leaves the panel untouched.
        crossView.setShSharesVisible(view.isSelected());
    }

    /**
     * Same rule within the A-share group, checked against the total and Shanghai chips.
     */
    private void onSzStockClick(View view) {
        if (szStockView.isSelected()) {
            // 其余选项都未选中时，不允许取消选中
            if (cnStockView.isSelected() || shStockView.isSelected()) {
                szStockView.setSelected(false);
                flowView.unselectStock("HKSCSZ");
            } else {
                return;
            }
        } else {
            szStockView.setSelected(true);
            flowView.selectStock("HKSCSZ");
        }
        crossView.setSzSharesVisible(view.isSelected());
    }

    /**
     * Same rule within the HK group, checked against the total and Shanghai chips.
     */
    private void onHkSzSharesClick(View view) {
        if (hkSzSharesView.isSelected()) {
            // 其余选项都未选中时，不允许取消选中
            if (hkSharesView.isSelected() || hkShSharesView.isSelected()) {
                hkSzSharesView.setSelected(false);
                flowView.unselectStock("SZSCHK");
            } else {
                return;
            }
        } else {
            hkSzSharesView.setSelected(true);
            flowView.selectStock("SZSCHK");
        }
        // Shares the panel's Shenzhen row with the A-share Shenzhen chip. Only one chip group is
        // visible at a time.
        crossView.setSzSharesVisible(view.isSelected());
    }

    private void onCnStockClick(View view) {
        if (cnStockView.isSelected()) {
            // 其余选项都未选中时，不允许取消选中
            if (shStockView.isSelected() || szStockView.isSelected()) {
                cnStockView.setSelected(false);
                flowView.unselectStock("HKSCHS");
            } else {
                return;
            }
        } else {
            cnStockView.setSelected(true);
            flowView.selectStock("HKSCHS");
        }
        crossView.setCnSharesVisible(view.isSelected());
    }

    /**
     * Index chips act as a radio pair. Selecting one deselects the other, points the chart at that
     * index and swaps the panel's index row. Clicking the selected chip again reapplies the same
     * state.
     */
    private void onShIndexClick(View view) {
        shIndexView.setSelected(true);
        szIndexView.setSelected(false);
        flowView.setIndexCode("000001");
        crossView.showShIndex();
    }

    /**
     * HK total chip, following the same rule as the other flow chips.
     */
    private void onHkSharesClick(View view) {
        if (hkSharesView.isSelected()) {
            // 其余选项都未选中时，不允许取消选中
            if (hkShSharesView.isSelected() || hkSzSharesView.isSelected()) {
                hkSharesView.setSelected(false);
                flowView.unselectStock("HSSCHK");
            } else {
                return;
            }
        } else {
            hkSharesView.setSelected(true);
            flowView.selectStock("HSSCHK");
        }
        // Drives the same total row as the A-share total chip.
        crossView.setCnSharesVisible(view.isSelected());
    }

    private void onShStockClick(View view) {
        if (shStockView.isSelected()) {
            // 其余选项都未选中时，不允许取消选中
            if (cnStockView.isSelected() || szStockView.isSelected()) {
                shStockView.setSelected(false);
                flowView.unselectStock("HKSCSH");
            } else {
                return;
            }
        } else {
            shStockView.setSelected(true);
            flowView.selectStock("HKSCSH");
        }
        crossView.setShSharesVisible(view.isSelected());
    }


    /**
     * Inflates with attachToRoot true, then configures the chart before wiring listeners. The
     * settings are four grid rows, no step line, crosshair auto-hide, hardware acceleration set
     * off, a 20dp text height and the Shanghai index.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_capital_flow, this, true);
        flowView = findViewById(R.id.capital_flow_view);
        flowView.setRowNum(4);
        flowView.setDrawStepLine(false);
        crossView = findViewById(R.id.cross_capital);
        unitView = findViewById(R.id.tv_unit);
        updateTimeView = findViewById(R.id.tv_update_time);
        shIndexView = findViewById(R.id.tv_sh_index);
        szIndexView = findViewById(R.id.tv_sz_index);
        cnStockView = findViewById(R.id.tv_cn_stock);
        shStockView = findViewById(R.id.tv_sh_stock);
        szStockView = findViewById(R.id.tv_sz_stock);
        hkSharesView = findViewById(R.id.tv_hk_shares);
        hkShSharesView = findViewById(R.id.tv_hk_sh_shares);
        hkSzSharesView = findViewById(R.id.tv_hk_sz_shares);
        hsiIndexView = findViewById(R.id.tv_hsi_index);
        cnGroup = findViewById(R.id.group_cn_list);
        hkGroup = findViewById(R.id.group_hk_list);
        adapter = new CapitalFlowAdapter(flowView);
        flowView.setHkSharesMode(hkSharesMode);
        flowView.refresh();
        flowView.setAutoHideCrossLine(true);
        flowView.setHardwareAccelerationEnabled(false);
        flowView.setTextHeight(ChartUtils.dip2px(20.0F));
        flowView.setIndexCode("000001");
        flowView.setOnKLineListener(new CapitalFlowView.KLineListener() {

            @Override
            public void onKLineChanged(int startIndex, @Nullable CapitalFlowNode currentNode, @Nullable CapitalFlowNode nextNode, boolean isRight) {
                if (crossCallBack != null) {
                    crossCallBack.onCrossNode(currentNode);
                }
                if (currentNode == null) {
                    crossView.setVisibility(View.GONE);
                } else {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) crossView.getLayoutParams();
                    // For isRight, the panel's end is pinned to the chart's end; otherwise its
                    // start is pinned to the chart's start. -1 (UNSET) clears the opposite
                    // constraint, so both edges are never bound at once.
                    if (isRight) {
                        layoutParams.startToStart = -1;
                        layoutParams.endToEnd = flowView.getId();
                    } else {
                        layoutParams.endToEnd = -1;
                        layoutParams.startToStart = flowView.getId();
                    }
                    // Reassigning the params applies the changed constraints and requests a new
                    // layout.
                    crossView.setLayoutParams(layoutParams);
                    crossView.setVisibility(View.VISIBLE);
                    crossView.setCrossData(currentNode);
                }
            }

            @Override
            public void onScrollEnd(int position, int startIndex, int centerIndex, boolean canScroll) {
                // startIndex 0 means the scroll stopped at the first node, which triggers loading
                // more.
                if (startIndex == 0 && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
        flowView.setOnUnitDateListener(new CapitalFlowView.UnitDateListener() {
            @Override
            public void onDateChanged(String date) {
                updateTimeView.setText(ResUtils.getFormattedString(getContext(), R.string.update_date, date));
            }

            @Override
            public void onUnitChanged(String unit) {
                // The unit text is replaced only when CheckUtils.hasText accepts it; otherwise the
                // previous text stays.
                if (CheckUtils.hasText(unit)) {
                    unitView.setText(unit);
                }
            }
        });
        // The A-share group shows first. Its total chip and the Shanghai index chip start
        // selected, matching the "000001" code given to the chart above.
        cnGroup.setVisibility(VISIBLE);
        hkGroup.setVisibility(GONE);
        cnStockView.setSelected(true);
        shStockView.setSelected(false);
        szStockView.setSelected(false);
        shIndexView.setSelected(true);
        szIndexView.setSelected(false);
        cnStockView.setOnClickListener(this::onCnStockClick);
        shStockView.setOnClickListener(this::onShStockClick);
        szStockView.setOnClickListener(this::onSzStockClick);
        shIndexView.setOnClickListener(this::onShIndexClick);
        szIndexView.setOnClickListener(this::onSzIndexClick);
        // The HK group starts with its total chip and the HSI chip selected.
        hkSharesView.setSelected(true);
        hkShSharesView.setSelected(false);
        hkSzSharesView.setSelected(false);
        hsiIndexView.setSelected(true);
        hkSharesView.setOnClickListener(this::onHkSharesClick);
        hkShSharesView.setOnClickListener(this::onHkShSharesClick);
        hkSzSharesView.setOnClickListener(this::onHkSzSharesClick);
    }

    private void onSzIndexClick(View view) {
        szIndexView.setSelected(true);
        shIndexView.setSelected(false);
        flowView.setIndexCode("399001");
        crossView.showSzIndex();
    }

    /**
     * Stores the response and hands it to the adapter built around flowView.
     */
    public void setData(CapitalFlowKlineResponse data) {
        this.data = data;
        adapter.setData(data);
    }

    /**
     * Passes the mode to both child views, then swaps which chip group is visible. The chips'
     * selected states are left as they were.
     */
    public void setHkSharesMode(boolean hkSharesMode) {
        this.hkSharesMode = hkSharesMode;
        flowView.setHkSharesMode(hkSharesMode);
        crossView.setHkSharesMode(this.hkSharesMode);
        if (this.hkSharesMode) {
            // 港股资金流向模式
            cnGroup.setVisibility(GONE);
            hkGroup.setVisibility(VISIBLE);
        } else {
            cnGroup.setVisibility(VISIBLE);
            hkGroup.setVisibility(GONE);
        }
    }

    public void setOnCrossCallBack(CrossCallBack callBack) {
        this.crossCallBack = callBack;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void refreshChart() {
        flowView.refresh();
    }
}
