/*
 * Reads and writes one reflected field on a fixed target object, casting reads to a given type and
 * wrapping any failure in zzbx with the field's name in the message.
 */
package playcore;

import com.google.android.play.core.internal.zzbx;

import java.lang.reflect.Field;

public class FieldAccessor<T> {

  public final Object target;

  public final Field field;

  public final Class<T> type;

  public final T getValue() {
    try {
      // A value of the wrong type fails the cast and is reported through the same wrapped
      // exception as an access failure.
      return this.type.cast(this.field.get(this.target));
    } catch (Exception error) {
      throw new zzbx(
          String.format(
              "Failed to get value of field %s of type %s on object of type %s",
              this.field.getName(), this.target.getClass().getName(), this.type.getName()),
          error);
    }
  }

  public final void setValue(T value) {
    try {
      // The field must already be accessible and able to take the value, or the exception is
      // wrapped.
      this.field.set(this.target, value);
    } catch (Exception error) {
      throw new zzbx(
          String.format(
              "Failed to set value of field %s of type %s on object of type %s",
              this.field.getName(), this.target.getClass().getName(), this.type.getName()),
          error);
    }
  }

  /**
   * A null target is allowed only for static fields; instance fields then fail on access.
   */
  public FieldAccessor(Object target, Field field, Class<T> type) {
    this.target = target;
    this.field = field;
    this.type = type;
  }

  public final Field getField() {
    return this.field;
  }
}
