/*
 * Draws a white top app bar whose title and navigation icon come from a TopAppBarManager's flows,
 * each collected as Compose state that starts at null, so nothing shows until a value arrives. The
 * title is a string resource passed to AutoResizeText with a 12.sp to 26.sp range on one line. The
 * icon pair gives a drawable and a click action, and that same action also answers system back.
 */
package app.ui.autosize

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivovex.mobile.android.ballpark.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileTopAppBar(topAppBarManager: TopAppBarManager) {
    val title by topAppBarManager.title.collectAsState(initial = null)
    // Kept as a State object rather than delegated, so the remembered lambdas below can key on it
    // and read its current value when they run.
    val navIcon = topAppBarManager.navIcon.collectAsState(initial = null)
    val colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)

    val titleComposable: @Composable () -> Unit = {
        title?.let {
            AutoResizeText(
                text = stringResource(id = it),
                fontSizeRange = FontSizeRange(
                    min = 12.sp,
                    max = 26.sp
                ),
                modifier = Modifier.padding(
                    horizontal = 0.dp,
                    vertical = 14.dp
                ),
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
    }

    val navigationIcon: @Composable () -> Unit = {
        navIcon.value?.first?.let {
            // The action is looked up at click time, so a pair emitted later runs its own action
            // without this lambda being rebuilt.
            val onClick: () -> Unit = remember(navIcon) {
                {
                    navIcon.value?.second?.invoke()
                }
            }
            IconButton(
                onClick = onClick,
                modifier = Modifier.fillMaxHeight()
            ) {
                Image(
                    painterResource(it),
                    contentDescription = stringResource(id = R.string.nav_app_bar_navigate_up_description)
                )
            }
        }
    }

    TopAppBar(
        title = titleComposable,
        colors = colors,
        navigationIcon = navigationIcon
    )

    // Back press runs the nav icon's action while one is set
    val onBackPress: () -> Unit = remember(navIcon) {
        {
            navIcon.value?.second?.invoke()
        }
    }

    // Back is taken only while the current pair holds a non-null action; a pair such as (icon,
    // null) shows the icon but leaves back to other handlers.
    BackHandler(
        enabled = navIcon.value?.second != null,
        onBack = onBackPress
    )
}
