package com.fentalor.stock.module.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.base.HKApplication;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import standin.server.StandInServerRule;


/**
 * A web page opened through CommonWebViewActivity: the page loads under its title, and a call the
 * page makes on window.JSActionBridge reaches the app's native handler and is answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HKApplication.class)
public class CommonWebViewActivityTest {
    /** The screens' quote link asks its host for nodes: the host is the stand-in server, not the code's own. */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();


    @Test
    public void pageLoadsUnderItsTitleAndItsJsCallIsAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1/webapp/market/help.html";
        CommonWebViewActivity.openTitledUrl(app, "Help", url);
        Intent started = shadowOf(app).getNextStartedActivity();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, started).setup().get();

        ShadowWebView web = shadowOf(activity.getWebView());
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("Help", ((TitleBar) activity.findViewById(R.id.title_bar)).getTitleView().getText().toString());

        web.getWebViewClient().onPageFinished(activity.getWebView(), url);
        activity.getWebView().getJSActionBridge().command("command_copy_to_pasteboard", "{\"content\":\"AAPL\"}", "onCopied", "onFailed");
        // the answer waits a second for the resumed page to render
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AAPL", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        String js = web.getLastEvaluatedJavascript();
        String prefix = "javascript:onCopied(\"";
        assertEquals(prefix, js.substring(0, prefix.length()));
        JSONObject answer = new JSONObject(js.substring(prefix.length(), js.length() - 3).replace("\\\"", "\""));
        assertEquals(0, answer.getInt("code"));
    }
}
