/*
 * Initializes an external library once, with a fixed key, when the class loads. Both methods call
 * it with the application context and the debug flag.
 */
package com.yx.basic.util;

import com.zaldavex.safety.Safety;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.utils.log.AppLog;

public class SafetyUtil {

  static {
    Safety.init("53DD8B626C97B6B7E2E29EE033E920EBE861B632");
  }

  public static String runSafety(String data){
    // Stays null when conversion throws.
    String result = null;
    try {
      result = Safety.convertText(BaseApplication.getInstance().getApplicationContext(), GlobalConfig.isDebug(), data);
    } catch (Exception e) {
      AppLog.logException("SafetyUtil", e);
    }
    return result;
  }

  public static boolean checkSafety(){
    return Safety.checkSignature(BaseApplication.getInstance().getApplicationContext(), GlobalConfig.isDebug());
  }
}
