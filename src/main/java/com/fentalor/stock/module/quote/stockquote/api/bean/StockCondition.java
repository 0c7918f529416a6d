/*
 * Holds one condition as an int type and a float value. Gson fills it from condition_type and
 * condition_value, and as a Parcelable it can be passed between Android components.
 */
package com.fentalor.stock.module.quote.stockquote.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class StockCondition implements Parcelable {

    public StockCondition() {
    }

    // 条件 type
    @SerializedName("condition_type")
    private int mType;
    // 该type 对应条件的value
    @SerializedName("condition_value")
    private float mValue;

    public int getType() {
        return mType;
    }

    public float getValue() {
        return mValue;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setValue(float value) {
        mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int and then the float, and the Parcel constructor reads them in that same order.
     * Adding a field means changing both places in step, or the values read back shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mType);
        dest.writeFloat(this.mValue);
    }

    protected StockCondition(Parcel in) {
        this.mType = in.readInt();
        this.mValue = in.readFloat();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<StockCondition> CREATOR = new Creator<StockCondition>() {
        @Override
        public StockCondition createFromParcel(Parcel source) {
            return new StockCondition(source);
        }

        @Override
        public StockCondition[] newArray(int size) {
            return new StockCondition[size];
        }
    };
}
