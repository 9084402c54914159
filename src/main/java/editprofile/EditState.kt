package editprofile

import j1.d0_2
import j1.f0_2

/**
 * initialFirstName and initialLastName hold the last names received from the session.
 */
data class EditState(
    val loadingState: LoadingState = LoadingState.STARTED,
    val firstName: NameField = NameField(fieldIdentifier = FieldIdentifier.FIRSTNAME),
    val lastName: NameField = NameField(fieldIdentifier = FieldIdentifier.LASTNAME),
    val initialFirstName: String = "",
    val initialLastName: String = "",
    val initials: String? = null,
    val teamColor: Int = f0_2.j(d0_2.b.c())
)
