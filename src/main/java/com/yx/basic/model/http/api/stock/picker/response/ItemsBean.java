/*
 * Describes one screener filter item: its key and name, how it is queried, what unit it uses, and
 * its lists of selectable values. Gson fills it from JSON, and it is passed between components as
 * a Parcelable, nesting QueryValueListBean entries through their CREATOR.
 */
package com.yx.basic.model.http.api.stock.picker.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ItemsBean implements Parcelable {
    /**
     * Plain int codes to compare with unitType and queryType. Several of them share a number:
     * PERCENT and RANGE are both 1, and NUM and MULTI are both 2.
     */
    public static int UNIT_TYPE_NONE = 0;
    public static int UNIT_TYPE_NUM = 2;
    public static int UNIT_TYPE_PERCENT = 1;
    public static int UNIT_TYPE_RANGE = 1;
    public static int UNIT_TYPE_MULTI = 2;
    public static int QUERY_TYPE_EXACT = 0;

    @SerializedName("key")
    private String mKey;
    @SerializedName("name")
    private String mName;
    /**
     * This is an int, so a JSON object without queryType leaves it at 0, which equals
     * QUERY_TYPE_EXACT.
     */
    @SerializedName("queryType")
    private int mQueryType;
    @SerializedName("unitType")
    private int mUnitType;
    @SerializedName("queryValueList")
    private List<QueryValueListBean> mQueryValueList;

    public ItemsBean() {
    }

    public String getKey() {
        return mKey;
    }

    public String getName() {
        return mName;
    }

    public int getQueryType() {
        return mQueryType;
    }

    public List<QueryValueListBean> getQueryValueList() {
        return mQueryValueList;
    }

    public int getUnitType() {
        return mUnitType;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setQueryType(int queryType) {
        mQueryType = queryType;
    }

    public void setQueryValueList(List<QueryValueListBean> queryValueList) {
        mQueryValueList = queryValueList;
    }

    public void setUnitType(int unitType) {
        mUnitType = unitType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mKey);
        dest.writeString(this.mName);
        dest.writeInt(this.mQueryType);
        dest.writeInt(this.mUnitType);
        dest.writeTypedList(this.mQueryValueList);
    }

    /**
     * Sets only key and name. The type codes stay 0 and the value list stays null.
     */
    public ItemsBean(String key, String name) {
        this.mKey = key;
        this.mName = name;
    }

    protected ItemsBean(Parcel in) {
        this.mKey = in.readString();
        this.mName = in.readString();
        this.mQueryType = in.readInt();
        this.mUnitType = in.readInt();
        this.mQueryValueList = in.createTypedArrayList(QueryValueListBean.CREATOR);
    }

    public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
        @Override
        public ItemsBean[] newArray(int size) {
            return new ItemsBean[size];
        }

        @Override
        public ItemsBean createFromParcel(Parcel source) {
            return new ItemsBean(source);
        }
    };
}
