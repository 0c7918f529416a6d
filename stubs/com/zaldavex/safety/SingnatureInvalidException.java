/*
 * Stand-in for com.zaldavex.safety.SingnatureInvalidException of the maker's security library
 * (not served): the event that tells the app its signing certificate failed the check.
 */
package com.zaldavex.safety;

public class SingnatureInvalidException extends RuntimeException {
}
