/*
 * Parcelable holder for one trade order's prices, status, quantity, timestamps and type, passed
 * between Android components through a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR rebuilds instances from that stream.
 */
package com.fentalor.stock.module.trade.order;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeOrderInfo implements Parcelable {

    /**
     * openPrice
     */
    private double openPrice;
    private double closePrice;
    /**
     * stopPrice
     */
    private double stopPrice;
    /**
     * limitPrice
     */
    private double limitPrice;
    /**
     * marketPrice
     */
    private double marketPrice;

    /**
     * status
     */
    private int status;

    /**
     * quantity
     */
    private int quantity;

    /**
     * orderTime
     */
    private long orderTime;

    /**
     * updateTime
     */
    private long updateTime;
    /**
     * type
     */
    private int type;

    /**
     * Every field starts at 0; openPrice, orderTime and updateTime have no getters or setters, so
     * only the Parcel constructor fills them.
     */
    public TradeOrderInfo() {
    }


    /**
     * Reads five doubles (openPrice, closePrice, stopPrice, limitPrice, marketPrice), then status
     * and quantity as ints, two longs for the times and type last. This mirrors writeToParcel
     * exactly, and inserting or swapping a field on one side misreads every field after it.
     */
    protected TradeOrderInfo(Parcel in) {
        openPrice = in.readDouble();
        closePrice = in.readDouble();
        stopPrice = in.readDouble();
        limitPrice = in.readDouble();
        marketPrice = in.readDouble();
        status = in.readInt();
        quantity = in.readInt();
        orderTime = in.readLong();
        updateTime = in.readLong();
        type = in.readInt();
    }

    /**
     * Android looks up this field by the name CREATOR when unparcelling, so it must stay public
     * static final.
     */
    public static final Creator<TradeOrderInfo> CREATOR = new Creator<TradeOrderInfo>() {
        @Override
        public TradeOrderInfo createFromParcel(Parcel in) {
            return new TradeOrderInfo(in);
        }

        @Override
        public TradeOrderInfo[] newArray(int size) {
            return new TradeOrderInfo[size];
        }
    };

    public double getStopPrice() {
        return stopPrice;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public int getStatus() {
        return status;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getType() {
        return type;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }


    @Override
    public int describeContents() {
        // 0 means the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be appended here and at the same position in the Parcel constructor.
        dest.writeDouble(openPrice);
        dest.writeDouble(closePrice);
        dest.writeDouble(stopPrice);
        dest.writeDouble(limitPrice);
        dest.writeDouble(marketPrice);
        dest.writeInt(status);
        dest.writeInt(quantity);
        dest.writeLong(orderTime);
        dest.writeLong(updateTime);
        dest.writeInt(type);
    }
}
