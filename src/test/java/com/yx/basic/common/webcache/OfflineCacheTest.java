/*
 * Writes a page under WebAppPaths.baseDir and asks WebResourceHelper.intercept for it. With the
 * offline cache flag off nothing is intercepted, and with it on the file is served as text/html. A
 * file the cache does not hold gives null, and so does a URL whose ".." leads above baseDir, even
 * though a file exists there. tearDown turns the flag back off because GlobalConfig keeps it
 * globally, beyond this test.
 */
package com.yx.basic.common.webcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.yx.basic.common.GlobalConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * With the offline cache on, a page's files are served from the cache directory when it holds
 * them, and never from outside it.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheTest {

    @After
    public void tearDown() {
        GlobalConfig.setRatelsOpen(false);
    }

    /**
     * A main-frame GET with no headers; only the URL varies between calls.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void cachedFilesAreServedOnlyFromTheCacheWhenItIsOn() throws Exception {
        // The URL path /webapp/market/help.html maps to this file under baseDir, as the served
        // content then shows.
        File page = new File(WebAppPaths.baseDir + "/webapp/market/help.html");
        page.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(page)) {
            writer.write("<html>help</html>");
        }
        WebResourceRequest help = request("https://m.example/webapp/market/help.html");
        // The file exists, but with the flag still off it is not served.
        assertNull(WebResourceHelper.intercept(help));

        GlobalConfig.setRatelsOpen(true);
        WebResourceResponse served = WebResourceHelper.intercept(help);
        assertEquals("<html>help</html>", new String(served.getData().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals("text/html", served.getMimeType());

        assertNull(WebResourceHelper.intercept(request("https://m.example/webapp/market/other.html")));
        // A real file one level above baseDir, so the null below does not come from the file being
        // absent.
        File outside = new File(new File(WebAppPaths.baseDir).getParentFile(), "secret.txt");
        try (FileWriter writer = new FileWriter(outside)) {
            writer.write("secret");
        }
        assertNull(WebResourceHelper.intercept(request("https://m.example/../secret.txt")));
    }
}
