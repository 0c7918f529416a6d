/*
 * One keyed, named group of screener items, filled by Gson from the parameters response. It is
 * passed between Android components as a Parcelable that nests each ItemsBean through that class's
 * own CREATOR.
 */
package com.yx.basic.model.http.api.stock.picker.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class GroupsBean implements Parcelable {
    @SerializedName("items")
    private List<ItemsBean> mItems;
    @SerializedName("key")
    private String mKey;
    @SerializedName("name")
    private String mName;

    public GroupsBean() {
    }

    public List<ItemsBean> getItems() {
        return mItems;
    }

    public String getKey() {
        return mKey;
    }

    public String getName() {
        return mName;
    }

    public void setItems(List<ItemsBean> items) {
        mItems = items;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mKey);
        dest.writeString(this.mName);
        dest.writeTypedList(this.mItems);
    }

    /**
     * Leaves the item list null until setItems is called.
     */
    public GroupsBean(String key, String name) {
        this.mKey = key;
        this.mName = name;
    }

    protected GroupsBean(Parcel in) {
        this.mKey = in.readString();
        this.mName = in.readString();
        // A null list written by writeTypedList comes back here as null, not as an empty list.
        this.mItems = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    public static final Parcelable.Creator<GroupsBean> CREATOR = new Parcelable.Creator<GroupsBean>() {
        @Override
        public GroupsBean[] newArray(int size) {
            return new GroupsBean[size];
        }

        @Override
        public GroupsBean createFromParcel(Parcel source) {
            return new GroupsBean(source);
        }
    };
}
