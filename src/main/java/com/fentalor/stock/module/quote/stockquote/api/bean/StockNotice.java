/*
 * Carries one notice record parsed by Gson and subclasses NewsItem, so it can be used wherever a
 * NewsItem is expected. Four getters override NewsItem methods: title, web URL, source and publish
 * time come from this class's own fields, which are filled from info_title, website, media and
 * info_pub_date. The remaining members are plain accessors for file, market, stock code, ordering
 * and hash data.
 */
package com.fentalor.stock.module.quote.stockquote.api.bean;

import androidx.annotation.Keep;

import com.yx.basic.model.http.api.ashare.response.NewsItem;

import com.google.gson.annotations.SerializedName;

@Keep
public class StockNotice extends NewsItem {

    @SerializedName("info_type")
    private int mInfoType;
    /**
     * The JSON symbol key fills mId, which is read back through getId.
     */
    @SerializedName("symbol")
    private String mId;
    @SerializedName("info_title")
    private String mTitle;
    @SerializedName("website")
    private String mWebUrl;
    @SerializedName("file_type")
    private int mFileFormat;
    @SerializedName("file_names")
    private String mFileName;
    /**
     * trd_market arrives here as an int, whereas StockWarning keeps its market as a string.
     */
    @SerializedName("trd_market")
    private int mMarketCode;
    @SerializedName("secu_code")
    private String mStockCode;
    /**
     * serial_number is an int and stays 0 when the key is missing.
     */
    @SerializedName("serial_number")
    private int mSeq;
    @SerializedName("content_type")
    private String mContentType;
    @SerializedName("end_date")
    private String mDeadline;
    /**
     * mMd5 holds the hash_code string exactly as given; nothing here computes or checks it.
     */
    @SerializedName("hash_code")
    private String mMd5;
    @SerializedName("sub_title")
    private String mSubtitle;
    @SerializedName("media")
    private String mSource;
    /**
     * Kept as the raw info_pub_date string with no parsing, and getPublishTime returns it
     * unchanged.
     */
    @SerializedName("info_pub_date")
    private String mPublishTime;
    @SerializedName("chs_name")
    private String mStockFullCnName;

    public int getInfoType() {
        return mInfoType;
    }

    public String getId() {
        return mId;
    }

    /**
     * These overrides return only this class's fields, so a notice whose JSON lacks info_title
     * gives null here.
     */
    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getWebUrl() {
        return mWebUrl;
    }

    public int getFileFormat() {
        return mFileFormat;
    }

    public String getFileName() {
        return mFileName;
    }

    public int getMarketCode() {
        return mMarketCode;
    }

    public String getStockCode() {
        return mStockCode;
    }

    public int getSeq() {
        return mSeq;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getDeadline() {
        return mDeadline;
    }

    public String getMd5() {
        return mMd5;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    /**
     * The source comes from the media key, not from a key named source as in StockNews.
     */
    @Override
    public String getSource() {
        return mSource;
    }

    @Override
    public String getPublishTime() {
        return mPublishTime;
    }

    public String getStockFullCnName() {
        return mStockFullCnName;
    }


    public void setInfoType(int infoType) {
        mInfoType = infoType;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setWebUrl(String webUrl) {
        mWebUrl = webUrl;
    }

    public void setFileFormat(int fileFormat) {
        mFileFormat = fileFormat;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setMarketCode(int marketCode) {
        mMarketCode = marketCode;
    }

    public void setStockCode(String stockCode) {
        mStockCode = stockCode;
    }

    public void setSeq(int seq) {
        mSeq = seq;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setDeadline(String deadline) {
        mDeadline = deadline;
    }

    public void setMd5(String md5) {
        mMd5 = md5;
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setPublishTime(String publishTime) {
        mPublishTime = publishTime;
    }

    public void setStockFullCnName(String stockFullCnName) {
        mStockFullCnName = stockFullCnName;
    }
}
