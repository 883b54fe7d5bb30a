// Replacement for the data-binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime is
// not served; only databinding-common is). The app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
