/*
 * Stand-in for android-spinnerwheel (antistatic.spinnerwheel, wheel pickers, not served here).
 * OnWheelChangedListener: told when a wheel's current item changes.
 */
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
