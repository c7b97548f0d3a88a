package androidx.databinding;

/**
 * Written by the data-binding processor: the component that would hold the binding adapters
 * of the app's layouts. None of the app's layouts use instance binding adapters, so it declares
 * no getters.
 */
public interface DataBindingComponent {
}
