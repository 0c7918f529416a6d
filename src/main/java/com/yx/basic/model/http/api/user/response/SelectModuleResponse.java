/*
 * Gson-mapped list of selectable app modules whose getters resolve display values from app state.
 * getIcon chooses between a normal and a dark icon, based on the skin reported by AccountManager.
 * getModuleName chooses a localized name from GlobalConfig.getLogLevel. Both return an empty
 * string instead of null.
 */
package com.yx.basic.model.http.api.user.response;

import androidx.annotation.Keep;

import com.yx.basic.common.GlobalConfig;
import com.yx.basic.util.LanguagePrefs;

import app.skin.loader.core.manager.AccountManager;

import java.util.List;

@Keep
public class SelectModuleResponse {

    private List<AppModuleVOS> appModuleVOS;

    public List<AppModuleVOS> getAppModuleVOS() {
        return appModuleVOS;
    }

    public void setAppModuleVOS(List<AppModuleVOS> appModuleVOS) {
        this.appModuleVOS = appModuleVOS;
    }

    @Keep
    public static class AppModuleVOS {
        private String moduleName;
        private String moduleNameHk;
        private String moduleNameUs;
        private String icon;
        private String blackIcon;
        private String jumpAddress;
        private int jumpMethod;
        /**
         * Boxed, so it is null when the key is missing, and getRedPointTimestamp passes that null
         * on.
         */
        private Long redPointTimestamp;

        public String getBlackIcon() {
            return blackIcon;
        }

        /**
         * Uses blackIcon whenever the skin is not the default one, with no fallback to icon; a
         * missing blackIcon under a non-default skin gives an empty string.
         */
        public String getIcon() {
            String icon = this.icon;
            if (!AccountManager.getInstance().isDefaultSkin()) {
                icon = this.blackIcon;
            }
            return null == icon ? "" : icon;
        }

        public String getJumpAddress() {
            return jumpAddress;
        }

        public int getJumpMethod() {
            return jumpMethod;
        }

        /**
         * ZH_TW selects moduleNameHk, EN selects moduleNameUs, and any other level keeps
         * moduleName. Unlike NavigationResponse, the default here is the plain name. A missing
         * chosen variant yields an empty string rather than another variant.
         */
        public String getModuleName() {
            int level = GlobalConfig.getLogLevel();
            String moduleName = this.moduleName;
            if (level == LanguagePrefs.LANG_TYPE_ZH_TW) {
                moduleName = this.moduleNameHk;
            } else if (level == LanguagePrefs.LANG_TYPE_EN) {
                moduleName = this.moduleNameUs;
            }
            return null == moduleName ? "" : moduleName;
        }

        public String getModuleNameHk() {
            return moduleNameHk;
        }

        public String getModuleNameUs() {
            return moduleNameUs;
        }

        public Long getRedPointTimestamp() {
            return redPointTimestamp;
        }

        public void setBlackIcon(String blackIcon) {
            this.blackIcon = blackIcon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setJumpAddress(String jumpAddress) {
            this.jumpAddress = jumpAddress;
        }

        public void setJumpMethod(int jumpMethod) {
            this.jumpMethod = jumpMethod;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setModuleNameHk(String moduleNameHk) {
            this.moduleNameHk = moduleNameHk;
        }

        public void setModuleNameUs(String moduleNameUs) {
            this.moduleNameUs = moduleNameUs;
        }

        public void setRedPointTimestamp(Long redPointTimestamp) {
            this.redPointTimestamp = redPointTimestamp;
        }
    }
}
