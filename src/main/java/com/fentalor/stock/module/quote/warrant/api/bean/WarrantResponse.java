package com.fentalor.stock.module.quote.warrant.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of warrants and the number of all that match.
 */
public class WarrantResponse {
    public int total;
    @SerializedName("list")
    public List<WarrantStock> warrants;
}
