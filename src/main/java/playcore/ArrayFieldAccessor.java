/*
 * Reads, grows and writes back an array held in a reflected field, adding new elements after or
 * before the current contents. Each call reads the field once through getValue, builds a new array
 * of the field's declared component type, fills it and stores it with setValue. A null field value
 * counts as an empty array.
 */
package playcore;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;

public final class ArrayFieldAccessor<T> extends FieldAccessor<T[]> {

  @SuppressWarnings("unchecked")
  public ArrayFieldAccessor(Object target, Field field, Class<T> component) {

    // A zero-length array of the component type yields the array class that FieldAccessor needs
    // for casting.
    super(target, field, (Class<T[]>) Array.newInstance(component, 0).getClass());
  }

  @SuppressWarnings("unchecked")
  public final void append(Collection<T> elements) {

    int index = 0;
    Object[] current = getValue();
    if (current != null) {
      index = current.length;
    }

    // With 3 current items and 2 new ones the new array has 5 slots, and the new items land at
    // indexes 3 and 4.
    T[] replacement = (T[]) Array.newInstance(getComponentType2(), index + elements.size());
    if (current != null) {
      System.arraycopy(current, 0, replacement, 0, current.length);
    }

    for (T iterator : elements) {
      replacement[index] = iterator;
      index += 1;
    }
    setValue(replacement);
  }

  @SuppressWarnings("unchecked")
  public final void prepend(Collection<T> elements) {

    int index = 0;
    Object[] current = getValue();
    if (current != null) {
      index = current.length;
    }

    T[] replacement = (T[]) Array.newInstance(getComponentType2(), index + elements.size());
    if (current != null) {
      // Existing items are shifted right by the number of new ones, so with 3 current and 2 new
      // they fill indexes 2 to 4.
      System.arraycopy(current, 0, replacement, elements.size(), current.length);
    }

    // New items then fill the gap at the front, from index 0.
    index = 0;
    for (T iterator : elements) {
      replacement[index] = iterator;
      index += 1;
    }
    setValue(replacement);
  }

  @SuppressWarnings("unchecked")
  public final Class<T> getComponentType2() {

    // The element type comes from the field's declared array type, not from the class given to the
    // constructor.
    return (Class<T>) getField().getType().getComponentType();
  }
}
