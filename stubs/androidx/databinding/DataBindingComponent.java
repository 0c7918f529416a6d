/*
 * Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served here): the
 * component that generated bindings receive; this app defines no binding adapters that need one.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
