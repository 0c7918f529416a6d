/*
 * Carries no state, so equals and hashCode fall back to object identity.
 */
package com.fentalor.stock.bean.event

class EmptyEventD
