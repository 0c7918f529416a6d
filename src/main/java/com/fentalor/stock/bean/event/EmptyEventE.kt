/*
 * A field-less class, so two separately created instances are never equal.
 */
package com.fentalor.stock.bean.event

class EmptyEventE
