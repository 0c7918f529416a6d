/*
 * Carries one stock's trade context, such as symbol, market, name, price, volume, account type and
 * order details like side, price and quantities, between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must read and write the fields in exactly the same order
 * and with matching methods, since a Parcel holds no field names. CREATOR is the entry Android
 * uses to rebuild an instance through that constructor. The remaining members are plain getters
 * and setters, plus two checks that turn string codes into booleans.
 */
package com.fentalor.stock.module.trade.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.yx.quote.domainmodel.model.Stock;

import java.util.Objects;

public class StockTradeInfo implements Parcelable {

    /**
     * Required by Parcelable; newArray only allocates, leaving every slot null.
     */
    public static final Creator<StockTradeInfo> CREATOR = new Creator<StockTradeInfo>() {
        @Override
        public StockTradeInfo createFromParcel(Parcel in) {
            return new StockTradeInfo(in);
        }

        @Override
        public StockTradeInfo[] newArray(int size) {
            return new StockTradeInfo[size];
        }
    };

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMarket() {
        return market;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public void setVolume(long volume) {
        this.volume = volume;
    }

    public long getVolume() {
        return volume;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public void setStock(Stock stock) {
        this.stock = stock;
    }

    public Stock getStock() {
        return stock;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Objects.equals makes a null account type return false instead of throwing; the match is
     * case-sensitive, so "ab" gives false.
     */
    public boolean isAccountTypeAb() {
        return Objects.equals(accountType, "AB");
    }

    /**
     * 是否可操作
     *
     * @return Y表示可操作，其余不可操作;
     */
    public boolean isTradable() {
        // Calling equalsIgnoreCase on the literal keeps a null tradable from throwing: null gives
        // false, while "y" and "Y" both give true.
        return "Y".equalsIgnoreCase(tradable);
    }

    public void setTradable(String tradable) {
        this.tradable = tradable;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Primitive fields default to 0 when never set; the boxed entrust price and the entrust and
     * business quantities stay null instead, letting callers tell missing from zero.
     */
    private long volume;
    private String symbol;
    private String market;
    private String currency;
    private String name;
    private String remark;
    private double price;
    private String tradable;
    private long timestamp;
    private Stock stock;
    private String accountType;
    private String orderId;
    private String entrustProp;
    private String entrustSide;
    private Double entrustPrice;
    private Long entrustQty;
    private Long businessQty;
    private String orderValidity;
    private String orderExpiryDate;
    private String tradePeriod;
    private String shortSell;


    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    protected StockTradeInfo(Parcel in) {
        // Read order must mirror writeToParcel exactly: symbol, name, price, volume, market,
        // timestamp, stock, then the strings and boxed values. Swapping two reads of the same kind
        // silently puts values in the wrong field; mixing kinds corrupts everything read after.
        symbol = in.readString();
        name = in.readString();
        price = in.readDouble();
        volume = in.readLong();

        market = in.readString();
        timestamp = in.readLong();
        // Uses Stock's class loader so the nested Parcelable can be found when the parcel is read
        // in another component.
        stock = in.readParcelable(Stock.class.getClassLoader());
        accountType = in.readString();
        tradable = in.readString();
        currency = in.readString();
        remark = in.readString();
        orderId = in.readString();
        entrustProp = in.readString();
        entrustSide = in.readString();
        // readValue restores null as well as a number, matching writeValue; readDouble or readLong
        // here would misread the stream.
        entrustPrice = (Double) in.readValue(Double.class.getClassLoader());
        entrustQty = (Long) in.readValue(Long.class.getClassLoader());
        businessQty = (Long) in.readValue(Long.class.getClassLoader());
        orderValidity = in.readString();
        orderExpiryDate = in.readString();
        tradePeriod = in.readString();
        shortSell = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any field added to the class must be written here and read at the same position in the
        // Parcel constructor, or it is lost when the object crosses a Parcel.
        parcel.writeString(symbol);
        parcel.writeString(name);
        parcel.writeDouble(price);
        parcel.writeLong(volume);
        parcel.writeString(market);
        parcel.writeLong(timestamp);
        // writeParcelable also accepts a null stock, which the constructor then reads back as
        // null.
        parcel.writeParcelable(stock, flags);
        parcel.writeString(accountType);
        parcel.writeString(tradable);
        parcel.writeString(currency);
        parcel.writeString(remark);
        parcel.writeString(orderId);
        parcel.writeString(entrustProp);
        parcel.writeString(entrustSide);
        // writeValue is used for the boxed fields because writeDouble and writeLong cannot carry
        // null.
        parcel.writeValue(entrustPrice);
        parcel.writeValue(entrustQty);
        parcel.writeValue(businessQty);
        parcel.writeString(orderValidity);
        parcel.writeString(orderExpiryDate);
        parcel.writeString(tradePeriod);
        parcel.writeString(shortSell);

    }

    public StockTradeInfo() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getEntrustSide() {
        return entrustSide;
    }

    public void setEntrustSide(String entrustSide) {
        this.entrustSide = entrustSide;
    }

    public Double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(Double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public Long getEntrustQty() {
        return entrustQty;
    }

    public void setEntrustQty(Long entrustQty) {
        this.entrustQty = entrustQty;
    }

    public Long getBusinessQty() {
        return businessQty;
    }

    public void setBusinessQty(Long businessQty) {
        this.businessQty = businessQty;
    }

    public String getOrderValidity() {
        return orderValidity;
    }

    public void setOrderValidity(String orderValidity) {
        this.orderValidity = orderValidity;
    }

    public String getOrderExpiryDate() {
        return orderExpiryDate;
    }

    public void setOrderExpiryDate(String orderExpiryDate) {
        this.orderExpiryDate = orderExpiryDate;
    }

    public String getTradePeriod() {
        return tradePeriod;
    }

    public void setTradePeriod(String tradePeriod) {
        this.tradePeriod = tradePeriod;
    }

    public String getShortSell() {
        return shortSell;
    }

    public void setShortSell(String shortSell) {
        this.shortSell = shortSell;
    }

}
