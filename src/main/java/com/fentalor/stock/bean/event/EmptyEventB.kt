/*
 * Has no fields and is not a data class, so equality is by reference.
 */
package com.fentalor.stock.bean.event

class EmptyEventB
