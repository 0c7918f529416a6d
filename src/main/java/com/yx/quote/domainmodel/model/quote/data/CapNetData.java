package com.yx.quote.domainmodel.model.quote.data;

/**
 * Net capital inflow up to a minute (time yyyyMMddHHmm). Ordered by the net inflow, so that a
 * chart can take the range of a series with Collections.min/max.
 */
public class CapNetData implements Comparable<CapNetData> {
    public long time;
    public double netin;

    public long getTime() { return time; }
    public double getNetin() { return netin; }

    @Override
    public int compareTo(CapNetData other) {
        return Double.compare(netin, other.netin);
    }
}
