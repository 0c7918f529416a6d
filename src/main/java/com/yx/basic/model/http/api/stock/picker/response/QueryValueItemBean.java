/*
 * One selectable value for a screener item: a key and a display name, plus a string value and
 * optional min and max bounds. Gson fills it from JSON, and the Parcelable methods round-trip
 * every field, keeping nulls as nulls.
 */
package com.yx.basic.model.http.api.stock.picker.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class QueryValueItemBean implements Parcelable {
    @SerializedName("key")
    private String mKey;
    /**
     * These are boxed Double rather than double, so an absent min or max stays null instead of
     * becoming 0.0.
     */
    @SerializedName("max")
    private Double mMax;
    @SerializedName("min")
    private Double mMin;
    @SerializedName("name")
    private String mName;
    @SerializedName("value")
    private String mValue;

    public QueryValueItemBean() {
    }

    public String getKey() {
        return mKey;
    }

    public Double getMax() {
        return mMax;
    }

    public Double getMin() {
        return mMin;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setMax(Double max) {
        mMax = max;
    }

    public void setMin(Double min) {
        mMin = min;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setValue(String value) {
        mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mKey);
        dest.writeString(this.mName);
        dest.writeValue(this.mValue);
        dest.writeValue(this.mMin);
        dest.writeValue(this.mMax);
    }

    protected QueryValueItemBean(Parcel in) {
        this.mKey = in.readString();
        this.mName = in.readString();
        // readValue returns null for a written null, and instanceof is false for null, so the
        // field stays null. For example, a missing min is written as null, read back as null, and
        // leaves mMin unset.
        Object mValue = in.readValue(in.getClass().getClassLoader());
        if (mValue instanceof String) {
            this.mValue = (String) mValue;
        }
        Object mMin = in.readValue(in.getClass().getClassLoader());
        if (mMin instanceof Double) {
            this.mMin = (Double) mMin;
        }
        Object mMax = in.readValue(in.getClass().getClassLoader());
        if (mMax instanceof Double) {
            this.mMax = (Double) mMax;
        }
    }

    public static final Parcelable.Creator<QueryValueItemBean> CREATOR = new Parcelable.Creator<QueryValueItemBean>() {
        @Override
        public QueryValueItemBean[] newArray(int size) {
            return new QueryValueItemBean[size];
        }

        @Override
        public QueryValueItemBean createFromParcel(Parcel source) {
            return new QueryValueItemBean(source);
        }
    };
}
