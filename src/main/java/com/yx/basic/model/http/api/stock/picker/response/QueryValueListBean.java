/*
 * Wraps one list of QueryValueItemBean entries inside an ItemsBean. Gson fills it from the list
 * key, and it is parcelled as that typed list alone.
 */
package com.yx.basic.model.http.api.stock.picker.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class QueryValueListBean implements Parcelable {
    @SerializedName("list")
    private List<QueryValueItemBean> mList;

    public QueryValueListBean() {
    }

    public List<QueryValueItemBean> getList() {
        return mList;
    }

    public void setList(List<QueryValueItemBean> list) {
        mList = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This one list is the whole state. A null list is written as the typed-list null marker,
        // and the constructor below restores it as null rather than empty.
        dest.writeTypedList(this.mList);
    }

    protected QueryValueListBean(Parcel in) {
        this.mList = in.createTypedArrayList(QueryValueItemBean.CREATOR);
    }

    public static final Parcelable.Creator<QueryValueListBean> CREATOR = new Parcelable.Creator<QueryValueListBean>() {
        @Override
        public QueryValueListBean[] newArray(int size) {
            return new QueryValueListBean[size];
        }

        @Override
        public QueryValueListBean createFromParcel(Parcel source) {
            return new QueryValueListBean(source);
        }
    };
}
