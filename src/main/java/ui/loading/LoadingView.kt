/*
 * Shows a centered 60 dp image that spins and pulses in opacity while a flag is set.
 * LoadingIndicator runs two animations, an endless rotation and a coroutine loop that writes alpha
 * into state, and passes both values to SpinnerImage, which applies them in a graphics layer.
 */
package ui.loading

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun LoadingIndicator(isVisible: Boolean) {
    val infiniteTransition = rememberInfiniteTransition()
    // The angle goes linearly from 0 to 360 over 2000 ms and then restarts, so it makes one full
    // turn every 2 seconds with no visible jump, since 360 and 0 look the same.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing)
        )
    )

    // This starts at 0, so the first frame after showing is fully transparent.
    var visibilityState by remember { mutableStateOf(0f) }

    // Fade the spinner in and out repeatedly while it is visible
    LaunchedEffect(isVisible) {
        // isVisible is fixed for each run of the effect, so when true the loop ends only when a
        // key change or leaving composition cancels it.
        while (isVisible) {
            // One cycle is 1600 ms, 800 up and 800 down; each restart begins at 0, whatever alpha
            // was left at.
            animate(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = tween(durationMillis = 800)
            ) { value, _ ->
                visibilityState = value
            }
            animate(
                initialValue = 1f,
                targetValue = 0f,
                animationSpec = tween(durationMillis = 800)
            ) { value, _ ->
                visibilityState = value
            }
        }
    }

    if (isVisible) {
        SpinnerImage(angle = angle, alpha = visibilityState)
    }
}

@Composable
fun SpinnerImage(
    angle: Float,
    alpha: Float
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = 2131230979),
            contentDescription = stringResource(id = 2131952041),
            modifier = Modifier
                .graphicsLayer {
                    rotationZ = angle
                    // this. is required because the alpha parameter shadows the layer property.
                    this.alpha = alpha
                }
                .size(60.dp)
        )
    }
}
