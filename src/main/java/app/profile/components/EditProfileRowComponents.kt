/*
 * Composables lay out a profile header row with a picture, a name and email column, and an edit
 * button side by side. ProfileRow passes the profile's fields down to each child and hands
 * onEditClick on to the IconButton in EditProfileButtonColumn. The picture's color comes from
 * resolveProfileColor, which turns the nullable favoriteTeamColor Int into a Color, or
 * Color.Unspecified when it is null.
 */
package app.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.profile.presentation.ProfileUiState
import profile.components.ProfilePicture

@Composable
fun EditProfileButtonColumn(onEditClick: () -> Unit) {
    Column {
        // The button height is fixed at 48dp, and its icon is the shared
        // EditProfileRowSingletons.editIconContent lambda.
        IconButton(
            modifier = Modifier.height(48.dp).align(Alignment.CenterHorizontally),
            onClick = onEditClick,
            content = EditProfileRowSingletons.editIconContent,
        )
    }
}

@Composable
fun NameAndEmailColumn(firstName: String?, lastName: String?, email: String?, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(end = 16.dp)) {
        Text(
            modifier = Modifier.testTag("nameField"),
            text = "${firstName.orEmpty()} ${lastName.orEmpty()}",
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Text(email.orEmpty(), color = Color.Black, fontSize = 14.sp)
    }
}

@Composable
fun ProfileRow(
    profile: ProfileUiState.Profile,
    modifier: Modifier = Modifier,
    onEditClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The names fall back to empty strings here, while the color goes through
        // resolveProfileColor.
        ProfilePicture(
            profile.firstName.orEmpty(),
            profile.lastName.orEmpty(),
            R.drawable.ic_home,
            profile.favoriteTeamColor.resolveProfileColor(),
        )
        // weight(1f) gives this column whatever width the picture and button leave, so a long name
        // wraps to two lines and then ellipsizes instead of pushing the button out of the row.
        NameAndEmailColumn(profile.firstName, profile.lastName, profile.email, Modifier.weight(1f))
        EditProfileButtonColumn(onEditClick)
    }
}

/**
 * Resolves the color of the profile picture.
 *
 * Falls back to [Color.Unspecified] if no favorite team color is set.
 */
internal fun Int?.resolveProfileColor(): Color = this?.let(::Color) ?: Color.Unspecified
