/*
 * Declares an empty class: no fields, no methods, only the default constructor.
 */
package com.yx.basic.value;

public class EmptyValue {
}
