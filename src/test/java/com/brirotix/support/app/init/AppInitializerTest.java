/*
 * Checks under Robolectric that the app's language and skin managers change a TextView made by the
 * activity's layout-inflater factory, and that a skin which fails to load leaves the default in
 * place. AppSupport gets the resource and colour skin loaders before the activity and view exist.
 * The view's attributes name a text key and colour resources, and the assertions compare its text
 * and colours after each change. The load helper starts SkinManager's asynchronous load and pumps
 * the main looper until a callback answers. The @After hook puts the shared singletons back.
 */
package com.brirotix.support.app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brirotix.support.app.AppSupport;
import com.brirotix.support.app.widget.SupportTextView;
import com.fentalor.stock.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.localization.LanguageManager;
import app.skin.core.loader.common.SkinLoadCallback;
import app.skin.core.loader.common.SkinPreference;
import app.skin.core.loader.res.SkinResources;
import app.skin.loader.SkinManager;
import app.support.core.skin.loader.ColorSkinLoader;
import app.support.core.skin.loader.ResourceSkinLoader;

/** The language and skin settings reach the views of a screen made through the layout inflater. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitializerTest {

    /** The language and skin live in singletons that later test classes share: back to the defaults. */
    @After
    public void restoreDefaults() throws Exception {
        LanguageManager.getInstance(RuntimeEnvironment.getApplication()).setLanguage("zh_CN");
        // This is the same call the first test uses to return to the default skin, after which
        // isDefaultSkin is asserted true.
        load("", -1);
    }

    @Test
    public void languageAndSkinChangesReachTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so the view below is made with these loaders in
        // place.
        AppSupport.getInstance(app).setApplication(app)
                .addListener(new ResourceSkinLoader())
                .addListener(new ColorSkinLoader());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "common|confirm")
                .addAttribute(android.R.attr.textColor, "@color/textColorPrimary")
                .addAttribute(android.R.attr.background, "@color/mainBackground")
                .build();
        // Calls the factory directly with a null parent instead of inflating XML, so the
        // attributes built above are the only ones the view sees.
        TextView view = (TextView) activity.getLayoutInflater().getFactory2()
                .onCreateView(null, "TextView", activity, attrs);
        // Shows that the factory returned the library's subclass rather than a plain TextView.
        assertTrue(view instanceof SupportTextView);
        activity.setContentView(view);

        LanguageManager.requireInstance().setLanguage("zh_CN");
        // The expected strings are read from the same JSON assets, under common then confirm,
        // which matches the "common|confirm" text attribute.
        String chinese = text(app, "language-s.json");
        assertEquals(chinese, view.getText().toString());
        LanguageManager.requireInstance().setLanguage("en_US");
        assertEquals(text(app, "language-e.json"), view.getText().toString());
        // Guards against both assets holding the same string, which would let the language check
        // pass with no change at all.
        assertNotEquals(chinese, view.getText().toString());

        // Colours are read only after load returns, by which time a callback has run or the 500
        // polls are used up.
        load("night.skin", 0);
        assertFalse(SkinResources.getInstance().isDefaultSkin());
        // The background came from @color/mainBackground; under the night skin it must carry the
        // value of the _night resource.
        assertEquals(ContextCompat.getColor(app, R.color.mainBackground_night), ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(app, R.color.textColorPrimary_night), view.getCurrentTextColor());
        // A colour the night skin doesn't have stays the app's own.
        assertEquals(ContextCompat.getColor(app, R.color.rise), SkinResources.getColor(app, R.color.rise));

        load("", -1);
        assertTrue(SkinResources.getInstance().isDefaultSkin());
        assertEquals(ContextCompat.getColor(app, R.color.mainBackground), ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(app, R.color.textColorPrimary), view.getCurrentTextColor());
    }

    @Test
    public void aSkinThatCannotLoadLeavesTheDefaultSkin() throws Exception {
        SkinManager.init(RuntimeEnvironment.getApplication());
        // Initialises SkinManager itself instead of relying on the other test's setup.
        assertEquals("failed", load("missing.skin", 1));
        assertTrue(SkinResources.getInstance().isDefaultSkin());
        // A failed load must also leave the stored preference at the default name and strategy,
        // not at the ones requested.
        assertEquals("", SkinPreference.getInstance().getSkinName());
        assertEquals(-1, SkinPreference.getInstance().getSkinStrategy());
    }

    /** Loads a skin and waits for its result on the main thread. */
    private static String load(String skin, int strategy) throws InterruptedException {
        // A one-element array lets the anonymous callback hand its result back to this method.
        String[] result = new String[1];
        SkinManager.getInstance().loadSkin(skin, new SkinLoadCallback() {
            @Override public void onStart() { }
            @Override public void onSuccess() { result[0] = "ok"; }
            @Override public void onFailed(String errMsg) { result[0] = "failed"; }
        }, strategy);
        // Polls at most 500 times, 10 ms apart, about 5 seconds in all. Each pass runs the main
        // looper's queued work so that a callback posted there can fire. Returns null if no
        // callback arrives in time.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    private static String text(Application app, String asset) throws Exception {
        try (InputStream in = app.getAssets().open(asset)) {
            // The \A delimiter makes the Scanner return the whole stream as one token.
            String json = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            return new JSONObject(json).getJSONObject("common").getString("confirm");
        }
    }
}
