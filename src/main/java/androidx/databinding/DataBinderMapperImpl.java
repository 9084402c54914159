package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name, as the data-binding compiler writes it: it
 * merges the app module's mapper (which brings in the adapters library's mapper as a dependency).
 * The app's mapper is added by its package, the way the compiler adds a feature module's mapper, so it is
 * loaded when a layout is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.brivovex.mobile.android.ballpark");
  }
}
