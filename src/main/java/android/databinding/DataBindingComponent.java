package android.databinding;

/**
 * The binding compiler generates this interface with one getter per binding adapter class. No
 * binding adapter in this module needs an instance, so it declares no methods.
 */
public interface DataBindingComponent {
}
