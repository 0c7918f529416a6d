package com.fentalor.stock.module.quote.monitor.api.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One signal of the stock monitor: a stock (code is market plus symbol, e.g. "hk00700"), the kind
 * of signal, its colour sign (positive rise, negative fall), its time (ms) and sequence number,
 * and a JSON description read as SignalData.
 */
public class SignalNotification {
    @SerializedName("seq_num")
    private long seqNum;
    @SerializedName("unix_time")
    private long unixTime;
    @SerializedName("stock_code")
    private String stockCode;
    @SerializedName("stock_name")
    private String stockName;
    @SerializedName("signal_id")
    private int signalId;
    @SerializedName("signal_name")
    private String signalName;
    @SerializedName("color")
    private int color;
    @SerializedName("describe")
    private String describe;

    public long getSeqNum() {
        return seqNum;
    }

    public long getUnixTime() {
        return unixTime;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public int getSignalId() {
        return signalId;
    }

    public String getSignalName() {
        return signalName;
    }

    public int getColor() {
        return color;
    }

    public String getDescribe() {
        return describe;
    }

    /** A signal is identified by its sequence number and time. */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SignalNotification)) {
            return false;
        }
        SignalNotification other = (SignalNotification) obj;
        return seqNum == other.seqNum && unixTime == other.unixTime;
    }

    @Override
    public int hashCode() {
        return (int) (seqNum * 31 + unixTime);
    }
}
