/*
 * Holds one integer keyCode, so two events with equal codes are equal.
 */
package com.fentalor.stock.bean.event

data class KeyBoardEvent(val keyCode: Int)
