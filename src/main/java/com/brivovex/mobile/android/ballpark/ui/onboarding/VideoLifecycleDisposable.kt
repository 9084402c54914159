/*
 * Serves as the cleanup result of a Compose DisposableEffect: when the effect leaves composition
 * it detaches the lifecycle observer first, so no later event can reach the player, then frees the
 * player.
 */
package com.brivovex.mobile.android.ballpark.ui.onboarding

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.exoplayer2.ExoPlayer

class VideoLifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
    private val player: ExoPlayer
) : DisposableEffectResult {

    override fun dispose() {
        // Remove the observer from the Lifecycle
        lifecycle.removeObserver(observer)
        // Release the ExoPlayer instance
        player.release()
    }
}
