package androidx.databinding.library.baseAdapters;

/** The adapters library's BR, as the data-binding compiler writes it: the library binds no variables. */
public class BR {
  public static final int _all = 0;
}
