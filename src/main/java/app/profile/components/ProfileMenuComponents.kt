/*
 * Renders a vertical column of profile menu entries and defines a top-level list of four entries,
 * each with a title, a drawable and a click lambda.
 */
package app.profile.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.profile.menu.ProfileMenuItem
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.profile.presentation.SkinnyProfileMenuItemViewState

@Composable
fun ProfileMenuItemList(menuItemList: List<SkinnyProfileMenuItemViewState>) {
    Column {
        for (menuItem in menuItemList) {
            // painterResource runs for each item, so every imageResourceId must name a drawable
            // that it can load.
            ProfileMenuItem(
                name = menuItem.title,
                icon = painterResource(menuItem.imageResourceId),
                onClick = menuItem.onClickAction,
            )
        }
    }
}

/**
 * ProfileMenuItemList shows these entries in the same order as this list.
 */
val menuItems = listOf(
    SkinnyProfileMenuItemViewState(
        "My Teams",
        R.drawable.ic_topplays,
        {},
    ),
    SkinnyProfileMenuItemViewState(
        "My Notifications",
        R.drawable.ic_heart,
        {},
    ),
    SkinnyProfileMenuItemViewState(
        "My Acme Account Emails",
        R.drawable.ic_email,
        {},
    ),
    SkinnyProfileMenuItemViewState(
        "My Ticket Accounts",
        R.drawable.ic_tickets,
        {},
    ),
)
