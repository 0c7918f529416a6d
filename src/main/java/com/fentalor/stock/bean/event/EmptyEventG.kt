/*
 * An empty plain class, so equality and hashing come from the object reference.
 */
package com.fentalor.stock.bean.event

class EmptyEventG
