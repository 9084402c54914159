/*
 * Implements ResponseJsonDao2 and supplies only an empty static list of required converters.
 */
package app.ballpark.db;

import java.util.Collections;
import java.util.List;

public final class ConverterRegistry implements ResponseJsonDao2 {

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
