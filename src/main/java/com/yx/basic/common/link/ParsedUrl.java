/*
 * Splits a URL at its first '?' into a path and a map of decoded query parameters, ignoring
 * anything after '#' in the query.
 */
package com.yx.basic.common.link;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ParsedUrl {

  private String url;

  private String path;

  private Map<String, String> params;

  private ParsedUrl(String url) {
    this.url = url;
    // The limit of 2 keeps any later '?' inside the query.
    String[] split = url.split("\\?", 2);
    path = split[0];
    String query = null;
    if (split.length > 1) {
      query = split[1];
    }
    // With no query, params stays null, and getParam then reports every key as missing.
    if (!TextUtils.isEmpty(query)) {
      String q= query.split("#")[0];
      String[] pairs = q.split("&");
      params = new HashMap<>();
      // If decoding fails, the loop stops and only the pairs decoded before that point remain.
      try {
        for (String pair : pairs) {
          // Pairs without '=' or with an empty value are skipped, and a repeated key keeps its
          // last value: "a=1&b=&a=x%202" gives {a: "x 2"}.
          String[] kv = pair.split("=", 2);
          if (kv.length == 2 && !TextUtils.isEmpty(kv[1])) {
            params.put(kv[0], URLDecoder.decode(kv[1], "utf-8"));
          }
        }
      } catch (Throwable e) {
        e.toString();
      }
    }
  }

  public static ParsedUrl parse(String url) {
    return new ParsedUrl(url);
  }

  public String getPath() {
    return path;
  }

  public String getParam(String key) {
    return params != null ? params.get(key) : null;
  }
}
