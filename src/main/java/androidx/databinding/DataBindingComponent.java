package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler writes it: one getter for each class
 * whose binding adapters are instance methods. Every binding adapter of this app is static, so it
 * has no getters.
 */
public interface DataBindingComponent {
}
