/*
 * Declares an empty class with no fields or methods, so it holds no state or behavior.
 */
package app.tracking;

public class PlaceholderMarker {
}
