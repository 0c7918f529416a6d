/*
 * Builds a YXWebView on a bare activity with tips recorded and skins initialized, and calls its
 * JSActionBridge as a page would. Each answer is read from the last JavaScript the shadow web view
 * evaluated: a call to the callback the page named, with the JSON result passed as an escaped
 * string. A get of the connect environment answers code 0 with value "sit", and an unknown command
 * answers -1 through the failure callback.
 */
package com.yx.basic.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.skin.loader.SkinManager;

import com.yx.basic.RecordingTips;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

/**
 * A page's calls to window.JSActionBridge reach the handler of their kind and are answered through
 * the callbacks the page named.
 */
@RunWith(RobolectricTestRunner.class)
public class JSActionBridgeTest {
    private YXWebView webView;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        // Tip tools and skins are set up before the activity and web view are built.
        SingleManager.putTipTools(new RecordingTips(new ArrayList<>()));
        SkinManager.init(RuntimeEnvironment.getApplication());
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        webView = new YXWebView(activity, null);
        webView.init(activity, null);
        shadow = shadowOf(webView);
    }

    /**
     * Idles the main looper first so a posted answer has been evaluated before it is read.
     */
    private JSONObject answer(String callback) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadow.getLastEvaluatedJavascript();
        String prefix = "javascript:" + callback + "(\"";
        assertEquals(prefix, js.substring(0, prefix.length()));
        // Takes the argument between the prefix and the last three characters of the evaluated
        // script.
        String arg = js.substring(prefix.length(), js.length() - 3);
        // Undoes the string escaping: escaped quotes first, then escaped backslashes.
        return new JSONObject(arg.replace("\\\"", "\"").replace("\\\\", "\\"));
    }

    @Test
    public void pageActionsAreAnsweredThroughTheirCallbacks() throws Exception {
        JSActionBridge bridge = webView.getJSActionBridge();
        // The bridge is registered on the web view under the name the page calls, JSActionBridge.
        assertSame(bridge, shadow.getJavascriptInterface("JSActionBridge"));

        bridge.get("get_app_connect_environment", "{}", "onEnv", "onEnvFailed");
        JSONObject env = answer("onEnv");
        assertEquals(0, env.getInt("code"));
        assertEquals("sit", env.getJSONObject("data").getString("value"));

        bridge.command("command_unknown", "{}", "onDone", "onFailed");
        assertEquals(-1, answer("onFailed").getInt("code"));
    }
}
