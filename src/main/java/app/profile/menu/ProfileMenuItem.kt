/*
 * Draws one full-width menu row with the icon first and then the name, both centred vertically and
 * 16dp apart. The clickable modifier comes before the padding, so the touch area and its ripple
 * include the 16dp horizontal and 14dp vertical padding.
 */
package app.profile.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One row of the profile menu: its icon and name; a tap anywhere on the row runs [onClick]. */
@Composable
fun ProfileMenuItem(
    name: String,
    icon: Painter,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null description marks the icon as decorative, so screen readers announce only the
        // name text.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp))
        Text(text = name, fontSize = 16.sp)
    }
}
