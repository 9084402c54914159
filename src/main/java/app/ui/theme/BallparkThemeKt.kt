/*
 * Material theme wrapper that supplies only custom typography; other values keep Material
 * defaults.
 */
package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun BallparkTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        typography = materialTheme,
        content = content
    )
}
