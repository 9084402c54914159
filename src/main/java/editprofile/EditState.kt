/*
 * Holds the name-edit screen's immutable state, replaced whole through copy; initialFirstName and
 * initialLastName keep the loaded names that clearErrors restores.
 */
package editprofile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

data class EditState(
    val loadingState: LoadingState = LoadingState.STARTED,
    val firstName: NameField = NameField(fieldIdentifier = FieldIdentifier.FIRSTNAME),
    val lastName: NameField = NameField(fieldIdentifier = FieldIdentifier.LASTNAME),
    val initialFirstName: String = "",
    val initialLastName: String = "",
    val initials: String? = null,
    val teamColor: Int = Color.DarkGray.toArgb()
)
