package com.yx.basic.common.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.yx.basic.base.BaseApplication;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.value.Pair2;

public abstract class GotoLinkHandler {


  /**
   * Returns true only when an Intent was started. The current activity is used when there is one;
   * otherwise the given context is used, with FLAG_ACTIVITY_NEW_TASK, which Android requires when
   * starting an activity from a non-activity context.
   */
  public boolean open(Context context, String url) {
    Intent intent = resolveIntent(context, url);
    if (intent != null) {
      if (BaseApplication.getCurrentActivity() != null) {
        BaseApplication.getCurrentActivity().startActivity(intent);
      } else {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
      return true;
    }
    return false;
  }

  public Intent resolveIntent(Context context, String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    ParsedUrl parsedUrl = ParsedUrl.parse(url);
    // The scheme is checked against the path part, meaning the text before the first '?', which
    // still begins with the scheme.
    if (TextUtils.isEmpty(parsedUrl.getPath())
        || !parsedUrl.getPath().startsWith(getScheme())) {
      return null;
    }
    // An exception from a subclass's createIntent is logged and becomes null, so open() returns
    // false.
    try {
      return createIntent(context, parsedUrl);
    } catch (Exception e) {
      AppLog.logException("GotoNativeTools", e);
      return null;
    }
  }

  protected abstract Intent createIntent(Context context, ParsedUrl parsedUrl);

  public String buildUrl(String fullPath, Pair2<String, String>... params) {
    StringBuilder sb = new StringBuilder("fentaLor-goto://" + fullPath);
    if (params != null && params.length > 0) {
      sb.append("?");

      for (int i = 0; i < params.length; i++) {
        if (i > 0) {
          sb.append("&");
        }
        sb.append(params[i].key).append("=").append(Uri.encode(params[i].value));
      }
    }
    return sb.toString();
  }

  public boolean isGotoUrl(String url) {
    return url != null && url.startsWith("fentaLor-goto://");
  }

  public String getScheme(){
    return "fentaLor-goto://";
  }
}
