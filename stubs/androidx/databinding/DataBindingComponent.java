// Stand-in for the data binding runtime (androidx.databinding), which no registry serves: only the
// members this app calls.
package androidx.databinding;

/**
 * The holder of binding adapters that a build would generate. This app declares no binding
 * adapters, so it has no members; it is passed around as null.
 */
public interface DataBindingComponent {
}
