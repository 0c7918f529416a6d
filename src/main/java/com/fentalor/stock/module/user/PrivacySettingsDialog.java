/*
 * Shows four contact-channel check boxes inside a dialog built through its Builder, and all four
 * start checked. Confirm updates an arrow and a tips text supplied from outside, based on whether
 * any box is checked. It then reports each box as 1 or 0 to the listener and dismisses; cancel
 * only dismisses. setTipsText and setArrowImage must be called before confirm is tapped, because
 * the confirm path writes to both views.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

public class PrivacySettingsDialog extends CommonDialog {

    private CheckBox phoneCheckBox;
    private CheckBox messageCheckBox;
    private CheckBox emailCheckBox;
    private CheckBox mailCheckBox;
    private TextView confirmButton;
    private TextView cancelButton;
    private ImageView arrowImage;
    private TextView tipsText;
    private SettingsListener listener;

    public PrivacySettingsDialog(Builder builder) {
        super(builder);
        initViews();
    }

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // One checked box is enough for the agree branch. The arrow is hidden only there; when all
        // boxes are unchecked it is marked selected and its visibility is left unchanged.
        if (phoneCheckBox.isChecked() || messageCheckBox.isChecked() || emailCheckBox.isChecked() || mailCheckBox.isChecked()) {
            arrowImage.setSelected(false);
            arrowImage.setVisibility(View.GONE);
            // Both tips string patterns take the app name as their argument.
            tipsText.setText(getContext().getResources().getString(R.string.privacy_agree_tips_pattern, ResUtils.getAppName()));
        } else {
            arrowImage.setSelected(true);
            tipsText.setText(getContext().getResources().getString(R.string.privacy_not_agree_tips_pattern, ResUtils.getAppName()));
        }
        // Without a listener the choice is not reported, but the tips and arrow still change and
        // the dialog still closes.
        if (listener != null) {
            // Example: with only phone and email checked, the map is phoneSet=1, smsSet=0,
            // emailSet=1, mailSet=0.
            Map<String, Integer> settings = new HashMap<>();
            settings.put("phoneSet", phoneCheckBox.isChecked() ? 1 : 0);
            settings.put("smsSet", messageCheckBox.isChecked() ? 1 : 0);
            settings.put("emailSet", emailCheckBox.isChecked() ? 1 : 0);
            settings.put("mailSet", mailCheckBox.isChecked() ? 1 : 0);
            listener.onSettingsChanged(settings);
        }
        dismiss();
    }

    private void initViews() {
        phoneCheckBox = findViewById(R.id.mPhoneCb);
        messageCheckBox = findViewById(R.id.mMessageCb);
        emailCheckBox = findViewById(R.id.mEmailCb);
        mailCheckBox = findViewById(R.id.mMailCb);
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        // Every channel starts checked, so confirming at once takes the agree branch.
        phoneCheckBox.setChecked(true);
        messageCheckBox.setChecked(true);
        emailCheckBox.setChecked(true);
        mailCheckBox.setChecked(true);
    }

    public static class Builder extends CommonDialog.Builder {
        public Builder(Activity activity) {
            super(activity);
        }

        @Override
        public CommonDialog build() {
            return new PrivacySettingsDialog(this);
        }
    }

    public void setTipsText(TextView tipsText) {
        this.tipsText = tipsText;
    }

    public void setArrowImage(ImageView arrowImage) {
        this.arrowImage = arrowImage;
    }

    public void setListener(PrivacySettingsDialog.SettingsListener listener) {
        this.listener = listener;
    }

    public interface SettingsListener {
        void onSettingsChanged(Map<String, Integer> settings);
    }
}
