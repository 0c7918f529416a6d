package com.fentalor.stock.module.quote.api.request;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Asks for count daily capital-flow points of each code, starting at offset (the nextReqDay of
 * the previous page, 0 for the latest).
 */
@Keep
public class CapitalFlowKlineRequest {
    public String ktype;
    public long offset;
    public int count;
    public List<String> codeList;
}
