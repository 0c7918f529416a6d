/*
 * Holds one time point of a capital-flow series: the amounts for the mainland, Shanghai, Shenzhen
 * and Hong Kong channels, plus the index prices for the same moment.
 */
package com.fentalor.stock.module.quote.api.bean;

/**
 * The fields are public and carry no serialized names, so any JSON or reflection mapping uses the
 * field names as written.
 */
public class CapitalFlowNode {
    public long time;
    public double cnSharesAmount;
    public double shSharesAmount;
    public double szSharesAmount;
    public double shIndexPrice;
    public double szIndexPrice;
    public double hkSharesAmount;
    public double hkShSharesAmount;
    public double hkSzSharesAmount;
    public double hsiIndexPrice;
    public double cnIndexPrice;
    public double hkShIndexPrice;
    public double hkSzIndexPrice;

    @Override
    public String toString() {
        // Prints ten of the thirteen fields, with labels that add an m prefix; cnIndexPrice,
        // hkShIndexPrice and hkSzIndexPrice are left out of the text.
        return "CapitalFlowNode{" +
                ", mTime=" + time +
                ", mCnSharesAmount=" + cnSharesAmount +
                ", mShSharesAmount=" + shSharesAmount +
                ", mSzSharesAmount=" + szSharesAmount +
                ", mShIndexPrice=" + shIndexPrice +
                ", mSzIndexPrice=" + szIndexPrice +
                ", mHkSharesAmount=" + hkSharesAmount +
                ", mHkShSharesAmount=" + hkShSharesAmount +
                ", mHKSzSharesAmount=" + hkSzSharesAmount +
                ", mHsiIndexPrice=" + hsiIndexPrice +
                '}';
    }
}
