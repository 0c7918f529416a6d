package com.fentalor.stock.utils;

import android.text.TextUtils;

import com.fentalor.stock.feature.strategy.FeatureStrategyImpl;
import com.fentalor.stock.module.config.api.ConfigLoader;
import com.fentalor.stock.module.config.bean.NavigationConfigResponse;
import com.fentalor.stock.module.config.bean.OrganizationInfoResponse;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.SharedPrefsHolder;

/**
 * The broker's configuration: its organisation info (names, centre number, customer service) and
 * its feature switches, which FeatureStrategyImpl reads. ConfigHolder.refresh() fetches both and
 * keeps the last answers in the preferences, so a start without network uses them. The feature
 * switches are fetched per build kind (type 0 for debug builds, 1 otherwise): debugConfig() and
 * releaseConfig() give the last answer of each kind, with every feature off before the first.
 */
public class AppConfigUtils {
    public static final AppConfigUtils INSTANCE = new AppConfigUtils();
    public static final Companion Companion = new Companion();

    private static final String KEY_ORGANIZATION = "key_broker_organization_info";
    private static final String KEY_DEBUG_FUNCTIONS = "key_broker_function_debug";
    private static final String KEY_RELEASE_FUNCTIONS = "key_broker_function_release";

    public static NavigationConfigResponse debugConfig() {
        return read(KEY_DEBUG_FUNCTIONS, NavigationConfigResponse.class, new NavigationConfigResponse());
    }

    public static NavigationConfigResponse releaseConfig() {
        return read(KEY_RELEASE_FUNCTIONS, NavigationConfigResponse.class, new NavigationConfigResponse());
    }

    /** The organisation info, or the built-in one from the app's strings before the first answer. */
    public static OrganizationInfoResponse getConfig() {
        return read(KEY_ORGANIZATION, OrganizationInfoResponse.class, OrganizationInfoResponse.Companion.createDefault());
    }

    private static <T> T read(String key, Class<T> type, T fallback) {
        String json = SharedPrefsHolder.getPrefs().getString(key);
        if (!TextUtils.isEmpty(json)) {
            T value = SingleManager.getGson().fromJson(json, type);
            if (value != null) {
                return value;
            }
        }
        return fallback;
    }

    private static void save(String key, Object value) {
        SharedPrefsHolder.getPrefs().putString2(key, SingleManager.getGson().toJson(value));
    }

    public static final class Companion {
        public OrganizationInfoResponse getOrganizationInfo() {
            return getConfig();
        }
    }

    public static final class ConfigHolder {
        private ConfigHolder() {
        }

        public static OrganizationInfoResponse getConfig() {
            return AppConfigUtils.getConfig();
        }

        public static OrganizationInfoResponse getCurrentConfig() {
            return AppConfigUtils.getConfig();
        }

        /** Fetches the organisation info and this build's feature switches and keeps the answers. */
        public static void refresh() {
            ConfigLoader loader = new ConfigLoader();
            loader.requestOrganizationInfo().subscribe(new NextObserver<BaseResponse<OrganizationInfoResponse>>() {
                @Override
                public void onNext(BaseResponse<OrganizationInfoResponse> response) {
                    if (response.isSuccess() && response.getData() != null) {
                        save(KEY_ORGANIZATION, response.getData());
                    }
                }
            });
            boolean debug = GlobalConfig.isDebug();
            loader.navigationConfig(debug ? 0 : 1).subscribe(new NextObserver<BaseResponse<NavigationConfigResponse>>() {
                @Override
                public void onNext(BaseResponse<NavigationConfigResponse> response) {
                    if (response.isSuccess() && response.getData() != null) {
                        save(debug ? KEY_DEBUG_FUNCTIONS : KEY_RELEASE_FUNCTIONS, response.getData());
                        // The registered strategy keeps the answers it gave before the switches
                        // came: a new one reads them, and the watchlist rebuilds its groups and
                        // quotes by them.
                        SingleManager.putFeatureStrategy(new FeatureStrategyImpl());
                        SingleManager.getThreadPool().execute(SingleManager.getOptStockManager()::init);
                    }
                }
            });
        }
    }
}
