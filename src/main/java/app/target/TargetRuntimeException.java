/*
 * Unchecked exception needing no throws clause, built empty, with a message, or wrapping a cause.
 */
package app.target;

public class TargetRuntimeException extends RuntimeException{

    public TargetRuntimeException() {
        super();
    }

    public TargetRuntimeException(String message) {
        super(message);
    }

    public TargetRuntimeException(Throwable cause) {
        super(cause);
    }
}
