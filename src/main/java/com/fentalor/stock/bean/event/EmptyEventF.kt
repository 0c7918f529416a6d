/*
 * Holds no data; its default identity equality separates each new instance.
 */
package com.fentalor.stock.bean.event

class EmptyEventF
