package com.fentalor.stock.utils;

/**
 * Formatter of push messages; MessageHandler keeps one but reads the message fields directly.
 */
public class MessageFormatter {
}
