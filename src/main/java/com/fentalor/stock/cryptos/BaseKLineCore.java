package com.fentalor.stock.cryptos;

import java.util.List;

/**
 * A technical indicator computed over the K-line nodes. parser fills the values for the whole
 * list; updateLastNode recomputes the last value when the newest bar changes.
 */
public abstract class BaseKLineCore {

    public void parser(List<KLineNode> nodes) {
    }

    public void updateLastNode(List<KLineNode> nodes, KLineNode node) {
    }
}
