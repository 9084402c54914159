package com.dranotix.presencesdk.entrance;

/**
 * The screen that offers the login options.
 */
public interface LoginOptionView {
}
