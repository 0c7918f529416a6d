/*
 * An empty class with no fields, methods or behaviour.
 */
package com.fentalor.stock.bean

class PlaceholderBean {
}
