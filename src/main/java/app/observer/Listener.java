/*
 * Callback receiving the Observable that fired and an optional parameter.
 */
package app.observer;

public interface Listener {
    void onChanged(Observable target, Object params);
}
