/*
 * Industry entry parsed from JSON through Gson field mappings and passable between Android
 * components as a Parcelable. Equality and hashing use only the industry code. The parcel carries
 * name, code, pinyin and count; pinyinFirst is not written, so a copy rebuilt from a parcel has it
 * null.
 */
package com.fentalor.stock.module.quote.monitor.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@Keep
public class Industry implements Parcelable {

    /**
     * 行业名称
     */
    @SerializedName("industry_name")
    private String name;


    /**
     * 行业代码
     */
    @SerializedName("industry_code_yx")
    private String code;
    /**
     * 行业拼音
     */
    @SerializedName("industry_pinyin")
    private String pinyin;

    /**
     * Has no SerializedName, so Gson maps it by its own field name; it can also be filled through
     * its setter.
     */
    private String pinyinFirst;

    @SerializedName("stock_num")
    private int num;

    public Industry() {
    }

    /**
     * Two Industry objects are equal only when both codes are non-null and match. An Industry with
     * a null code is not equal even to itself. Non-Industry objects fall back to identity.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Industry) {
            if (code != null) {
                String xcode = ((Industry) obj).code;
                if (xcode != null) {
                    return code.equals(xcode);
                }
            }
            return false;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes only the code, matching equals; a null code gives 17 * 31 = 527.
        int code = 17;
        code = 31 * code + (this.code == null ? 0 : this.code.hashCode());
        return code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyinFirst() {
        return pinyinFirst;
    }

    public void setPinyinFirst(String pinyinFirst) {
        this.pinyinFirst = pinyinFirst;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.pinyin);
        dest.writeInt(this.num);
    }

    protected Industry(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.pinyin = in.readString();
        this.num = in.readInt();
    }

    public static final Creator<Industry> CREATOR = new Creator<Industry>() {
        @Override
        public Industry createFromParcel(Parcel source) {
            return new Industry(source);
        }

        @Override
        public Industry[] newArray(int size) {
            return new Industry[size];
        }
    };
}
