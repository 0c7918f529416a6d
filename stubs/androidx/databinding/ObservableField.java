/*
 * Stand-in for androidx.databinding.ObservableField (data-binding runtime, not served here): a value
 * holder for bound layouts.
 */
package androidx.databinding;

public class ObservableField<T> {
    private T value;

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
