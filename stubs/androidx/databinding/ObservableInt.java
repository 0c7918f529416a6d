/*
 * Stand-in for androidx.databinding.ObservableInt (data-binding runtime, not served here): an int
 * value holder for bound layouts.
 */
package androidx.databinding;

public class ObservableInt {
    private int value;

    public ObservableInt() {
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
