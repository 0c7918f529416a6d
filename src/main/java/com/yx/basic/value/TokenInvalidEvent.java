package com.yx.basic.value;

/**
 * An RxBus event with no payload.
 */
public class TokenInvalidEvent {
}
