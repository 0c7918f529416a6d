/*
 * Runs a first-time settings screen where the user picks the price line colour, the quote display
 * style, the white or night skin and smart sorting of watched stocks. initBaseView binds each row,
 * and each row's update method reads a stored value and rewrites its label, so every selection
 * path stores the value first and then calls that update. Quote style and skin mode are kept in
 * SharedPrefsHolder, line colour is kept on the shared user info object, and skin loads go through
 * SkinManager callbacks. Confirming and pressing back both open the account web page and then hand
 * over to MainActivity.
 */
package com.fentalor.stock.module.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.IdHolder;
import com.fentalor.stock.enter.MainActivity;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.UserConfigRequest;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.util.WindowUtils;

import app.skin.loader.core.manager.AccountManager;
import app.skin.core.loader.common.SkinLoadCallback;
import app.skin.loader.SkinManager;

public class InitSettingActivity extends BaseActivity {

    /**
     * Row label for the current line colour. Its text is passed to the colour dialog as the
     * preselected entry, and updateColorText must only run after initColorView has assigned it.
     */
    private TextView colorTextView;

    private CommonNextItemView themeSettingItem;
    private CommonNextItemView quoteSettingItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_init;
    }

    /**
     * Sets the skin mode back to 0 (white). When isDefaultSkin() is true, only the preference and
     * label change. Otherwise the skin is loaded with an empty name and skin value -1, and 0 is
     * stored only if that load succeeds; position 1 makes onSkinChanged receive false.
     */
    private void resetSkinMode() {
        boolean visitor = AccountManager.getInstance().isDefaultSkin();
        if (visitor) {
            SharedPrefsHolder.getInstance().putInt("key_skin_mode", 0);
            updateThemeText();
        } else {
            loadSkin("", 1, -1, 0);
        }
    }

    /**
     * Takes the same exit path as the back key: it opens the account web page, then forwards to
     * MainActivity and closes this screen.
     */
    private void onConfirmClicked(View view) {
        UserUtil.openAccountWeb(this);
        startMainActivity();
    }

    private void onColorClicked(View view) {
        showLineColorDialog();
    }

    /**
     * Stores false, meaning standard quotes, then refreshes the row label and closes the dialog.
     */
    private void onStandardQuoteSelected(CommonDialog dialog, View view) {
        SharedPrefsHolder.getInstance().putBoolean("key_user_quote_type", false);
        updateQuoteText();
        dialog.dismiss();
    }

    private void initQuoteSetting() {
        quoteSettingItem = (CommonNextItemView) findViewById(R.id.quote_setting);
        updateQuoteText();
        quoteSettingItem.setOnClickListener(v -> onQuoteSettingClicked(v));
    }

    private void onDefaultSkinSelected(CommonDialog dialog, View view) {
        resetSkinMode();
        dialog.dismiss();
    }

    private void onTraditionalQuoteSelected(CommonDialog dialog, View view) {
        SharedPrefsHolder.getInstance().putBoolean("key_user_quote_type", true);
        updateQuoteText();
        dialog.dismiss();
    }

    /**
     * Lists green-rise first and red-rise second, so the chosen index is 0 or 1, matching the
     * values updateColorText maps. The current label text marks the preselected entry.
     */
    private void showLineColorDialog() {
        DialogHelper.showQuoteColorDialog(this, new CharSequence[]{getString(R.string.green_rise_and_fall_red), getString(R.string.red_rise_and_fall_green)}, colorTextView.getText(), true, Gravity.BOTTOM, WindowUtils.dpToPx(60.0F), (dialog,  holder,  index,  text) -> onLineColorSelected(dialog, holder, index, text));
    }

    private void onNightSkinSelected(CommonDialog dialog, View view) {
        switchToNightSkin();
        dialog.dismiss();
    }

    private void onThemeSettingClicked(View view) {
        showThemeDialog();
    }

    /**
     * Mode 1 shows the night label; any other stored value, including 0, shows the white label.
     */
    private void updateThemeText() {
        int skin = SharedPrefsHolder.getInstance().getInt("key_skin_mode");
        if (skin == 1) {
            themeSettingItem.setMessage(ResUtils.getAppString(R.string.night_skin));
        } else {
            themeSettingItem.setMessage(ResUtils.getAppString(R.string.white_skin));
        }
    }

    private void initThemeSetting() {
        themeSettingItem = (CommonNextItemView) findViewById(R.id.theme_setting);
        updateThemeText();
        themeSettingItem.setOnClickListener(v -> onThemeSettingClicked(v));
    }

    /**
     * Asks SkinManager to load the named skin with the given skin value. Only on success is
     * skinMode stored and the label refreshed, and then onSkinChanged gets true when position is
     * 0. A failure is only logged, so the stored mode stays as it was. For example,
     * switchToNightSkin passes position 0, so a successful night load reaches onSkinChanged(true).
     */
    private void loadSkin(final String mode, final int position, int skin, final int skinMode) {
        SkinManager.getInstance().loadSkin(mode, new SkinLoadCallback() {
            @Override
            public void onStart() {
                AppLog.d(TAG, "load skin start.");
            }

            @Override
            public void onSuccess() {
                AppLog.d(TAG, "load skin success.");
                SharedPrefsHolder.getInstance().putInt("key_skin_mode", skinMode);
                updateThemeText();
                onSkinChanged(position == 0);
            }

            @Override
            public void onFailed(String errMsg) {
                AppLog.e(TAG, "load skin failed: " + errMsg);
            }

        }, skin);
    }

    private void showThemeDialog() {
        // The vertical margin is a fraction of screen height: 60 dp in pixels over the screen
        // height. For example, 180 px on a 1920 px screen gives about 0.094. Multiplying by 1.0f
        // keeps the integer division from truncating to zero.
        CommonDialog dialog = CommonDialog.with(this).setCustomLayout(R.layout.theme_setting_dialog)
                .setGravity(Gravity.BOTTOM)
                .setVerticalMargin(WindowUtils.dpToPx(60.0F) * 1.0f / WindowUtils.getScreenHeight(this))
                .setCancelable(true).build();

        ImageView whiteSkinView = (ImageView) dialog.findViewById(R.id.white_skin_iv);
        ImageView nightSkinView = (ImageView) dialog.findViewById(R.id.night_skin_iv);

        // Only the current mode's image is switched to its selected drawable; the other keeps
        // whatever the layout sets.
        int skinMode = SharedPrefsHolder.getInstance().getInt("key_skin_mode");
        if (skinMode == 1) {
            nightSkinView.setImageResource(R.drawable.ic_night_skin_selected);
        } else {
            whiteSkinView.setImageResource(R.drawable.ic_white_skin_selected);
        }

        whiteSkinView.setOnClickListener(v -> onDefaultSkinSelected(dialog, v));
        nightSkinView.setOnClickListener(v -> onNightSkinSelected(dialog, v));
        dialog.show();
    }

    /**
     * Copies the launching intent's data and extras onto the MainActivity intent, so whatever
     * started this screen reaches the main screen. It then finishes, so back does not return here.
     */
    private void startMainActivity() {
        Intent in = new Intent(this, MainActivity.class);
        Intent intent = getIntent();
        if (intent != null) {
            in.setData(intent.getData());
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                in.putExtras(bundle);
            }
        }
        startActivity(in);
        finish();
    }

    /**
     * Sets the skin mode to 1 (night). When isDefaultSkin() is false, only the preference and
     * label change. Otherwise night.skin is loaded, and 1 is stored only after a successful load.
     */
    private void switchToNightSkin() {
        boolean visitor = AccountManager.getInstance().isDefaultSkin();
        if (!visitor) {
            SharedPrefsHolder.getInstance().putInt("key_skin_mode", 1);
            updateThemeText();
        } else {
            loadSkin("night.skin", 0, 0, 1);
        }
    }

    private void onQuoteSettingClicked(View v) {
        showQuoteDialog();
    }

    /**
     * Choosing the current index does nothing. A logged-out user's choice is applied locally at
     * once. A logged-in user's choice is first sent to the server and applied only when the
     * response reports success; otherwise its message is shown as a toast. Applying means storing
     * the index, refreshing the label and posting an IdHolder with the new value on the RxBus.
     */
    private void onLineColorSelected(MaterialDialog dialog, View holder, final int index, CharSequence text) {
        if (index == SingleManager.getUserInfo().getLineColorHk()) {
            return;
        }
        if (!SingleManager.getUserInfo().isLogin()) {
            SingleManager.getUserInfo().setLineColorHk(index);
            updateColorText();
            SingleManager.getRxBus().post(new IdHolder(SingleManager.getUserInfo().getLineColorHk()));
            return;
        }
        UserConfigRequest userConfig = new UserConfigRequest();
        userConfig.setLineColorHk(index);
        UserLoader userLoader = new UserLoader();
        // bindToLifecycle ties the request to this activity's lifecycle. The index is final so the
        // callback can apply it once the response arrives.
        userLoader.modifyUserConfig(userConfig)
                .compose(bindToLifecycle())
                .compose(new TipTransformer<>(this))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> ret) {
                        if (ret.isSuccess()) {
                            SingleManager.getUserInfo().setLineColorHk(index);
                            updateColorText();
                            SingleManager.getRxBus().post(new IdHolder(SingleManager.getUserInfo().getLineColorHk()));
                        } else {
                            DialogHelper.showErrorToast(ret.getMsg());
                        }
                    }
                });
    }

    private void updateColorText() {
        int user = SingleManager.getUserInfo().getLineColorHk();

        int icResId;
        // Index 1 selects the red-rise icon and text; 0 or any other value selects green-rise.
        if (user == 1) {
            icResId = R.drawable.ic_red_green;
            colorTextView.setText(getString(R.string.red_rise_and_fall_green));
        } else {
            icResId = R.drawable.ic_green_red;
            colorTextView.setText(getString(R.string.green_rise_and_fall_red));
        }

        Drawable drawable = ResUtils.getAppDrawable(icResId);
        Drawable arrow = ResUtils.getAppDrawable(R.drawable.ic_arrow_item_right);
        // setCompoundDrawables draws only drawables whose bounds are set. So the colour icon is
        // sized to 12 by 16 dp and the arrow to its intrinsic size.
        if (drawable != null && arrow != null) {
            drawable.setBounds(0, 0, WindowUtils.dpToPx(12.0F), WindowUtils.dpToPx(16.0F));
            arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
        }
        colorTextView.setCompoundDrawables(drawable, null, arrow, null);
    }

    private void updateQuoteText() {
        // When nothing is stored, the default is traditional unless GlobalConfig.getTargetSdk()
        // returns 26. showQuoteDialog uses the same default, so the label and the dialog agree.
        boolean isTraditional = SharedPrefsHolder.getInstance().getBoolean("key_user_quote_type", GlobalConfig.getTargetSdk() != 26);
        if (isTraditional) {
            quoteSettingItem.setMessage(ResUtils.getAppString(R.string.quote_traditional));
        } else {
            quoteSettingItem.setMessage(ResUtils.getAppString(R.string.quote_standard));
        }
    }

    private void initColorView() {
        colorTextView = (TextView) findViewById(R.id.tv_color);
        updateColorText();
        colorTextView.setOnClickListener(v -> onColorClicked(v));
    }

    private void showQuoteDialog() {
        CommonDialog dialog = CommonDialog.with(this).setCustomLayout(R.layout.quote_setting_dialog)
                .setGravity(Gravity.BOTTOM)
                .setVerticalMargin(WindowUtils.dpToPx(60.0F) * 1.0f / WindowUtils.getScreenHeight(this))
                .setCancelable(true).build();

        View iconSelectedLeft = dialog.findViewById(R.id.view_traditional);
        View iconSelectedRight = dialog.findViewById(R.id.view_standard);

        boolean isTraditional = SharedPrefsHolder.getInstance().getBoolean("key_user_quote_type", GlobalConfig.getTargetSdk() != 26);
        if (isTraditional) {
            iconSelectedLeft.setVisibility(View.VISIBLE);
            iconSelectedRight.setVisibility(View.GONE);
        } else {
            iconSelectedLeft.setVisibility(View.GONE);
            iconSelectedRight.setVisibility(View.VISIBLE);
        }

        // The traditional indicator is the left view and the standard one the right. Each tap
        // stores its choice, refreshes the row and dismisses the dialog.
        dialog.findViewById(R.id.ic_quote_standard).setOnClickListener(v -> onStandardQuoteSelected(dialog, v));
        dialog.findViewById(R.id.iv_quote_traditional).setOnClickListener(v -> onTraditionalQuoteSelected(dialog, v));
        dialog.show();
    }

    @Override
    protected void initBaseView() {
        // Each row finds its view before its update method runs, since those methods dereference
        // the fields set here.
        super.initBaseView();
        initColorView();
        initQuoteSetting();
        initThemeSetting();

        Button confirmBtn = (Button) findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(v -> onConfirmClicked(v));

        // The smart sort switch reads and writes the shared stock manager directly, with no dialog
        // or server call.
        SwitchCompat smartSortSwitch = (SwitchCompat) findViewById(R.id.smart_sort_switch);
        smartSortSwitch.setChecked(SingleManager.getOptStockManager().isSortEnabled());
        smartSortSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SingleManager.getOptStockManager().setSortFlag(isChecked));
    }

    @Override
    public void onBackPressed() {
        UserUtil.openAccountWeb(this);
        startMainActivity();
    }

    @Override
    protected void onSkinChanged(boolean isDefaultMode) {
        updateColorText();
        WindowUtils.setStatusBarColor2(this, ResUtils.getAppColor(R.color.colorForeground));
        if (!isDefaultMode) {
            WindowUtils.setImmersive(this);
        } else {
            WindowUtils.setStatusBarLightMode(this);
        }
    }
}
