/*
 * Merges capital-flow series into one chart node per day and hands the sorted nodes to
 * CapitalFlowView. setData scales each series' values by 10^priceBase and stores them on the node
 * for that time. Nodes are keyed in a TreeMap, so the days stay in ascending time order whatever
 * order the pages arrive in. The map keeps earlier pages until the view's data is empty, which
 * starts a fresh set. After the merge, each node gets the change of the three index values from
 * the node before it.
 */
package com.fentalor.stock.module.quote.market.adapter;

import com.fentalor.stock.module.quote.api.bean.CapitalFlowNode;
import com.fentalor.stock.module.quote.api.response.CapitalFlowKlineResponse;
import com.fentalor.stock.module.quote.market.view.capital.CapitalFlowView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Turns the capital-flow series into one node a day for the chart. Each page adds its days to
 * those already shown (an older page goes in front); after a chart refresh the next page starts
 * over. An index's node also gets its change from the day before, which colours the cross box.
 */
public class CapitalFlowAdapter {
    private final CapitalFlowView view;
    /**
     * Keyed by item time; the TreeMap order is the chart order, oldest first.
     */
    private final TreeMap<Long, CapitalFlowNode> days = new TreeMap<>();

    public CapitalFlowAdapter(CapitalFlowView view) {
        this.view = view;
    }

    public void setData(CapitalFlowKlineResponse data) {
        // An empty view means a fresh start, so the days held from before are dropped; otherwise
        // the new page merges into them.
        if (view.getData().isEmpty()) {
            days.clear();
        }
        if (data != null && data.codeKlineList != null) {
            for (CapitalFlowKlineResponse.CodeKline series : data.codeKlineList) {
                if (series == null || series.klineList == null) {
                    continue;
                }
                // Values arrive as integers scaled by 10^priceBase: with priceBase 2, a raw 12345
                // becomes 123.45.
                double scale = Math.pow(10, series.priceBase);
                for (CapitalFlowKlineResponse.KlineItem item : series.klineList) {
                    // Several series share a day. The first series to reach a time creates its
                    // node, and the other series fill their own fields on that node; a repeated
                    // time overwrites only the field of its own series.
                    CapitalFlowNode node = days.get(item.time);
                    if (node == null) {
                        node = new CapitalFlowNode();
                        node.time = item.time;
                        days.put(item.time, node);
                    }
                    put(node, series.code, item.value / scale);
                }
            }
        }
        List<CapitalFlowNode> nodes = new ArrayList<>(days.values());
        // The changes are recomputed over all days after every merge, because a page added in
        // front gives the old first day a previous node. The first node gets 0.
        for (int i = 0; i < nodes.size(); i++) {
            CapitalFlowNode node = nodes.get(i);
            CapitalFlowNode previous = i == 0 ? null : nodes.get(i - 1);
            node.cnIndexPrice = previous == null ? 0 : node.shIndexPrice - previous.shIndexPrice;
            node.hkShIndexPrice = previous == null ? 0 : node.szIndexPrice - previous.szIndexPrice;
            node.hkSzIndexPrice = previous == null ? 0 : node.hsiIndexPrice - previous.hsiIndexPrice;
        }
        view.setData(nodes);
    }

    /**
     * A null code or a code not listed below is ignored. Its items still created their day nodes
     * in setData, so such a series can add days with no values set.
     */
    private static void put(CapitalFlowNode node, String code, double value) {
        if (code == null) {
            return;
        }
        switch (code) {
            case "HKSCHS":
                node.cnSharesAmount = value;
                break;
            case "HKSCSH":
                node.shSharesAmount = value;
                break;
            case "HKSCSZ":
                node.szSharesAmount = value;
                break;
            case "HSSCHK":
                node.hkSharesAmount = value;
                break;
            case "SHSCHK":
                node.hkShSharesAmount = value;
                break;
            case "SZSCHK":
                node.hkSzSharesAmount = value;
                break;
            case "000001":
                node.shIndexPrice = value;
                break;
            case "399001":
                node.szIndexPrice = value;
                break;
            case "HSI":
                node.hsiIndexPrice = value;
                break;
            default:
                break;
        }
    }
}
