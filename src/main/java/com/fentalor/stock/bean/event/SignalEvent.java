/*
 * Declares no members, so an instance carries nothing but its type.
 */
package com.fentalor.stock.bean.event;

public class SignalEvent {
}
