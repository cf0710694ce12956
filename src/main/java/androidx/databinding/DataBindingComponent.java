package androidx.databinding;

/**
 * The component the data-binding compiler would generate; the app declares no binding adapters
 * that need an instance, so the bindings only pass it through.
 */
public interface DataBindingComponent {
}
