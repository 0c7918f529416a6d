/*
 * A Gson-mapped record of one H5 resource version entry as returned by VersionLoader.checkUpdate.
 * Each field is bound to its JSON key with @SerializedName and exposed through plain getters and
 * setters. @Keep stops code shrinking from removing the class, which Gson reaches only by
 * reflection.
 */
package com.yx.basic.common.ratels.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Fields missing from the JSON stay at Java defaults: null for the strings and 0 for id,
 * priorityLevel and status. So a 0 here cannot be told apart from an absent value.
 */
@Keep
public class WebVersionResp {

    /**
     * 应用类型
     */
    @SerializedName("appType")
    private String mAppType;

    /**
     * 存储桶名称
     */
    @SerializedName("cosBucket")
    private String mCosBucket;

    /**
     * 存储桶路径
     */
    @SerializedName("cosPath")
    private String mCosPath;

    /**
     * 创建人
     */
    @SerializedName("createName")
    private String mCreateName;

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    private String mCreateTime;

    /**
     * 主键
     */
    @SerializedName("id")
    private int mId;

    /**
     * keyInfo is kept as the raw string from the response; nothing in this class parses or
     * interprets it.
     */
    @SerializedName("keyInfo")
    private String mKeyInfo;

    /**
     * MD5值
     */
    @SerializedName("md5")
    private String mMd5;

    /**
     * 资源名称
     */
    @SerializedName("name")
    private String mName;

    /**
     * 优先级
     */
    @SerializedName("priorityLevel")
    private int mPriorityLevel;

    /**
     * 备注
     */
    @SerializedName("remark")
    private String mRemark;

    /**
     * 资源路径
     */
    @SerializedName("resourcePath")
    private String mResourcePath;

    /**
     * 状态
     */
    @SerializedName("status")
    private int mStatus;

    /**
     * 更新人
     */
    @SerializedName("updateName")
    private String mUpdateName;

    /**
     * 更新时间
     */
    @SerializedName("updateTime")
    private String mUpdateTime;

    /**
     * 版本号
     */
    @SerializedName("version")
    private String mVersion;

    public String getAppType() {
        return mAppType;
    }

    public String getCosBucket() {
        return mCosBucket;
    }

    public String getCosPath() {
        return mCosPath;
    }

    public String getCreateName() {
        return mCreateName;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    /**
     * Returns 0 when the response carried no id.
     */
    public int getId() {
        return mId;
    }

    public String getKeyInfo() {
        return mKeyInfo;
    }

    /**
     * The digest is held exactly as received; this class neither computes nor checks any digest
     * against it.
     */
    public String getMd5() {
        return mMd5;
    }

    public String getName() {
        return mName;
    }

    public int getPriorityLevel() {
        return mPriorityLevel;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getResourcePath() {
        return mResourcePath;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getUpdateName() {
        return mUpdateName;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    /**
     * The version is the server's string as-is; this class offers no parsing or ordering of
     * versions, so comparing two entries is left to the caller.
     */
    public String getVersion() {
        return mVersion;
    }

    /**
     * Setters write the same fields Gson fills by reflection, so an instance can also be built or
     * altered by hand after parsing.
     */
    public void setAppType(String appType) {
        mAppType = appType;
    }

    public void setCosBucket(String cosBucket) {
        mCosBucket = cosBucket;
    }

    public void setCosPath(String cosPath) {
        mCosPath = cosPath;
    }

    public void setCreateName(String createName) {
        mCreateName = createName;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setKeyInfo(String keyInfo) {
        mKeyInfo = keyInfo;
    }

    public void setMd5(String md5) {
        mMd5 = md5;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPriorityLevel(int priorityLevel) {
        mPriorityLevel = priorityLevel;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public void setResourcePath(String resourcePath) {
        mResourcePath = resourcePath;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setUpdateName(String updateName) {
        mUpdateName = updateName;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    /**
     * Prints every field, keyInfo and md5 included, so a logged instance exposes all of them.
     */
    @Override
    public String toString() {
        // String fields appear in single quotes, and a null string prints as null inside the
        // quotes; the int fields id, priorityLevel and status print unquoted.
        return "WebVersionResp{" +
                "mAppType='" + mAppType + '\'' +
                ", mCosBucket='" + mCosBucket + '\'' +
                ", mCosPath='" + mCosPath + '\'' +
                ", mCreateName='" + mCreateName + '\'' +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mId=" + mId +
                ", mKeyInfo='" + mKeyInfo + '\'' +
                ", mMd5='" + mMd5 + '\'' +
                ", mName='" + mName + '\'' +
                ", mPriorityLevel=" + mPriorityLevel +
                ", mRemark='" + mRemark + '\'' +
                ", mResourcePath='" + mResourcePath + '\'' +
                ", mStatus=" + mStatus +
                ", mUpdateName='" + mUpdateName + '\'' +
                ", mUpdateTime='" + mUpdateTime + '\'' +
                ", mVersion='" + mVersion + '\'' +
                '}';
    }
}
