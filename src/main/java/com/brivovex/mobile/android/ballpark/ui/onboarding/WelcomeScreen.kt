/*
 * Builds the welcome screen: a looping full-screen background video with a headline and two
 * navigation actions layered above it, plus a loading overlay. WelcomeScreen stacks the video, the
 * text-and-buttons layer and LoadingIndicator in one Box, so later children draw over earlier
 * ones. Both actions send an optional tracking event and then navigate by destination id through
 * the supplied NavController. The video composable owns its player: it builds it once per Context,
 * ties play and pause to the host lifecycle, and hands cleanup to VideoLifecycleDisposable.
 */
package com.brivovex.mobile.android.ballpark.ui.onboarding

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.brivovex.mobile.android.ballpark.R
import ui.loading.LoadingIndicator
import tracking.EventTracker

/**
 * Children are drawn in call order, so the loading indicator, placed last, sits above the video
 * and the buttons whenever loadingVisible makes it show anything.
 */
@Composable
fun WelcomeScreen(
    navController : NavController,
    trackingProvider: EventTracker? = null,
    loadingVisible: Boolean
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ){
        // Read once here and passed down, so the player and the tracking-string lookups use the
        // same Context.
        val context = LocalContext.current

        WelcomeScreenVideo(context = context)

        WelcomeScreenTextAndButtons(
            context = context,
            navController = navController,
            trackingProvider = trackingProvider
        )

        LoadingIndicator(loadingVisible)

    }
}

@Composable
fun WelcomeScreenTextAndButtons(
    context: Context,
    navController: NavController,
    trackingProvider: EventTracker? = null
) {
    // Fills the parent so the headline can stay near the top while the action column aligns to the
    // bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ){
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 80.dp, end = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.welcome_screen_message_1),
                fontSize = 22.sp,
                lineHeight = 30.sp,
                style = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // Takes the bottom 40% of the height, from 60% to 100%. Arrangement.Center then puts the
        // button and link around 80% of the way down the screen.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxHeight(0.4f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GetStartedButton(
                context = context,
                navController = navController,
                trackingProvider = trackingProvider
            )
            LogInClickableText(
                context = context,
                navController = navController,
                trackingProvider = trackingProvider
            )
        }
    }
}

@Composable
fun GetStartedButton(
    context: Context,
    navController: NavController,
    trackingProvider: EventTracker? = null
) {
    // Tracking runs before navigation. With a null trackingProvider the safe call skips tracking,
    // and navigation still happens.
    Button(
        onClick = {
            trackingProvider?.trackAction(context.getString(R.string.track_action_started), null)
            navController.navigate(R.id.onBoardingFragment)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(60.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.primary)),
        content = {
            Text(text = stringResource(R.string.get_started))
        }
    )
}


/**
 * The label is plain text, and only the button beside it reacts to taps. The button has a fixed
 * 56×20 dp size and zero content padding so it lines up with the label instead of taking a default
 * button's height.
 */
@Composable
fun LogInClickableText(
    context: Context,
    navController: NavController,
    trackingProvider: EventTracker? = null
) {
    // Log in link
    Row {
        Text(
            text = stringResource(R.string.already_have_an_account_log_in),
            modifier = Modifier.padding(end = 4.dp),
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = 15.sp
            )
        )
        // Click functionality
        TextButton(
            onClick = {
                trackingProvider?.trackAction(context.getString(R.string.track_action_have_account), null)
                navController.navigate(R.id.loginSignUpFragment)
            },
            modifier = Modifier
                .size(56.dp, 20.dp),
            colors = ButtonDefaults.textButtonColors(contentColor = colorResource(id = R.color.primary)),
            contentPadding = PaddingValues(0.dp),
            content = {
                Text(text = stringResource(R.string.log_in))
            }
        )
    }
}

@Composable
fun WelcomeScreenVideo(context: Context){
    // Keyed on context, so the same player survives recompositions and is rebuilt only when a
    // different Context is passed.
    val exoPlayer = remember(context) {
        ExoPlayer.Builder(context).build().apply {
            // Points at the raw resource by its numeric id under this package's android.resource
            // scheme, so ExoPlayer loads it from the app's own resources.
            val videoUri = "android.resource://${context.packageName}/${R.raw.welcome_video}"
            val mediaItem = MediaItem.fromUri(videoUri)
            setMediaItem(mediaItem)
            // Loops forever. playWhenReady together with prepare starts playback as soon as the
            // media is ready.
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            prepare()
            play()
        }
    }

    // Holds the latest owner, but the effect below reads it only when it first runs, because its
    // key is Unit.
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // The factory runs once to create the view, so the player is attached there and not re-bound
    // on recomposition.
    AndroidView(
        factory = {
            StyledPlayerView(context).apply {
                player = exoPlayer
                useController = false
                // Crops the video to fill the view when the aspect ratios differ, leaving no
                // letterbox bars.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
        },
        modifier = Modifier.fillMaxSize()
    )

    // Keyed on Unit, so it runs once when the composable enters composition and disposes when it
    // leaves.
    DisposableEffect(key1 = Unit) {
        val lifecycle = lifecycleOwner.lifecycle
        // Pauses when the host stops, for example when the app goes to the background, and resumes
        // when it starts again. Other events are ignored.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> exoPlayer.play()
                Lifecycle.Event.ON_STOP -> exoPlayer.pause()
                else -> Unit
            }
        }

        // An owner that is already started delivers ON_START to a new observer right away, so
        // play() may be called again here.
        lifecycle.addObserver(lifecycleObserver)
        // Returned as the effect's result, so leaving composition removes this observer and then
        // releases the player.
        VideoLifecycleDisposable(lifecycle, lifecycleObserver, exoPlayer)
    }
}
