/*
 * Shows a news article for a news id. initData rejects a missing id or an unknown type, builds the
 * article URL from the type, font setting and optional algorithm id, and asks the server whether
 * the article is starred. The right title-bar button stays hidden until a page loads without
 * error. On each resume after the page has loaded, the stored font size is pushed into the page,
 * and the publish time is read through a JavaScript call and cached.
 */
package com.fentalor.stock.module.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.information.api.InformationLoader;
import com.fentalor.stock.module.information.api.response.StarStatusResponse;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.rx.BaseObserver;
import com.yx.basic.common.webview.JsActionUtil;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

import org.json.JSONObject;

/**
 * 资讯详情页面
 */
public class InfoDetailActivity extends CommonWebViewActivity {

    private String source;
    /**
     * Puts only the item fields into the Intent and no `key_url`, because initData builds the URL
     * itself.
     */
    public static void start(Context context, String title, int type, String newsId, String algorithmId, String source) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_info_type", type);
        intent.putExtra("key_news_id", newsId);
        intent.putExtra("key_algorithm_id", algorithmId);
        intent.putExtra("key_info_source", source);
        context.startActivity(intent);
    }

    public static void startSimple(Context context, String title, int type, String newsId) {
        startWithSource(context, title, type, newsId, null);
    }

    public static void startWithSource(Context context, String title, int type, String newsId, String fromWhat) {
        start(context, title, type, newsId, fromWhat, null);
    }

    private int infoType;
    private String fontSize;
    private String newsId;
    private String algorithmId;
    private String publishTime;
    /**
     * Filled asynchronously from the star-status query in initData.
     */
    private boolean starred;
    private InformationLoader loader;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // Hidden until onPageUrlLoaded sees a page that loaded without error.
        titleBar.getRightView().setVisibility(View.GONE);
        onLoadingChanged(false);
    }

    @Override
    protected void onPageUrlLoaded(String url) {
        super.onPageUrlLoaded(url);
        if (!webView.hasReceivedError())
            titleBar.getRightView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        newsId = getIntent().getStringExtra("key_news_id");
        this.infoType = getIntent().getIntExtra("key_info_type", -1);
        algorithmId = getIntent().getStringExtra("key_algorithm_id");
        source = getIntent().getStringExtra("key_info_source");
        // Only types 1 and 2 are accepted. For example, a missing type extra reads as -1 and
        // closes the screen, as does an empty news id.
        if (TextUtils.isEmpty(newsId) || (infoType != 1 && infoType != 2)) {
            finish();
            return;
        }
        // Read before buildUrl because the type-1 URL embeds the font size.
        fontSize = SettingsCache.getInstance().getString("key_information_detail_font_size_type", "normal");
        url = buildUrl();

        // The loader is created once and reused.
        if (loader == null) {
            loader = new InformationLoader();
        }

        if (!TextUtils.isEmpty(newsId)) {
            loader.queryStarStatus(newsId).subscribe(new BaseObserver<BaseResponse<StarStatusResponse>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    AppLog.logErrorWithThrowable("InfoDetailActivity", "查询文章是否收藏失败", e);
                }

                @Override
                public void onNext(BaseResponse<StarStatusResponse> response) {
                    super.onNext(response);
                    // On success the star flag is stored; otherwise the server message is shown as
                    // an error toast.
                    if (response.isSuccess()) {
                        InfoDetailActivity.this.starred = response.getData().isStar();
                    } else {
                        DialogHelper.showErrorToast(response.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Emits one value. A cached publish time is emitted immediately; otherwise the page function
     * `window.getPublishTime` is called, and its answer is cached and emitted.
     */
    public Observable<String> observePublishTime() {
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(publishTime)) {
                JsActionUtil.invokeJSFunc(webView, "", "window.getPublishTime", publishTime -> emitPublishTime(emitter, publishTime));
            } else {
                emitter.onNext(publishTime);
            }
        });
    }

    /**
     * Caching here means later subscriptions skip the JavaScript call.
     */
    private void emitPublishTime(ObservableEmitter emitter, String publishTime) {
        this.publishTime = publishTime;
        emitter.onNext(publishTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The font and publish-time calls target functions inside the page, so they run only once
        // the page has loaded.
        if (webView.isPageLoaded()) {
            applyFontSize();
            //加载缓存的时间
            observePublishTime().subscribe(publishTime -> {
                AppLog.logVerbose("InfoDetailActivity", "publish time:" + publishTime);
            });
        }
    }


    /**
     * 根据配置设置字体大小
     */
    private void applyFontSize() {
        // Type 2 pages have no font resizing, and their URL carries no font size either.
        if (infoType == 2) {
            return;
        }
        // Re-read on each call, so a font setting changed elsewhere applies when the screen
        // resumes.
        fontSize = SettingsCache.getInstance().getString("key_information_detail_font_size_type", "normal");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("size", fontSize);
            // Sends JSON such as `{"size":"normal"}` to the page's `window.changeArticleSize`.
            JsActionUtil.invokeJSFunc(webView, jsonObject.toString(), "window.changeArticleSize", null);
        } catch (Exception e) {
            AppLog.logException("InfoDetailActivity", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private String buildUrl() {
        String rebuildUrl;
        // For example, type 1 with id "123" and font "normal" gives
        // `news.html?newsid=123&fontSize=normal`. Both routes already contain "?", so an algorithm
        // id "7" is appended as `&algid=7`.
        if (infoType == 2) {
            rebuildUrl = ServerUrls.buildTradeUrl("/webapp/market/read.html?newsid=" + newsId);
        } else {
            rebuildUrl = ServerUrls.buildTradeUrl("/webapp/market/news.html?newsid=" + newsId + "&fontSize=" + fontSize);
        }
        if (!TextUtils.isEmpty(algorithmId)) {
            rebuildUrl += "&algid=" + algorithmId;
        }
        AppLog.logVerbose("InfoDetailActivity", "rebuildUrl:" + rebuildUrl);
        return rebuildUrl;
    }
}
