/*
 * Draws a white Material top app bar whose navigation icon, title and trailing actions come from
 * the three flows of a TopAppBarManager. Each flow is collected as Compose state that starts at
 * null, so an element stays hidden until a value is emitted for it. A null emission hides that
 * element again. The icon's tap action also drives the system back press through a BackHandler.
 * That handler is active only while a custom action is set.
 */
package ballpark.topappbar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.autosize.AutoResizeText
import app.ui.autosize.FontSizeRange
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.brivovex.mobile.android.ballpark.R

@Composable
fun BallparkTopAppBar(
    navController: NavController?, topAppBarManager: TopAppBarManager
) {
    // The title value is a string resource id, resolved with stringResource below.
    val title = topAppBarManager.title.collectAsState(initial = null)
    val navIcon = topAppBarManager.navIcon.collectAsState(initial = null)
    val actionButtons = topAppBarManager.actionButtons.collectAsState(initial = null)

    TopAppBar(
        backgroundColor = Color.White,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This inner Row keeps the icon and title together, so SpaceBetween pushes only
                // the action block to the far end.
                Row {
                    // The icon is drawn only when a resource is set. On tap, the custom action
                    // runs; without one, navController's navigateUp() runs; with neither, nothing happens.
                    navIcon.value?.first?.let { iconRes ->
                        IconButton(
                            onClick = {
                                navIcon.value?.second?.invoke() ?: navController?.navigateUp()
                            },
                            modifier = Modifier.fillMaxHeight()
                        ) {
                            // iconRes must be a drawable id, since painterResource loads it.
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = stringResource(R.string.top_app_bar_navigate_up)
                            )
                        }
                    }
                    // Passes a 12 to 26 sp size range and a one-line limit to AutoResizeText.
                    title.value?.let { titleRes ->
                        AutoResizeText(
                            stringResource(titleRes),
                            FontSizeRange(12.sp, 26.sp),
                            Modifier.padding(horizontal = 0.dp, vertical = 14.dp),
                            Color.Black,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1
                        )
                    }
                }
                // The emitted composable is invoked in place; a null emission leaves the right
                // side empty.
                actionButtons.value?.invoke()
            }
            // While a custom navigation action is set, the system back press runs it as well
            BackHandler(navIcon.value?.second != null) {
                // The state is read at press time, so the most recently emitted action runs. For
                // example, setNavIcon(null, action) hides the icon, but back presses still run the
                // action.
                navIcon.value?.second?.invoke()
            }
        },
    )
}
