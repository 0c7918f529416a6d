package com.yx.basic.common;

/**
 * Supplies the product code of this app build; registered through SingleManager.putBuildConfigTools.
 */
public interface ProductCodeSource {
    String productCode();
}
