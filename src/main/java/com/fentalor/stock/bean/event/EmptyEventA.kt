/*
 * Declares a class with no fields, so its instances compare by identity only.
 */
package com.fentalor.stock.bean.event

class EmptyEventA
