/*
 * The reason validateField rejected a name; a null error means the name passed.
 */
package editprofile

enum class NameError {
    CHARACTER_LIMIT,
    IS_BLANK,
    VALIDATION_MISMATCH
}
