/*
 * Settings screen that builds its rows in initViews, sends each row tap through onClick to a
 * dialog or another screen, and re-reads user info and stored preferences in onResume and on a
 * skin change so the rows show current values. Language and quote colour changes follow one
 * pattern. A guest's choice is written to the shared user info at once. A logged-in user's choice
 * is sent with modifyUserConfig and applied only when the response reports success, and the new
 * value is then posted on the Rx bus. Clearing the cache and logging out each need a confirm
 * dialog first, and the title bar badge added in initViews is removed in onDestroy.
 */
package com.fentalor.stock.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.IdHolder;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.debug.DebugActivity;
import com.fentalor.stock.module.update.UpdateErrorListener;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.GlideUtil;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.base.ActivityResultListener;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.AppEnv;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.common.webcache.WebAppPaths;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.request.UserConfigRequest;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.FileDeleter;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.LocaleHelper;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.value.IntValue;

import app.localization.LanguageManager;

import java.util.ArrayList;

public class SettingsActivity extends BaseActivity {

  private TitleBar titleBar;
  private TextView logoutText;
  private CommonNextItemView languageItem;
  private CommonNextItemView quoteColorItem;
  private CommonNextItemView mineInfoItem;
  private CommonNextItemView skinSettingItem;
  private CommonNextItemView quoteSettingItem;
  private CommonNextItemView debugInfoItem;
  private SwitchCompat smartSortSwitch;

  private CommonDialog languageDialog;
  private String languageName;

  /**
   * Counts title taps toward the ten-tap toggle of the debug row; resetClickCountTask sets it back
   * to 0.
   */
  private int clickCount = 0;
  /**
   * Kept in a field so that each title tap can remove this same Runnable instance and post it
   * again.
   */
  private Runnable resetClickCountTask = () -> resetClickCount();
  private UserLoader userLoader= new UserLoader();

  private void clearCache() {
    //清除缓存
    SingleManager.getThreadPool()
        .execute(new Runnable() {
          @Override
          public void run() {
            GlideUtil.clearMemory(SettingsActivity.this);
            FileDeleter.delete(UpdateErrorListener.getDownloadPath());
            FileDeleter.delete(GlobalConfig.downloadsDir);
            FileDeleter.delete(GlobalConfig.appDir + "settle/");
            FileDeleter.delete(GlobalConfig.cameraDir);
            FileDeleter.delete(WebAppPaths.webappDir);
            DialogHelper.showToastRes(R.string.clear_cache_success);
          }
        });
  }


  public static void start(Context context) {
    context.startActivity(new Intent(context, SettingsActivity.class));
  }



  /**
   * Maps the chosen tag to a locale name: LANG_TYPE_ZH_CN gives "zh_CN", LANG_TYPE_ZH_TW gives
   * "zh_HK", and any other tag, including LANG_TYPE_EN, gives "en_US". A tag equal to
   * GlobalConfig.getLogLevel() returns at once, with no request and no change.
   */
  private void changeLanguage(int languageTag){
    if (languageTag == GlobalConfig.getLogLevel()){
      return;
    }
    String language;
    if (languageTag == LanguagePrefs.LANG_TYPE_ZH_CN){
      language = "zh_CN";
    }else if (languageTag == LanguagePrefs.LANG_TYPE_ZH_TW){
      language = "zh_HK";
    }else{
      language = "en_US";
    }

    // For logged-in users the server is updated first, and the locale, user info and LocaleHelper
    // change only when the response reports success; on failure the server message is shown and
    // the screen stays open.
    if (com.yx.basic.common.SingleManager.getUserInfo().isLogin()) {
      UserConfigRequest userConfigRequest = new UserConfigRequest();
      userConfigRequest.setLanguageHk(languageTag);
      // Effectively final copy, so the anonymous subscriber below can read the locale name.
      String finalLanguage = language;
      userLoader.modifyUserConfig(userConfigRequest)
          .compose(bindToLifecycle())
          .compose(new TipTransformer<>(this))
          .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
            @Override
            public void onNext(BaseResponse<Object> baseResponse) {

              if (baseResponse.isSuccess() ) {
                LanguageManager.requireInstance().setLanguage(finalLanguage);
                com.yx.basic.common.SingleManager.getUserInfo().setLanguageHk(languageTag);
                LocaleHelper.setLanguageType(SettingsActivity.this, languageTag);
                // Subscribers receive the new tag as an IntValue before this screen closes.
                SingleManager.getRxBus().post(new IntValue(languageTag));
                SettingsActivity.this.finish();
              } else {
                DialogHelper.showErrorToast(baseResponse.getMsg());
              }
            }
          });
    }else{
      //非登录用户
      LanguageManager.requireInstance().setLanguage(language);
      com.yx.basic.common.SingleManager.getUserInfo().setLanguageHk(languageTag);
      LocaleHelper.setLanguageType(SettingsActivity.this, languageTag);
      // In the guest branch the screen finishes before the IntValue is posted, the reverse of the
      // order in the logged-in branch.
      finish();
      SingleManager.getRxBus().post(new IntValue(languageTag));
    }
  }



  /**
   * Derives the row text from GlobalConfig.getLogLevel(): ZH_TW shows traditional Chinese, ZH_CN
   * shows simplified, EN shows English, and any other value falls back to traditional Chinese.
   * Every branch assigns languageName, so after this runs it is non-null, which onBindViewHolder
   * relies on when it compares item text.
   */
  private void refreshLanguageItem() {
    String languageType;
    if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_TW){
      languageType = "zh_HK";
    }else if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_CN){
      languageType = "zh_CN";
    }else if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN){
      languageType = "en_US";
    } else{
      languageType = "zh_HK";
    }

    if (("zh_HK").equals(languageType)) {
      languageItem.setMessage(getString(R.string.traditional_chinese));
      languageName = getString(R.string.traditional_chinese);
    }else if (("zh_CN").equals(languageType)){
      languageItem.setMessage(getString(R.string.simplified_chinese));
      languageName = getString(R.string.simplified_chinese);
    }else if(("en_US").equals(languageType)){
      languageItem.setMessage(getString(R.string.english));
      languageName = getString(R.string.english);
    }else{
      languageItem.setMessage(getString(R.string.traditional_chinese));
      languageName = getString(R.string.traditional_chinese);
    }

    // The arrow shows only when at least one of the two optional languages is enabled, the same
    // test that lets showLanguageDialog open at all.
    boolean showArrow = SingleManager.getFeatureStrategy()
        .containsAny(Feature.SETTING_LANG_EN, Feature.SETTING_LANG_SIMPLE);
    languageItem.getRightIcon().setVisibility(showArrow ? View.VISIBLE : View.GONE);
  }

  private void onMessageCenterClick(View v) {
    MessageCenterActivity.open(this);
  }

  /**
   * Ignores a choice equal to the current line colour. A guest's choice is stored in user info
   * right away; a logged-in user's choice is sent to the server and stored only on success. On
   * both paths the row is redrawn and the stored value is posted as an IdHolder.
   */
  private void onQuoteColorSelected(MaterialDialog dialog, View v, int tag, CharSequence text) {
    if (tag == com.yx.basic.common.SingleManager.getUserInfo().getLineColorHk()) {
      return;
    }

    if (!com.yx.basic.common.SingleManager.getUserInfo().isLogin()) {
      com.yx.basic.common.SingleManager.getUserInfo().setLineColorHk(tag);
      refreshQuoteColorItem();
      SingleManager.getRxBus().post(new IdHolder(com.yx.basic.common.SingleManager.getUserInfo().getLineColorHk()));
      return;
    }

    UserConfigRequest userConfigRequest = new UserConfigRequest();
    userConfigRequest.setLineColorHk(tag);
    userLoader.modifyUserConfig(userConfigRequest)
        .compose(bindToLifecycle())
        .compose(new TipTransformer<>(this))
        .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
          @Override
          public void onNext(BaseResponse<Object> baseResponse) {

            if (baseResponse.isSuccess() ) {
              com.yx.basic.common.SingleManager.getUserInfo().setLineColorHk(tag);
              refreshQuoteColorItem();
              SingleManager.getRxBus().post(new IdHolder(com.yx.basic.common.SingleManager.getUserInfo().getLineColorHk()));
            } else {
              DialogHelper.showErrorToast(baseResponse.getMsg());
            }
          }
        });
  }

  private void onClearCacheConfirmed() {
    clearCache();
  }

  /**
   * Returns without a dialog when neither optional language feature is on. Otherwise lan and
   * languageTags are built in step, so an index in one matches the other, and traditional Chinese
   * is always first. Example: with only SETTING_LANG_EN on, lan is [traditional, English] and
   * languageTags is [LANG_TYPE_ZH_TW, LANG_TYPE_EN], so tapping position 1 passes LANG_TYPE_EN to
   * changeLanguage.
   */
  private void showLanguageDialog() {
    if (!SingleManager.getFeatureStrategy().containsAny(Feature.SETTING_LANG_EN, Feature.SETTING_LANG_SIMPLE)){
      return;
    }
    ArrayList<String> lan = new ArrayList<>();
    ArrayList<Integer> languageTags = new ArrayList<>();
    lan.add(getString(R.string.traditional_chinese));
    languageTags.add(LanguagePrefs.LANG_TYPE_ZH_TW);


    boolean isShow = SingleManager.getFeatureStrategy()
        .hasFeature(Feature.SETTING_LANG_SIMPLE);

    if (isShow) {
      lan.add(getString(R.string.simplified_chinese));
      languageTags.add(LanguagePrefs.LANG_TYPE_ZH_CN);
    }

    isShow = SingleManager.getFeatureStrategy()
        .hasFeature(Feature.SETTING_LANG_EN);

    if (isShow) {
      lan.add(getString(R.string.english));
      languageTags.add(LanguagePrefs.LANG_TYPE_EN);
    }

    CharSequence[] charSequences = lan.toArray(new CharSequence[lan.size()]);

    // The dialog is stored in languageDialog so that onLanguageItemSelected can dismiss it after a
    // pick.
    languageDialog = DialogHelper.showAdapterDialog(this, "",
        new LanguageAdapter2(charSequences, (position) -> onLanguageItemSelected(languageTags, position)),
        1, Gravity.CENTER, true
    );
  }

  /**
   * position indexes the tag list built together with the dialog items, so both lists must keep
   * the same order.
   */
  private void onLanguageItemSelected(ArrayList<Integer> languageTags, int position) {
    changeLanguage(languageTags.get(position));
    languageDialog.dismiss();
  }

  /**
   * Callback from a tapped adapter row to the activity, carrying that row's position.
   */
  public interface LanguageSelectListener {
    void onSelected(int position);
  }

  /**
   * Adapter for the language dialog: one row per label, with the row whose text equals
   * languageName highlighted.
   */
  class LanguageAdapter2 extends RecyclerView.Adapter<LanguageAdapter2.LanguageViewHolder> {

    private CharSequence[] items;
    private LanguageSelectListener listener;

    public LanguageAdapter2(CharSequence[] items, LanguageSelectListener listener) {
      this.items = items;
      this.listener = listener;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(SettingsActivity.this)
          .inflate(R.layout.language_item, parent, false);
      return new LanguageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
      // Highlighting matches by text, so it works only while the labels come from the same string
      // resources that refreshLanguageItem used for languageName.
      if (languageName.equals(items[position].toString())) {
        holder.textView.setTextColor(ResUtils.getAppColor(R.color.textColorPrimary));
      }else {
        holder.textView.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color));
      }
      holder.textView.setText(items[position]);
      // The position captured at bind time is the one handed back to the listener.
      holder.textView.setOnClickListener(v -> {
        if (listener != null) {
          listener.onSelected(position);
        }
      });
      //item末尾去掉分隔线
      if(position == items.length - 1) {
        // Both branches set visibility because a recycled holder can keep the divider state of an
        // earlier row.
        holder.dividerView.setVisibility(View.GONE);
      } else {
        holder.dividerView.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public int getItemCount() {
      return items.length;
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {

      private TextView textView;
      private View dividerView;

      public LanguageViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.text_tv);
        dividerView = itemView.findViewById(R.id.divider_view);
      }
    }
  }

  /**
   * Both outcomes clear the local user info and refresh the rows, so a failed logout request still
   * logs the user out locally; only the success path also clears the stored verification.
   */
  private void logout2(){
    new UserLoader().logout()
        .compose(new TipTransformer<>(this, getString(R.string.logouting)))
        .compose(bindToLifecycle())
        .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
          @Override
          public void onError(Throwable e) {
            com.yx.basic.common.SingleManager.getUserInfo().clearUserInfo();
            refreshLoginState();
          }
          @Override
          public void onNext(BaseResponse<Object> baseResponse) {
            com.yx.basic.common.SingleManager.getUserInfo().clearUserInfo();
            LoginVerification.Helper.clearVerification();
            refreshLoginState();
          }
        });
  }

  /**
   * The current row text is passed so the dialog can mark the active option; the chosen tag goes
   * to onQuoteColorSelected.
   */
  private void showQuoteColorDialog() {
    DialogHelper.showQuoteColorDialog(this,
        new CharSequence[]{
            getString(R.string.green_rise_and_fall_red),
            getString(R.string.red_rise_and_fall_green)
        },
        quoteColorItem.getMessageTv().getText(),
        true,
        Gravity.CENTER,
        0,
        (dialog, v, tag, text) -> onQuoteColorSelected(
            dialog,
            v,
            tag,
            text
        ));
  }

  /**
   * When logged in, shows the logout button and clears the info row text; for a guest, shows the
   * not-logged-in text and hides logout. mineInfoItem is made visible only in the logged-in branch
   * and is never hidden here. Whenever the debug row has been found, its text is refreshed with
   * the current environment name.
   */
  private void refreshLoginState() {
    if (com.yx.basic.common.SingleManager.getUserInfo().isLogin()) {
      logoutText.setVisibility(View.VISIBLE);
      mineInfoItem.setMessage("");
      mineInfoItem.setVisibility(View.VISIBLE);
    } else {
      mineInfoItem.setMessageTextColor(ResUtils.getAppColor(R.color.textColorPrimary));
      mineInfoItem.setMessage(getString(R.string.not_login));
      logoutText.setVisibility(View.GONE);
    }
    if (debugInfoItem != null) {
      debugInfoItem.setMessage(AppEnv.currentEnvName());
    }
  }

  private void showClearCacheDialog() {
    DialogHelper.showConfirmDialogWithTitle(this,
        getString(R.string.clear_cache_confirm),
        getString(R.string.ok),
        () -> onClearCacheConfirmed(),
        getString(R.string.cancel),
        null);
  }

  /**
   * ensureGuestLogin is called right after the logout request is subscribed, without waiting for
   * its response.
   */
  private void onLogoutConfirmed() {
    logout2();
    UserUtil.ensureGuestLogin();
  }

  /**
   * Stored skin mode: 2 means follow system, 1 means night skin, and any other value means white
   * skin.
   */
  private void refreshSkinItem() {
    int mode = SharedPrefsHolder.getPrefs().getInt("key_skin_mode");
    if (mode == 2) {
      skinSettingItem.setMessage(ResUtils.getAppString(R.string.follow_system));
    } else if (mode == 1) {
      skinSettingItem.setMessage(ResUtils.getAppString(R.string.night_skin));
    } else {
      skinSettingItem.setMessage(ResUtils.getAppString(R.string.white_skin));
    }
  }

  private void refreshQuoteItem() {
    // Default quote style when nothing is stored: traditional, unless the target SDK is 26.
    boolean traction = GlobalConfig.getTargetSdk() != 26;
    if (SharedPrefsHolder.getPrefs().getBooleanWithDefault("key_user_quote_type", traction)) {
      quoteSettingItem.setMessage(ResUtils.getAppString(R.string.quote_traditional));
    } else {
      quoteSettingItem.setMessage(ResUtils.getAppString(R.string.quote_standard));
    }
  }

  /**
   * A line colour of 1 selects the red-rise icon and text; every other value selects green-rise.
   */
  private void refreshQuoteColorItem() {
    int redGreenIcon;
    if (com.yx.basic.common.SingleManager.getUserInfo().getLineColorHk()==1) {
      redGreenIcon = R.drawable.ic_red_green;
      quoteColorItem.setMessage(getString(R.string.red_rise_and_fall_green));
    } else {
      redGreenIcon = R.drawable.ic_green_red;
      quoteColorItem.setMessage(getString(R.string.green_rise_and_fall_red));
    }
    Drawable red_green = getDrawable(redGreenIcon);

    if (red_green != null) {
      // setCompoundDrawables uses the drawable's own bounds, so they are set here to 16 by 20 dp
      // before it is attached.
      red_green.setBounds(0, 0, WindowUtils.dpToPx(16.0F), WindowUtils.dpToPx(20.0F));
    }
    quoteColorItem.getMessageTv().setCompoundDrawables(red_green, null, null, null);
  }

  private void resetClickCount() {
    clickCount = 0;
  }

  // 2秒内连续点击标题10次切换调试信息的显示
  private void onTitleClick(View v) {
    // Debug builds skip counting, since initViews already shows the debug row for them.
    if (GlobalConfig.isDebug()) {
      return;
    } else {
      // Each tap restarts the 2000 ms reset, so the count lives on as long as no gap between taps
      // reaches 2 s; taps every 1.5 s still reach 10. The toggle fires only when the count is
      // exactly 10, so an 11th tap before the reset does nothing. The new visibility is saved so
      // initViews can restore it.
      clickCount++;
      SingleManager.getHandlerTools().removeCallbacks(resetClickCountTask);
      SingleManager.getHandlerTools().postDelayed(resetClickCountTask, 2000);
      if (clickCount == 10) {
        debugInfoItem.setVisibility(
            debugInfoItem.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE
        );
        SharedPrefsHolder.getPrefs().putBoolean(
            "key_debug_info_show",
            debugInfoItem.getVisibility() == View.VISIBLE
        );
      }
    }
  }

  /**
   * Order matters: refreshLanguageItem runs here so languageName is set before any language dialog
   * can open, and debugInfoItem is found before refreshLoginState reads it.
   */
  private void initViews() {
    setContentView(R.layout.activity_settings);
    titleBar = findViewById(R.id.title_bar);
    titleBar.setRightImg(R.drawable.ic_message_black);
    // Paired with removeBadge in onDestroy.
    MessageCenter.getInstance().addBadge(titleBar.getRightView());
    titleBar.getRightView().setOnClickListener(this::onMessageCenterClick);
    titleBar.getTitleView().setOnClickListener(this::onTitleClick);

    mineInfoItem = findViewById(R.id.mine_info);
    logoutText = findViewById(R.id.logout_tv);
    languageItem = findViewById(R.id.language_switch);//语言选择
    quoteColorItem = findViewById(R.id.quote_color);//红涨绿跌
    skinSettingItem = findViewById(R.id.skin_setting);//皮肤选择
    quoteSettingItem = findViewById(R.id.quote_setting);//报价设置
    if (!SingleManager.getFeatureStrategy().hasFeature(Feature.STOCK_CLASSICS_QUOTE)) {
      quoteSettingItem.setVisibility(View.GONE);
    }
    smartSortSwitch = findViewById(R.id.smart_sort_switch);//智能排序开关
    smartSortSwitch.setThumbDrawable(
        ResUtils.getAppDrawable(R.drawable.selector_setting_switch_thumb)
    );
    smartSortSwitch.setTrackDrawable(
        ResUtils.getAppDrawable(R.drawable.selector_setting_switch_track)
    );
    smartSortSwitch.setChecked(com.yx.basic.common.SingleManager.getOptStockManager().isSortEnabled());
    // The switch writes the sort flag straight to the shared manager on every change.
    smartSortSwitch.setOnCheckedChangeListener((button, checked) -> com.yx.basic.common.SingleManager.getOptStockManager().setSortFlag(checked));
    refreshLanguageItem();
    refreshQuoteColorItem();
    refreshQuoteItem();
    debugInfoItem = findViewById(R.id.debug_info);
    debugInfoItem.setMessage(AppEnv.currentEnvName());
    // Shown for debug builds, or when the ten-tap title toggle has saved it as shown.
    debugInfoItem.setVisibility(
        GlobalConfig.isDebug() || SharedPrefsHolder.getPrefs().getBoolean("key_debug_info_show")
            ? View.VISIBLE
            : View.GONE
    );
    refreshLoginState();
    if (SingleManager.getFeatureStrategy().hasFeature(Feature.SETTING_THEME)) {
      skinSettingItem.setVisibility(View.VISIBLE);
    }else {
      skinSettingItem.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
  }

  /**
   * Dispatches taps by view id; ids that are not listed fall through to default and do nothing.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.logout_tv:// 退出当前账号

        DialogHelper.showConfirmDialogFull(this, "",
            getString(R.string.exit), getString(R.string.confirm),
            () -> onLogoutConfirmed()

            ,
            getString(R.string.cancel), null, true
        );
        break;

      case R.id.message_settings:// 消息通知设置
        if (com.yx.basic.common.SingleManager.getUserInfo().isLogin()) {
          MessageSettingActivity.start(this);
        } else {
          // A guest is sent to login first; message settings open only if login returns RESULT_OK
          // and the user info then reports logged in.
          startActivityForResult(new Intent(this, LoginActivity.class), new ActivityResultListener<BaseActivity>() {
            @Override
            public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
              if (resultCode == Activity.RESULT_OK && com.yx.basic.common.SingleManager.getUserInfo().isLogin()) {
                MessageSettingActivity.start(SettingsActivity.this);
              }
            }
          });
        }
        break;
      case R.id.mine_info:
        if (com.yx.basic.common.SingleManager.getUserInfo().isLogin()) {
          UserInfoActivity.start(this);
        } else {
          LoginActivity.startLogin(this);
        }
        break;
      case R.id.language_switch:// 设置语言
        showLanguageDialog();
        break;
      case R.id.quote_color:// 设置红绿颜色
        showQuoteColorDialog();
        break;
      case R.id.quote_setting:// 报价设置
        QuoteSettingActivity.start(this);
        break;
      case R.id.debug_info:
        startActivity(new Intent(this, DebugActivity.class));
        break;
      case R.id.clear_cache:// 清除缓存
        showClearCacheDialog();
        break;
      case R.id.skin_setting:
        SkinSettingActivity.start(this);
        break;
      default:
        break;
    }
  }


  @Override
  protected void onSkinChanged(boolean isSkinNight) {
    super.onSkinChanged(isSkinNight);
    // The guest row text colour comes from an app colour, so the login rows are redrawn after a
    // skin switch.
    refreshLoginState();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-read on every resume, so the rows reflect values changed while another screen was on top.
    refreshLoginState();
    refreshSkinItem();
    refreshQuoteItem();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // titleBar is assigned in initViews during onCreate, so it is set by the time the badge is
    // removed here.
    MessageCenter.getInstance().removeBadge(titleBar.getRightView());
  }
}
