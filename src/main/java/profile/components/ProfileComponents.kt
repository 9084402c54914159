/*
 * Compose widgets for a circular profile avatar. ProfilePicture shows the uppercase first letters
 * of the first and last name in an 84 dp bordered circle. When either name is empty, it shows a
 * placeholder image of the same size instead.
 */
package profile.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.profile.ui.drawableId
import com.brivovex.mobile.android.ballpark.R

@Composable
fun ProfilePicture(
    firstName: String,
    lastName: String,
    placeHolderImage: Int,
    initialsColor: Color
) {
    // Both names must be non-empty because first() throws on an empty string; for example "ada"
    // and "lovelace" give "AL".
    if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
        val initials = "${firstName.first().uppercaseChar()}${lastName.first().uppercaseChar()}"

        ProfilePictureWithInitials(
            initials = initials,
            initialsColor = initialsColor,
            modifier = Modifier.size(84.dp),
        )
    } else {
        ProfilePicturePlaceholder(
            size = 84.dp,
            placeholderImage = placeHolderImage
        )
    }
}

@Composable
fun ProfilePicturePlaceholder(
    size: Dp,
    placeholderImage: Int,
    modifier: Modifier = Modifier
) {
    // The zero-width transparent border draws nothing visible, and size is applied to the box
    // after the caller's modifier.
    Box(
        modifier = modifier
            .border(
                0.dp,
                Color.Transparent,
                CircleShape
            )
            .size(size)
    ) {
        Image(
            painter = painterResource(id = placeholderImage),
            contentDescription = stringResource(R.string.profile_picture),
            modifier = Modifier
                .size(size)
                .semantics { drawableId = placeholderImage }
        )
    }
}


@Composable
fun ProfilePictureWithInitials(
    initials: String,
    initialsColor: Color,
    modifier: Modifier = Modifier
) {
    // The caller's modifier sets the size here; the box adds only a 1 dp black circular border
    // around the centered text.
    Box(
        modifier = modifier
            .border(
                1.dp,
                Color.Black,
                CircleShape
            )
    ) {
        // The PROFILE_INITIALS test tag lets UI tests find the initials text.
        Text(
            text = initials,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("PROFILE_INITIALS"),
            color = initialsColor,
            fontSize = 42.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
