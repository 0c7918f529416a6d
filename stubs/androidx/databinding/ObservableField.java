/*
 * Stand-in for androidx.databinding.ObservableField (data-binding runtime, not served here): a value
 * holder for bound layouts; setting a new value tells the bindings that observe it.
 */
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
