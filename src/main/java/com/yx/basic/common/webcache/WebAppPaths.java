/*
 * Fixed paths for the web cache: the base files directory and its webapp subfolder, both evaluated
 * once when the interface is first loaded.
 */
package com.yx.basic.common.webcache;

import com.yx.basic.common.GlobalConfig;

import java.io.File;

public interface WebAppPaths {

    String baseDir = GlobalConfig.filesDir;

    String webappDir = baseDir + File.separator + "webapp";

}
