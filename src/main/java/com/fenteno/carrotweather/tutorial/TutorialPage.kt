/*
 * Runs a timed, spoken onboarding screen that ends in a location permission request. TutorialPage
 * keeps boolean state flags, and one coroutine sets them on a schedule while queuing
 * text-to-speech prompts through TutorialViewModel. Each flag reveals a part of the layout through
 * AnimatedVisibility. Tapping the continue button sets clickedContinue, which composes
 * LocationPermissionRequest, and both of its outcomes tell the view model which path was taken
 * before calling onTutorialComplete.
 */
package com.fenteno.carrotweather.tutorial

import android.speech.tts.TextToSpeech
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenteno.carrotweather.core.util.getActivity
import com.fenteno.carrotweather.location.LocationPermissionRequest
import com.fenteno.carrotweather.tutorial.views.OcularSensor
import com.fenteno.carrotweather.tutorial.views.PrivacyNote
import com.fenteno.carrotweather.ui.CarrotColor
import com.fenteno.carrotweather.ui.extensions.animateAlignmentAsState
import kotlinx.coroutines.delay

/**
 * Hosts the whole tutorial screen, and the view model is supplied by Hilt unless the caller passes
 * one.
 */
@Composable
fun TutorialPage(
    onTutorialComplete: () -> Unit,
    onResetTutorial: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TutorialViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Becomes true 5500 ms into the sequence and is never reset, so the sensor block slides to the
    // top only once while this page stays composed.
    var animateSensor by remember { mutableStateOf(false) }
    // This is an animated value rather than a plain branch, so changing the target from Center to
    // TopCenter moves the upper column smoothly instead of making it jump.
    val alignment: Alignment by animateAlignmentAsState(
        if (animateSensor) Alignment.TopCenter
        else Alignment.Center
    )

    // showGreetings, showIntro and showContinue start false and are only set to true by the
    // LaunchedEffect below, so the parts appear in a fixed order and never hide again.
    var showGreetings by remember {
        mutableStateOf(false)
    }
    var showIntro by remember {
        mutableStateOf(false)
    }
    var showContinue by remember {
        mutableStateOf(false)
    }
    var showPrivacy by remember {
        mutableStateOf(false)
    }

    var showNote by remember { mutableStateOf(false) }
    // Set by the continue button and never cleared, so the permission request stays composed once
    // it has been triggered.
    var clickedContinue by remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ){
        // Aligned by the animated value, so the sensor and the texts under it move together as one
        // block.
        Column(modifier = Modifier.align(alignment),
            horizontalAlignment = Alignment.CenterHorizontally){
            OcularSensor(isSystemInDarkTheme(), Modifier
                .padding(horizontal = 80.dp)
                .padding(top = 80.dp)
                .padding(bottom = 40.dp))
            AnimatedVisibility(visible = showGreetings){
                TutorialGreetings(Modifier
                    .padding(16.dp))
            }
            AnimatedVisibility(visible = showIntro)
            {
                TutorialQuery(isSystemInDarkTheme(),
                    Modifier
                    .padding(16.dp))
            }
            AnimatedVisibility(visible = showNote)
            {
                TutorialNote(isSystemInDarkTheme(),
                    Modifier
                        .padding(16.dp))
            }

        }


        Column(modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(48.dp),
            horizontalAlignment = Alignment.CenterHorizontally){
            // Scales in over 300 ms while fading from fully transparent, with the two enter
            // transitions combined by +.
            AnimatedVisibility(visible = showContinue,
                enter = scaleIn(animationSpec = tween(300)) + fadeIn(
                    initialAlpha = 0f
                )
            ) {
                Button(
                    onClick = {clickedContinue = true},
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .padding(horizontal = 24.dp),
                    shape = RoundedCornerShape(40.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = CarrotColor.BLUE_CTA)
                ) {
                    if (isSystemInDarkTheme()) {
                        Image(
                            painterResource(R.drawable.tutorial_continue),
                            contentDescription = stringResource(com.fenteno.carrotweather.tutorial.R.string.access_tutorial_continue)
                        )
                    } else {
                        Image(
                            painterResource(R.drawable.tutorial_continue_dark),
                            contentDescription = stringResource(com.fenteno.carrotweather.tutorial.R.string.access_tutorial_continue)
                        )
                    }
                }
            }
            // Receives showContinue, so the privacy text shows together with the button instead of
            // having its own flag.
            PrivacyNote(showContinue,
                Modifier
                    .padding(top = 25.dp, bottom = 5.dp)
                    .align(Alignment.CenterHorizontally))
        }
        // Composed only after the tap, so the permission prompt never appears before the user
        // chooses to continue.
        if (clickedContinue){
            // Both branches finish the tutorial. A rejection first records a skip in the view
            // model, and a grant first asks it for the last location using the Activity found from
            // the current context.
            LocationPermissionRequest(onPermissionRejected = {
                viewModel.tutorialSkip()
                onTutorialComplete()
                showPrivacy = false

            },
                onPermissionGranted = {
                    viewModel.requestLastLocation(context.getActivity())
                    onTutorialComplete()
                    showPrivacy = false

            })
        }
        // Staged intro: reveal greeting, intro and continue button, then play idle prompts
        LaunchedEffect(viewModel){
            // Times from the first composition: greeting at 1000 ms, intro at 2500 ms, sensor move
            // and continue button at 5500 ms, note and first idle prompt at 7000 ms, second idle
            // prompt at 22000 ms. The effect is keyed on the view model, so it restarts only if
            // that instance changes.
            delay(1000)
            // QUEUE_FLUSH drops any speech still waiting before the intro starts, and the later
            // prompts use QUEUE_ADD so they play after it. Each call reads clickedContinue when it
            // runs, so the third argument becomes false once continue has been tapped.
            viewModel.speak(context, com.fenteno.carrotweather.tutorial.R.string.tutorial_introSpoken, !clickedContinue, TextToSpeech.QUEUE_FLUSH)
            showGreetings = true
            delay(1500)
            showIntro = true
            delay(3000)
            animateSensor = true
            showContinue = true
            delay(1500)
            viewModel.speak(context, com.fenteno.carrotweather.tutorial.R.string.tutorial_idle1, !clickedContinue, TextToSpeech.QUEUE_ADD)
            showNote = true
            // The user gets 15 s before the second idle prompt. If the page leaves composition,
            // the coroutine is cancelled, and a delay that is still pending never reaches the next
            // speak call.
            delay(15000)
            viewModel.speak(context, com.fenteno.carrotweather.tutorial.R.string.tutorial_idle2, !clickedContinue, TextToSpeech.QUEUE_ADD)


        }
    }

}

// The intro texts live in ComposableSingletonsTutorialPage; these wrap them with the caller's modifier.
@Composable
private fun AnimatedVisibilityScope.TutorialGreetings(modifier: Modifier = Modifier) {
    // The enclosing AnimatedVisibilityScope is passed on to the stored content, which is why these
    // wrappers are declared as extensions on that scope.
    Box(modifier) { ComposableSingletonsTutorialPage.`lambda-1`(this@TutorialGreetings) }
}

@Composable
private fun AnimatedVisibilityScope.TutorialQuery(isDark: Boolean, modifier: Modifier = Modifier) {
    Box(modifier) { ComposableSingletonsTutorialPage.`lambda-2`(this@TutorialQuery) }
}

@Composable
private fun AnimatedVisibilityScope.TutorialNote(isDark: Boolean, modifier: Modifier = Modifier) {
    Box(modifier) { ComposableSingletonsTutorialPage.`lambda-3`(this@TutorialNote) }
}
