// Stand-in for the AndroidX data-binding runtime's androidx.databinding.DataBindingComponent
// (library not served): the binding adapters' component; the app declares no adapters, so it is
// empty.
package androidx.databinding;

public interface DataBindingComponent {
}
