/*
 * Checked exception that carries an integer error code alongside its message.
 */
package com.calvetra.augmentedreality.vuforia;

public class VuforiaException extends Exception {
    private int errorCode = -1;
    private String message = "";

    public VuforiaException(int errorCode, String message)
    {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }
}
