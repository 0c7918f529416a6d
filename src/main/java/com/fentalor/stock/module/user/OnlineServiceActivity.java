/*
 * Opens a chat page in the shared web-view screen. createIntent builds a newly signed chat URL on
 * each call and passes it to the base screen as an intent extra, along with the title and the
 * close-button flag. The signature covers a nonce, a timestamp and the user id plus a secret, and
 * the same three values are repeated in the query string.
 */
package com.fentalor.stock.module.user;

import android.content.Context;
import android.content.Intent;

import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.SignUtils;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.LanguagePrefs;

/**
 * 在线客服
 * 通过webview的方式直接加载客服URL
 */
public class OnlineServiceActivity extends CommonWebViewActivity {
	
	/**
	 * Picks the language query parameter by comparing GlobalConfig.getLogLevel() with the language
	 * constants. The simplified-Chinese and English constants map to their own codes, and any
	 * other value falls back to zh-HK.
	 */
	private static String languageParam() {
		if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_CN) return "&language=zh-cn";
		if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) return "&language=en-us";
		return "&language=zh-HK";
	}
	
	/**
	 * 构建带签名的Udesk聊天URL
	 */
	private static String buildChatUrl() {
		// A fresh snowflake nonce and the current millisecond time make every built URL differ, so
		// an intent built earlier keeps its older values.
		long nonce = SingleManager.getSnowflakeIdTools().nextId();
		long timestamp = System.currentTimeMillis();
		long uid = SingleManager.getUserInfo().getXUid();
		String secret = "YOUR_UDESK_SECRET";
		// The signed text lists nonce, timestamp and web_token in this order, then appends the
		// secret after a bare '&'. The query below repeats the same nonce, timestamp and uid
		// values.
		String signStr = "nonce=" + nonce + "&timestamp=" + timestamp + "&web_token=" + uid + "&" + secret;
		String signature = SignUtils.sign(signStr);
		
		return "https://support.example/im_client/?web_plugin_id=YOUR_WEB_PLUGIN_ID&group_id=YOUR_GROUP_ID"
				+ languageParam()
				+ "&signature=" + signature
				+ "&c_cf_uuid=" + uid
				+ "&nonce=" + nonce
				+ "&timestamp=" + timestamp
				+ "&web_token=" + uid;
	}
	
	
	// 创建 Intent
	public static Intent createIntent(Context context, String title, boolean closeBtnVisible) {
		Intent intent = new Intent(context, OnlineServiceActivity.class);
		intent.putExtra("key_title", title);
		// The URL is built here, when the intent is created, not when the screen opens.
		intent.putExtra("key_url", buildChatUrl());
		intent.putExtra("key_close_btn_visible", closeBtnVisible);
		return intent;
	}
}
