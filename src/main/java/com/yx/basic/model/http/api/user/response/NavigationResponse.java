/*
 * Gson-mapped navigation data: a version and a modified flag, plus a list of NavigationType
 * groups, each holding Label entries. Groups and labels store a name in three language variants.
 * Each getText picks one by comparing GlobalConfig.getLogLevel with LanguagePrefs constants: ZH_TW
 * selects the HK name, ZH_CN the plain name, and any other value the US name. Apart from getText,
 * the classes are plain field holders.
 */
package com.yx.basic.model.http.api.user.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.util.LanguagePrefs;

import java.util.List;

@Keep
public class NavigationResponse {

    /**
     * These jump values are static but not final, so any code can reassign them at runtime.
     */
    public static int JUMP_H5 = 1;

    public static int JUMP_APP = 2;

    public static int JUMP_NONE = 3;

    private boolean modified;

    private int version;

    /**
     * Null when the JSON has no list key, so callers need to check before iterating.
     */
    @SerializedName("list")
    private List<NavigationType> navigationTypeList;

    public List<NavigationType> getNavigationTypeList() {
        return navigationTypeList;
    }

    public int getVersion() {
        return version;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setNavigationTypeList(List<NavigationType> navigationTypeList) {
        this.navigationTypeList = navigationTypeList;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Keep
    public static class NavigationType {
        private String icon;

        private String sortName;

        private String sortNameHK;

        private String sortNameUS;

        /**
         * May be null when the group has no labelList key.
         */
        @SerializedName("labelList")
        private List<Label> labelList;

        private boolean fold;

        public String getIcon() {
            return icon;
        }

        public List<Label> getLabelList() {
            return labelList;
        }

        public String getSortName() {
            return sortName;
        }

        public String getSortNameHK() {
            return sortNameHK;
        }

        public String getSortNameUS() {
            return sortNameUS;
        }

        /**
         * Has no fallback: if the chosen variant was absent from the JSON, null is returned even
         * when another variant is present. For example, with the level at LANG_TYPE_ZH_TW and only
         * sortName set, the result is null.
         */
        public String getText() {
            if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_TW) {
                return getSortNameHK();
            } else if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_CN) {
                return getSortName();
            } else {
                return getSortNameUS();
            }
        }

        public boolean isFold() {
            return fold;
        }

        public void setFold(boolean fold) {
            this.fold = fold;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLabelList(List<Label> labelList) {
            this.labelList = labelList;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public void setSortNameHK(String sortNameHK) {
            this.sortNameHK = sortNameHK;
        }

        public void setSortNameUS(String sortNameUS) {
            this.sortNameUS = sortNameUS;
        }
    }

    @Keep
    public static class Label {

        /**
         * Boxed, so it stays null when the id key is absent; unboxing getId into a long would then
         * throw NullPointerException.
         */
        private Long id;

        private String jumpAddress;

        private int jumpMethod;

        private String labelName;

        private String labelNameHK;

        private String labelNameUS;

        private boolean redPoint;

        /**
         * Primitive, so a missing key leaves 0 rather than null.
         */
        private long redPointTimeStamp;

        public Long getId() {
            return id;
        }

        public String getJumpAddress() {
            return jumpAddress;
        }

        public int getJumpMethod() {
            return jumpMethod;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getLabelNameHK() {
            return labelNameHK;
        }

        public String getLabelNameUS() {
            return labelNameUS;
        }

        public long getRedPointTimeStamp() {
            return redPointTimeStamp;
        }

        /**
         * Same selection rule as NavigationType.getText, applied to the label names, and again
         * null when the chosen variant is missing.
         */
        public String getText() {
            if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_TW) {
                return getLabelNameHK();
            } else if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_CN) {
                return getLabelName();
            } else {
                return getLabelNameUS();
            }
        }

        public boolean isRedPoint() {
            return redPoint;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setJumpAddress(String jumpAddress) {
            this.jumpAddress = jumpAddress;
        }

        public void setJumpMethod(int jumpMethod) {
            this.jumpMethod = jumpMethod;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setLabelNameHK(String labelNameHK) {
            this.labelNameHK = labelNameHK;
        }

        public void setLabelNameUS(String labelNameUS) {
            this.labelNameUS = labelNameUS;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }

        public void setRedPointTimeStamp(long redPointTimeStamp) {
            this.redPointTimeStamp = redPointTimeStamp;
        }
    }

}
