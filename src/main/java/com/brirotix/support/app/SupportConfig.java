package com.brirotix.support.app;

/**
 * Describe:配置管理类
 */

public final class SupportConfig {
    /**版本号**/
    public static final Long VERSION = 1L;
}
