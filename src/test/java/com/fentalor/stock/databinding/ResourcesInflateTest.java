package com.fentalor.stock.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import android.graphics.Color;

import app.localization.LanguageManager;
import app.skin.core.loader.res.SkinResources;
import app.skin.loader.SkinManager;

import com.fentalor.stock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;

/** The main screen's layout binds through its generated classes, the night skin loads, and the language assets load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesInflateTest {

  private Context themed() {
    return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
  }

  @Test
  public void mainScreenInflatesWithItsTabBar() {
    Context context = themed();
    ActivityMainBinding main = ActivityMainBinding.inflate(LayoutInflater.from(context));
    LayoutMainBottomBarTabBinding tabs = main.bottomTab;
    // The five tab buttons sit in the group, so checking one unchecks the others.
    assertSame(tabs.bottomTabRadioGroup, tabs.radioMarket.getParent());
    assertEquals(5, tabs.bottomTabRadioGroup.getChildCount());
    tabs.bottomTabRadioGroup.check(R.id.radio_trade);
    tabs.bottomTabRadioGroup.check(R.id.radio_mine);
    assertEquals(false, tabs.radioTrade.isChecked());

    // A merge layout binds into the parent it is inflated into.
    FrameLayout parent = new FrameLayout(context);
    SearchTabLayoutBinding tabsMerged = SearchTabLayoutBinding.inflate(LayoutInflater.from(context), parent);
    assertSame(parent, tabsMerged.tvTab1.getParent());
  }

  @Test
  public void nightSkinTurnsTextLightAndDayTurnsItBack() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    SkinManager.init(app);
    SkinManager.getInstance().loadSkin("night.skin", null, 0).get();
    ShadowLooper.idleMainLooper();
    assertEquals(Color.parseColor("#E6E7EA"), SkinResources.getColor(app, R.color.textColorDefault));
    // A colour the night skin leaves alone keeps its day value.
    assertEquals(app.getColor(R.color.rise), SkinResources.getColor(app, R.color.rise));

    SkinManager.getInstance().loadSkin("", null, -1).get();
    ShadowLooper.idleMainLooper();
    assertEquals(app.getColor(R.color.textColorDefault), SkinResources.getColor(app, R.color.textColorDefault));
  }

  @Test
  public void languageTokensResolveFromAssets() {
    LanguageManager manager = LanguageManager.getInstance(RuntimeEnvironment.getApplication());
    assertEquals("Confirm", manager.getTextFrom("en_US", "common", "confirm"));
    manager.setLanguage("zh_CN");
    assertEquals("确定", manager.resolveKey("common|confirm"));
    // A missing text comes back as its key.
    assertEquals("common|none", manager.resolveKey("common|none"));
    assertNotNull(manager.getTextFrom("ms_MY", "common", "cancel"));
  }
}
