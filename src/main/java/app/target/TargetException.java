/*
 * Checked exception that is created bare or wraps an underlying cause.
 */
package app.target;

public class TargetException extends Exception {
    public TargetException() {
        super();
    }

    public TargetException(Throwable cause) {
        super(cause);
    }
}
