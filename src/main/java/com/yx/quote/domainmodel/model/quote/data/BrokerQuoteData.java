package com.yx.quote.domainmodel.model.quote.data;

import java.util.List;

/**
 * The broker queue of an HK security: broker ids on each side, best price first.
 */
public class BrokerQuoteData {
    public List<String> bid_id_list;
    public List<String> ask_id_list;

    public List<String> getBid_id_list() { return bid_id_list; }
    public List<String> getAsk_id_list() { return ask_id_list; }
}
