/*
 * An empty class whose instances are equal only when they are the same object.
 */
package com.fentalor.stock.bean.event

class EmptyEventC
