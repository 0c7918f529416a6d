/*
 * Identifies a security by its market and code, and passes it between Android components as a
 * Parcelable. Equality and hashing both go through getId(), which concatenates market and code, so
 * equal ids always give equal hash codes. A null SecuID never equals anything.
 */
package com.yx.quote.domainmodel.model.secu;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A security's identity: its market ("hk", "us", "usoption", "sh", "sz", "sg", "cryptoosl", "fx")
 * and its code in that market. The id joins the two, e.g. "hk00700".
 */
public class SecuID implements Parcelable {

    protected String market;
    protected String code;

    public SecuID() {
    }

    public SecuID(String market, String code) {
        this.market = market;
        this.code = code;
    }

    /**
     * Reads market first and code second, the same order in which writeToParcel writes them.
     * Changing either order alone would swap the two fields after a round trip.
     */
    protected SecuID(Parcel in) {
        market = in.readString();
        code = in.readString();
    }

    public static final Creator<SecuID> CREATOR = new Creator<SecuID>() {
        @Override
        public SecuID createFromParcel(Parcel in) {
            return new SecuID(in);
        }

        @Override
        public SecuID[] newArray(int size) {
            return new SecuID[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(market);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMarket() {
        return market;
    }

    public String getCode() {
        return code;
    }

    /**
     * Null parts become empty strings, so the id is never null. For example, market "hk" with a
     * null code gives "hk", and with code "00700" gives "hk00700".
     */
    public String getId() {
        return (market == null ? "" : market) + (code == null ? "" : code);
    }

    /**
     * Compares only the joined ids. Two instances that split the same text differently, such as
     * "hk" with "00700" and "hk0" with "0700", therefore count as equal.
     */
    public boolean equalsId(SecuID other) {
        return other != null && TextUtils.equals(getId(), other.getId());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SecuID && equalsId((SecuID) o);
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public String toString() {
        return getId();
    }
}
