/*
 * Three states a permission can be in: granted, not granted, or pending.
 */
package permissions

enum class PermissionStatus {

    GRANTED,
    NOT_GRANTED,
    PENDING
}
