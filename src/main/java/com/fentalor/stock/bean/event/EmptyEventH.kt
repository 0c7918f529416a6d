/*
 * Declares no properties, so instances match only when they share the same reference.
 */
package com.fentalor.stock.bean.event

class EmptyEventH
