/*
 * Marks which of the two name inputs a NameField belongs to.
 */
package editprofile

enum class FieldIdentifier {
    FIRSTNAME,
    LASTNAME
}
