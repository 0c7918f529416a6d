package com.yx.quote.domainmodel.model.quote.data;

/**
 * One minute of a time-sharing (intraday) chart. time is yyyyMMddHHmm: its last four digits are
 * the minute of the day (HHmm).
 */
public class TimeSharingData {
    public long time;
    public double price;
    public double avg;
    public long volume;
    public double amount;
    public double pclose;
    public double change;
    public double roc;

    public long getTime() { return time; }
    public double getPrice() { return price; }
    public double getAvg() { return avg; }
    public long getVolume() { return volume; }
    public double getAmount() { return amount; }
    public double getPclose() { return pclose; }
    public double getChange() { return change; }
    public double getRoc() { return roc; }
}
