/*
 * Draws an 84 dp profile avatar. If either name is empty, it shows a placeholder image resource.
 * Otherwise it shows the uppercased first letters of both names, centered in a bordered, filled
 * circle. ProfilePicture chooses the branch and builds a sized modifier, which the two composables
 * below apply as given.
 */
package app.profile.components

import androidx.compose.runtime.Composable
import c2.painterResource
import c2.stringResource
import e0.Image
import e0.background
import e0.border
import e1.Alignment
import e1.Modifier
import h0.Box
import h0.size
import j1.Color
import java.util.Locale
import k2.FontWeight
import l0.CircleShape
import o0.Text
import x2.dp
import x2.sp
import z1.testTag

@Composable
fun ProfilePicture(
    firstName: String,
    lastName: String,
    placeHolderImage: Int,
    initialsColor: Color
) {
    // An empty name falls back to the placeholder, which also keeps first() below from throwing
    // NoSuchElementException on an empty string.
    val showProfilePicturePlaceholder = firstName.isEmpty() || lastName.isEmpty()

    if (showProfilePicturePlaceholder) {
        ProfilePicturePlaceholder(
            placeHolderImage,
            modifier = Modifier.size(84.dp)
        )
    } else {
        // For example, "ada" and "lovelace" give "al", which becomes "AL"; Locale.ROOT keeps the
        // uppercasing independent of the device locale.
        val initials = "${firstName.first()}${lastName.first()}"

        ProfilePictureWithInitials(
            initials.uppercase(Locale.ROOT),
            initialsColor,
            modifier = Modifier
                .border(0.dp, Color.g(), CircleShape)
                .background(Color.i(), CircleShape)
                .size(84.dp)
        )
    }
}

@Composable
fun ProfilePicturePlaceholder(placeholderImage: Int, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(placeholderImage),
        contentDescription = stringResource(2131952657),
        modifier = modifier
    )
}

@Composable
fun ProfilePictureWithInitials(
    initials: String,
    initialsColor: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.h()
    ) {
        // The test tag lets UI tests locate the initials text.
        Text(
            text = initials,
            modifier = Modifier.align(Alignment.b()).testTag("profilePictureInitials"),
            color = initialsColor,
            fontSize = 42.sp,
            fontWeight = FontWeight.a()
        )
    }
}
