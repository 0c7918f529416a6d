/*
 * Holds one ad entry that Gson fills from JSON and that can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order and with the same types, since a Parcel is read back by position. Keep prevents shrinking
 * from removing or renaming the class, which Gson's reflection depends on.
 */
package com.fentalor.stock.module.information.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdBase implements Parcelable {
    @SerializedName("ad_pos")
    private int adPos;

    @SerializedName("ad_name")
    private String name;

    @SerializedName("jump_url")
    private String jumpUrl;

    @SerializedName("picture_url")
    private String imageUrl;

    /**
     * Has no SerializedName, so Gson matches it only under the key "cachePath". It is still
     * written to the Parcel.
     */
    private String cachePath;

    /**
     * The JSON key is "Id" with a capital I. Gson matches keys case-sensitively, so "id" would not
     * fill this field.
     */
    @SerializedName("Id")
    private int id;

    @SerializedName("ad_type")
    private int adType;

    @SerializedName("jump_type")
    private int jumpType;

    /**
     * Read as a long, so millisecond-sized timestamps fit without overflow.
     */
    @SerializedName("invalid_time")
    private long invalidTime;

    public AdBase(
            int adPos,
            String name,
            String jumpUrl,
            String imageUrl,
            String cachePath,
            int id,
            int adType,
            int jumpType,
            long invalidTime) {
        this.adPos = adPos;
        this.name = name;
        this.jumpUrl = jumpUrl;
        this.imageUrl = imageUrl;
        this.cachePath = cachePath;
        this.id = id;
        this.adType = adType;
        this.jumpType = jumpType;
        this.invalidTime = invalidTime;
    }

    public int getAdPos() {
        return adPos;
    }

    public int getAdType() {
        return adType;
    }

    public String getCachePath() {
        return cachePath;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getInvalidTime() {
        return invalidTime;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getName() {
        return name;
    }

    public void setAdPos(int adPos) {
        this.adPos = adPos;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInvalidTime(long invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Lists only six fields and leaves out cachePath, id and adType.
        return "AdBase{"
                + "adPos="
                + adPos
                + ", name='"
                + name
                + ", jumpUrl='"
                + jumpUrl
                + ", jumpType='"
                + jumpType
                + ", invalidTime='"
                + invalidTime
                + ", imageUrl='"
                + imageUrl
                + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in this order: int, four strings, three ints, one long. The Parcel constructor
        // below must read in exactly this order.
        dest.writeInt(this.adPos);
        dest.writeString(this.name);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.cachePath);
        dest.writeInt(this.id);
        dest.writeInt(this.adType);
        dest.writeInt(this.jumpType);
        dest.writeLong(this.invalidTime);
    }

    /**
     * Reads in the order that writeToParcel wrote. Inserting a field in only one of the two places
     * would shift every later value into the wrong field.
     */
    protected AdBase(Parcel in) {
        this.adPos = in.readInt();
        this.name = in.readString();
        this.jumpUrl = in.readString();
        this.imageUrl = in.readString();
        this.cachePath = in.readString();
        this.id = in.readInt();
        this.adType = in.readInt();
        this.jumpType = in.readInt();
        this.invalidTime = in.readLong();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild objects from a Parcel and to size arrays
     * of AdBase.
     */
    public static final Parcelable.Creator<AdBase> CREATOR = new Parcelable.Creator<AdBase>() {
        @Override
        public AdBase createFromParcel(Parcel source) {
            return new AdBase(source);
        }

        @Override
        public AdBase[] newArray(int size) {
            return new AdBase[size];
        }
    };
}
