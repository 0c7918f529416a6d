/*
 * Binds the debug screen layout, activity_debug, to typed references for the eighteen child views
 * under its LinearLayout root. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * view by id and hands them to the private constructor. A binding therefore exists only when every
 * required view was found, so its public fields can be used without null checks.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.CommonNextItemSwitchView;
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityDebugBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonNextItemView buglyTest;

    @NonNull
    public final CommonNextItemSwitchView captchaSwitch;

    @NonNull
    public final CommonNextItemView clearLanguage;

    @NonNull
    public final CommonNextItemView connectEnv;

    @NonNull
    public final CommonNextItemView featureConfig;

    @NonNull
    public final CommonNextItemSwitchView globalSettingSwitch;

    @NonNull
    public final CommonNextItemView googleApi;

    @NonNull
    public final CommonNextItemView h5Test;

    @NonNull
    public final CommonNextItemSwitchView infoShowAlgrorithmSwitch;

    @NonNull
    public final CommonNextItemSwitchView leakCanarySwitch;

    @NonNull
    public final CommonNextItemSwitchView logSwitch;

    @NonNull
    public final CommonNextItemSwitchView proxySwitch;

    @NonNull
    public final CommonNextItemSwitchView quoteSwitch;

    @NonNull
    public final CommonNextItemSwitchView ratelsSwitch;

    @NonNull
    public final CommonNextItemSwitchView tcpConnectingToastSwitch;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final CommonNextItemView userId;

    @NonNull
    public final CommonNextItemView versionInfo;

    /**
     * Private, so bind is the only way to build a binding. It stores the views exactly as bind
     * found them and does no checks of its own.
     */
    private ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull CommonNextItemView buglyTest,
            @NonNull CommonNextItemSwitchView captchaSwitch, @NonNull CommonNextItemView clearLanguage,
            @NonNull CommonNextItemView connectEnv, @NonNull CommonNextItemView featureConfig,
            @NonNull CommonNextItemSwitchView globalSettingSwitch, @NonNull CommonNextItemView googleApi,
            @NonNull CommonNextItemView h5Test, @NonNull CommonNextItemSwitchView infoShowAlgrorithmSwitch,
            @NonNull CommonNextItemSwitchView leakCanarySwitch, @NonNull CommonNextItemSwitchView logSwitch,
            @NonNull CommonNextItemSwitchView proxySwitch, @NonNull CommonNextItemSwitchView quoteSwitch,
            @NonNull CommonNextItemSwitchView ratelsSwitch,
            @NonNull CommonNextItemSwitchView tcpConnectingToastSwitch, @NonNull TitleBar titleBar,
            @NonNull CommonNextItemView userId, @NonNull CommonNextItemView versionInfo) {
        this.rootView = rootView;
        this.buglyTest = buglyTest;
        this.captchaSwitch = captchaSwitch;
        this.clearLanguage = clearLanguage;
        this.connectEnv = connectEnv;
        this.featureConfig = featureConfig;
        this.globalSettingSwitch = globalSettingSwitch;
        this.googleApi = googleApi;
        this.h5Test = h5Test;
        this.infoShowAlgrorithmSwitch = infoShowAlgrorithmSwitch;
        this.leakCanarySwitch = leakCanarySwitch;
        this.logSwitch = logSwitch;
        this.proxySwitch = proxySwitch;
        this.quoteSwitch = quoteSwitch;
        this.ratelsSwitch = ratelsSwitch;
        this.tcpConnectingToastSwitch = tcpConnectingToastSwitch;
        this.titleBar = titleBar;
        this.userId = userId;
        this.versionInfo = versionInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is attached
        // to nothing. The caller has to place getRoot() into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root's layout params are built from it, but attachToRoot is
        // always false. With true, the inflater would return parent instead of the layout root,
        // and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_debug, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true. In that case parent must be non-null, or this
            // line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in a fixed order, bugly_test first and version_info last, so only the first
        // missing view in that order is reported. For example, if captcha_switch and user_id are
        // both absent, the block is left at captcha_switch and the message names only that id.
        missingId: {
            id = R.id.bugly_test;
            CommonNextItemView buglyTest = rootView.findViewById(id);
            if (buglyTest == null) {
                break missingId;
            }

            id = R.id.captcha_switch;
            CommonNextItemSwitchView captchaSwitch = rootView.findViewById(id);
            if (captchaSwitch == null) {
                break missingId;
            }

            id = R.id.clear_language;
            CommonNextItemView clearLanguage = rootView.findViewById(id);
            if (clearLanguage == null) {
                break missingId;
            }

            id = R.id.connect_env;
            CommonNextItemView connectEnv = rootView.findViewById(id);
            if (connectEnv == null) {
                break missingId;
            }

            id = R.id.feature_config;
            CommonNextItemView featureConfig = rootView.findViewById(id);
            if (featureConfig == null) {
                break missingId;
            }

            id = R.id.global_setting_switch;
            CommonNextItemSwitchView globalSettingSwitch = rootView.findViewById(id);
            if (globalSettingSwitch == null) {
                break missingId;
            }

            id = R.id.google_api;
            CommonNextItemView googleApi = rootView.findViewById(id);
            if (googleApi == null) {
                break missingId;
            }

            id = R.id.h5_test;
            CommonNextItemView h5Test = rootView.findViewById(id);
            if (h5Test == null) {
                break missingId;
            }

            id = R.id.info_show_algrorithm_switch;
            CommonNextItemSwitchView infoShowAlgrorithmSwitch = rootView.findViewById(id);
            if (infoShowAlgrorithmSwitch == null) {
                break missingId;
            }

            id = R.id.leak_canary_switch;
            CommonNextItemSwitchView leakCanarySwitch = rootView.findViewById(id);
            if (leakCanarySwitch == null) {
                break missingId;
            }

            id = R.id.log_switch;
            CommonNextItemSwitchView logSwitch = rootView.findViewById(id);
            if (logSwitch == null) {
                break missingId;
            }

            id = R.id.proxy_switch;
            CommonNextItemSwitchView proxySwitch = rootView.findViewById(id);
            if (proxySwitch == null) {
                break missingId;
            }

            id = R.id.quote_switch;
            CommonNextItemSwitchView quoteSwitch = rootView.findViewById(id);
            if (quoteSwitch == null) {
                break missingId;
            }

            id = R.id.ratels_switch;
            CommonNextItemSwitchView ratelsSwitch = rootView.findViewById(id);
            if (ratelsSwitch == null) {
                break missingId;
            }

            id = R.id.tcp_connecting_toast_switch;
            CommonNextItemSwitchView tcpConnectingToastSwitch = rootView.findViewById(id);
            if (tcpConnectingToastSwitch == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.user_id;
            CommonNextItemView userId = rootView.findViewById(id);
            if (userId == null) {
                break missingId;
            }

            id = R.id.version_info;
            CommonNextItemView versionInfo = rootView.findViewById(id);
            if (versionInfo == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups have returned non-null views.
            return new ActivityDebugBinding((LinearLayout) rootView, buglyTest, captchaSwitch, clearLanguage,
                    connectEnv, featureConfig, globalSettingSwitch, googleApi, h5Test, infoShowAlgrorithmSwitch,
                    leakCanarySwitch, logSwitch, proxySwitch, quoteSwitch, ratelsSwitch, tcpConnectingToastSwitch,
                    titleBar, userId, versionInfo);
        }
        // getResourceName turns the int id back into its full name in package:type/entry form. For
        // a missing title_bar, the message therefore ends in id/title_bar rather than showing a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
