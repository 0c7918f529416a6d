/*
 * Binds the eight TextView entries of the mine_static_items layout under a LinearLayout root.
 * inflate builds the layout detached, attaches it on request and passes it to bind. bind looks
 * each entry up by ID and throws on the first one missing. The result is a holder whose public
 * fields callers read and whose root getRoot returns.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class MineStaticItemsBinding implements ViewBinding {
    /**
     * Fields are named differently from their IDs: questionnaireText comes from
     * mine_questionnaire, quoteText from mine_quote and onlineServiceText from online_service_tv;
     * the others only add the Text suffix.
     */
    @NonNull
    public final TextView accountSecurityText;
    @NonNull
    public final TextView aboutText;
    @NonNull
    public final TextView feedbackText;
    @NonNull
    public final TextView helpCenterText;
    @NonNull
    public final TextView onlineServiceText;
    @NonNull
    public final TextView questionnaireText;
    @NonNull
    public final TextView quoteText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView settingText;

    @NonNull
    public static com.fentalor.stock.databinding.MineStaticItemsBinding bind(@NonNull View rootView) {
        // Lookups run in this order: about, account_security, feedback, help_center,
        // mine_questionnaire, mine_quote, online_service_tv, setting. id is set before each one,
        // so e.g. a layout lacking both feedback and setting reports only feedback.
        int id = R.id.about;
        TextView about = rootView.findViewById(R.id.about);
        if (about != null) {
            id = R.id.account_security;
            TextView accountSecurity = rootView.findViewById(R.id.account_security);
            if (accountSecurity != null) {
                id = R.id.feedback;
                TextView feedback = rootView.findViewById(R.id.feedback);
                if (feedback != null) {
                    id = R.id.help_center;
                    TextView helpCenter = rootView.findViewById(R.id.help_center);
                    if (helpCenter != null) {
                        id = R.id.mine_questionnaire;
                        TextView questionnaire = rootView.findViewById(R.id.mine_questionnaire);
                        if (questionnaire != null) {
                            id = R.id.mine_quote;
                            TextView quote = rootView.findViewById(R.id.mine_quote);
                            if (quote != null) {
                                id = R.id.online_service_tv;
                                TextView onlineServiceTv = rootView.findViewById(R.id.online_service_tv);
                                if (onlineServiceTv != null) {
                                    id = R.id.setting;
                                    TextView setting = rootView.findViewById(R.id.setting);
                                    if (setting != null) {
                                        // The root must be a LinearLayout, otherwise this cast
                                        // throws ClassCastException even after all eight views
                                        // were found.
                                        return new com.fentalor.stock.databinding.MineStaticItemsBinding((LinearLayout) rootView, about, accountSecurity, feedback, helpCenter, questionnaire, quote, onlineServiceTv, setting);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from getResourceName of the last ID tried, which is the missing
        // one.
        throw new NullPointerException(("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))));
    }

    @NonNull
    public static com.fentalor.stock.databinding.MineStaticItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.fentalor.stock.databinding.MineStaticItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attaching happens below, so the
        // returned view is the layout's own root, which is what bind expects.
        View rootView = inflater.inflate(R.layout.mine_static_items, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Constructor arguments follow bind's lookup order, which differs from the field declaration
     * order; e.g. about is the second argument, while aboutText is declared after
     * accountSecurityText.
     */
    private MineStaticItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView about, @NonNull TextView accountSecurity, @NonNull TextView feedback, @NonNull TextView helpCenter, @NonNull TextView questionnaire, @NonNull TextView quote, @NonNull TextView onlineServiceTv, @NonNull TextView setting) {
        this.rootLayout = rootView;
        this.aboutText = about;
        this.accountSecurityText = accountSecurity;
        this.feedbackText = feedback;
        this.helpCenterText = helpCenter;
        this.questionnaireText = questionnaire;
        this.quoteText = quote;
        this.onlineServiceText = onlineServiceTv;
        this.settingText = setting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
