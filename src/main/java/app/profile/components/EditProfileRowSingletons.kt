/*
 * Holds the edit button's icon as a single composable lambda inside an object, so every
 * EditProfileButtonColumn call passes the same instance.
 */
package app.profile.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.brivovex.mobile.android.ballpark.R

// Content of the edit button, created once and reused
object EditProfileRowSingletons {
    /**
     * painterResource and stringResource run when the lambda is composed, not when the object
     * initializes.
     */
    val editIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_pencil),
            contentDescription = stringResource(R.string.content_description_edit_icon),
        )
    }
}
