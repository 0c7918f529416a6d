package com.yx.basic.util

/**
 * 权限拒绝异常
 * 权限未通过时产生的异常，携带具体提示信息
 */
public class PermissionDeniedException(
    private val msg: String
) : Exception(msg)
