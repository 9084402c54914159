package playcore;

import android.os.IBinder;

/**
 * Turns a raw IBinder into the typed interface T that callers use.
 */
public interface BinderConverter<T> {

  T asInterface(IBinder source);
}
