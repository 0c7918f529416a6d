/*
 * Abstract LayoutInflater.Factory2 base with no members; subclasses implement both onCreateView
 * callbacks.
 */
package app.inflater;

import android.view.LayoutInflater;

public abstract class LayoutFactoryBase implements LayoutInflater.Factory2 {
}
