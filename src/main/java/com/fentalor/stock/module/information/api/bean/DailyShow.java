/*
 * Extends BaseNewsInfo with a list of summary lines from the "summary" key. The numbered getters
 * offer safe access to the first three lines.
 */
package com.fentalor.stock.module.information.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class DailyShow extends BaseNewsInfo {
    @SerializedName("summary")
    protected List<String> mSummary;

    public List<String> getSummary() {
        return mSummary;
    }

    /**
     * Returns "" instead of null or throwing when the list is null or too short. With two lines,
     * getSummary1 and getSummary2 return text and getSummary3 returns "".
     */
    public String getSummary1() {
        if (mSummary != null && mSummary.size() > 0) {
            return mSummary.get(0);
        }
        return "";
    }

    public String getSummary2() {
        if (mSummary != null && mSummary.size() > 1) {
            return mSummary.get(1);
        }
        return "";
    }

    public String getSummary3() {
        if (mSummary != null && mSummary.size() > 2) {
            return mSummary.get(2);
        }
        return "";
    }

    public void setSummary(List<String> summary) {
        this.mSummary = summary;
    }
}
