package com.yx.quote.domainmodel.model.quote.data;

/**
 * A day's capital flow: inflow, outflow and net inflow, and the in/out split by order size (big,
 * medium, small).
 */
public class CapFlowData {
    public long time;
    public double in;
    public double out;
    public double netin;
    public double bin;
    public double bout;
    public double min;
    public double mout;
    public double sin;
    public double sout;

    public double getIn() { return in; }
    public double getOut() { return out; }
    public double getNetin() { return netin; }
    public double getBin() { return bin; }
    public double getBout() { return bout; }
    public double getMin() { return min; }
    public double getMout() { return mout; }
    public double getSin() { return sin; }
    public double getSout() { return sout; }
}
