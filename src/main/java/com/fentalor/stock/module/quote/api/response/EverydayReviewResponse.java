/*
 * Maps one daily market review record from JSON: its id and config id, market type, release region
 * and date, status, auditor and closing abstract. The keys are camelCase, so each @SerializedName
 * string must match the server's spelling exactly.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EverydayReviewResponse {

    @SerializedName("auditor")
    private String mAuditor;

    /**
     * The review's closing summary text. It stays null when the key is missing.
     */
    @SerializedName("closeAbstract")
    private String mCloseAbstract;

    @SerializedName("configId")
    private int mConfigId;

    @SerializedName("id")
    private int mId;

    /**
     * Int codes with no local meaning attached; an absent key reads as 0, as it does for
     * mReleaseRegion and mStatus.
     */
    @SerializedName("marketType")
    private int mMarketType;

    /**
     * Kept as the raw string from the server; nothing here parses it into a date.
     */
    @SerializedName("releaseDate")
    private String mReleaseDate;

    @SerializedName("releaseRegion")
    private int mReleaseRegion;

    /**
     * Status code. A missing key and an explicit 0 cannot be told apart.
     */
    @SerializedName("status")
    private int mStatus;

    public String getAuditor() {
        return mAuditor;
    }

    public String getCloseAbstract() {
        return mCloseAbstract;
    }

    public int getConfigId() {
        return mConfigId;
    }

    public int getId() {
        return mId;
    }

    public int getMarketType() {
        return mMarketType;
    }

    public String getReleaseDate() {
        return mReleaseDate;
    }

    public int getReleaseRegion() {
        return mReleaseRegion;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setAuditor(String auditor) {
        this.mAuditor = auditor;
    }

    public void setCloseAbstract(String closeAbstract) {
        this.mCloseAbstract = closeAbstract;
    }

    public void setConfigId(int configId) {
        this.mConfigId = configId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setMarketType(int marketType) {
        this.mMarketType = marketType;
    }

    public void setReleaseDate(String releaseDate) {
        this.mReleaseDate = releaseDate;
    }

    public void setReleaseRegion(int releaseRegion) {
        this.mReleaseRegion = releaseRegion;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }
}
