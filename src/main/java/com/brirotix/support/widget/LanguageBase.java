package com.brirotix.support.widget;

/**
 * LanguageBase is a abstract class base for the
 * other language tools
 */
public abstract class LanguageBase {}
