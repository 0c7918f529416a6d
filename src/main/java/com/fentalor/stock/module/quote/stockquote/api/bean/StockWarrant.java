/*
 * Holds one warrant's terms as deserialized from JSON. Each field has a @SerializedName equal to
 * its key, so a field can be renamed without changing the mapping. There are only getters. A
 * missing key leaves a number at 0 and a string at null, which callers cannot tell apart from a
 * real zero.
 */
package com.fentalor.stock.module.quote.stockquote.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Profile of a warrant, CBBC or inline warrant (NewsHttpLoader's warrant list): issuer, kind (1
 * call, 2 put, 3 bull, 4 bear), settlement, the terms and, for CBBCs, the call (recovery) price;
 * for inline warrants the price ceiling and floor.
 */
public class StockWarrant {
    @SerializedName("secu_code")
    private String secu_code;
    @SerializedName("secu_name")
    private String secu_name;
    @SerializedName("issuer")
    private String issuer;
    /**
     * A code from the class comment's list; 0 when the key is missing.
     */
    @SerializedName("warrant_character")
    private int warrant_character;
    @SerializedName("settlement_mode")
    private int settlement_mode;
    /**
     * Read for CBBCs; 0.0 when the key is missing.
     */
    @SerializedName("recovery_price")
    private double recovery_price;
    @SerializedName("maturity_date")
    private String maturity_date;
    @SerializedName("remaining_days")
    private int remaining_days;
    /**
     * A long, because an issue size can exceed the int range.
     */
    @SerializedName("issue_size")
    private long issue_size;
    /**
     * Number of warrants per underlying share or the reverse is not stated here; the value is
     * shown as sent.
     */
    @SerializedName("conversion_ratio")
    private double conversion_ratio;
    /**
     * These two fields are read for inline warrants; each is 0.0 when its key is missing.
     */
    @SerializedName("upper_strike")
    private double upper_strike;
    @SerializedName("lower_strike")
    private double lower_strike;

    public String getSecu_code() {
        return secu_code;
    }

    public String getSecu_name() {
        return secu_name;
    }

    public String getIssuer() {
        return issuer;
    }

    public int getWarrant_character() {
        return warrant_character;
    }

    public int getSettlement_mode() {
        return settlement_mode;
    }

    public double getRecovery_price() {
        return recovery_price;
    }

    public String getMaturity_date() {
        return maturity_date;
    }

    public int getRemaining_days() {
        return remaining_days;
    }

    public long getIssue_size() {
        return issue_size;
    }

    public double getConversion_ratio() {
        return conversion_ratio;
    }

    public double getUpper_strike() {
        return upper_strike;
    }

    public double getLower_strike() {
        return lower_strike;
    }
}
