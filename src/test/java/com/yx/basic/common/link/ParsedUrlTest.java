/*
 * Checks ParsedUrl.parse on route URLs. The path is the part before '?', and parameter values are
 * percent-decoded and end before '#'. A key with no value or an empty value gives null, and so
 * does any key of a URL without a query. A value keeps any '?' and '=' that come after its first
 * '='.
 */
package com.yx.basic.common.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The in-app route URLs (fentaLor-goto://...) are split into a path and decoded parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParsedUrlTest {

  @Test
  public void splitsPathAndDecodesParametersBeforeTheFragment() {
    // The title is percent-encoded UTF-8, decoded to the single character the test expects, and
    // "#top" is not part of it.
    ParsedUrl url = ParsedUrl.parse("fentaLor-goto://stock_quote?market=hk&code=00700&title=%E8%85%BE#top");

    assertEquals("fentaLor-goto://stock_quote", url.getPath());
    assertEquals("hk", url.getParam("market"));
    assertEquals("00700", url.getParam("code"));
    assertEquals("\u817e", url.getParam("title"));
  }

  @Test
  public void pairsWithoutValueAndUrlsWithoutQueryGiveNoParameter() {
    // "flag" has no '=' and "x" has an empty value; only flag is read here.
    assertNull(ParsedUrl.parse("fentaLor-goto://main_trade?flag&x=").getParam("flag"));
    assertNull(ParsedUrl.parse("fentaLor-goto://main_trade").getParam("x"));
  }

  @Test
  public void aValueKeepsItsOwnEqualsSigns() {
    // The pair splits at its first '=', so the url value keeps its own '?' and '='.
    ParsedUrl url = ParsedUrl.parse("fentaLor-goto://webview?url=https://m.example/page?id=7&title=Help");

    assertEquals("https://m.example/page?id=7", url.getParam("url"));
    assertEquals("Help", url.getParam("title"));
  }
}
