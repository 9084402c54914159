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
import ballpark.text.StyledText
import ballpark.text.TextSize
import h0.d_2
import j1.d0_2
import k2.b0_2
import u4.l_2

/**
 * Draws the bar from the manager's three flows; each part stays hidden until its flow has
 * delivered a non-null value.
 */
@Composable
fun BallparkTopAppBar(
    navController: l_2?, topAppBarManager: TopAppBarManager
) {
    // A null initial value keeps the bar empty until the first value arrives from the flow's
    // replay.
    val title = topAppBarManager.title.collectAsState(initial = null)
    val navIcon = topAppBarManager.navIcon.collectAsState(initial = null)
    val actionButtons = topAppBarManager.actionButtons.collectAsState(initial = null)

    TopAppBar(
        backgroundColor = d0_2.b.i(),
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = d_2.a.d(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row {
                    // The icon is drawn only when a resource is set. On tap, the custom action
                    // runs; without one, navController's X() runs; with neither, nothing happens.
                    navIcon.value?.first?.let { iconRes ->
                        IconButton(
                            onClick = {
                                navIcon.value?.second?.invoke() ?: navController?.X()
                            },
                            modifier = Modifier.fillMaxHeight()
                        ) {
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = stringResource(2131952089)
                            )
                        }
                    }
                    title.value?.let { titleRes ->
                        StyledText(
                            stringResource(titleRes),
                            TextSize(12.sp, 26.sp),
                            Modifier.padding(horizontal = 0.dp, vertical = 14.dp),
                            d0_2.b.a(),
                            fontWeight = b0_2.b.a(),
                            maxLines = 1
                        )
                    }
                }
                actionButtons.value?.invoke()
            }
            // While a custom navigation action is set, the system back press runs it as well
            BackHandler(navIcon.value?.second != null) {
                navIcon.value?.second?.invoke()
            }
        },
    )
}
