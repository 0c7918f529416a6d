/*
 * A Parcelable holding seven transfer strings so the result can travel in an Intent; the parcel
 * constructor reads them in exactly the order writeToParcel writes them.
 */
package com.fentalor.stock.module.trade.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Result of a fund transfer between two accounts; handed to FundAllocateApplyResultActivity.
 */
@Keep
public class ApplyAllocateResponse implements Parcelable {
    public String moneyType;
    public String outAccountType;
    public String outAccountNo;
    public String inAccountType;
    public String inAccountNo;
    public String amount;
    public String feeAmount;

    public ApplyAllocateResponse() {
    }

    /**
     * Reads must follow writeToParcel's order; adding a field means putting it at the same
     * position in both, or every later value shifts.
     */
    protected ApplyAllocateResponse(Parcel in) {
        moneyType = in.readString();
        outAccountType = in.readString();
        outAccountNo = in.readString();
        inAccountType = in.readString();
        inAccountNo = in.readString();
        amount = in.readString();
        feeAmount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moneyType);
        dest.writeString(outAccountType);
        dest.writeString(outAccountNo);
        dest.writeString(inAccountType);
        dest.writeString(inAccountNo);
        dest.writeString(amount);
        dest.writeString(feeAmount);
    }

    /**
     * 0 because only strings are written and no file descriptor is packed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild the object from a parcel; newArray serves
     * typed arrays.
     */
    public static final Creator<ApplyAllocateResponse> CREATOR = new Creator<ApplyAllocateResponse>() {
        @Override
        public ApplyAllocateResponse createFromParcel(Parcel in) {
            return new ApplyAllocateResponse(in);
        }

        @Override
        public ApplyAllocateResponse[] newArray(int size) {
            return new ApplyAllocateResponse[size];
        }
    };
}
