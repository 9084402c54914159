/*
 * One name input: its current text, its validation error if there is one, and which field it is.
 */
package editprofile

data class NameField(
    val name: String = "",
    val errorMessaging: NameError? = null,
    val fieldIdentifier: FieldIdentifier
)
