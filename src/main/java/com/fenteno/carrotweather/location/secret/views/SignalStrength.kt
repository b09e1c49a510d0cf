package com.fenteno.carrotweather.location.secret.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenteno.carrotweather.core.util.isNotNullOrBlank
import com.fenteno.carrotweather.ui.CarrotColor

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * Shows a signal strength icon with optional text and invokes
 * a callback after a delay once shown.
 *
 * Uses animated visibility for the purposes of animating
 * whether shown or not.
 *
 */

@Composable
fun SignalStrength(
    // state controlling whether displayed or not
    shouldShow: () -> Boolean,
    // signal strength drawable
    signalDrawable: Int,
    // called after displayed for a duration
    callback: () -> Unit,
    modifier: Modifier = Modifier,
    // optional text shown below the icon
    signalText: String? = null,
    // amount of transparency
    alpha: Float = 0.8f,
    // fade in animation duration
    fadeInDuration: Int = 200,
    // fade out animation duration
    fadeOutDuration: Int = 200,
    // delay before the callback is invoked
    callbackDelay: Long = 2000L) {

    AnimatedVisibility(
        visible = shouldShow(),
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = fadeInDuration)),
        exit = fadeOut(animationSpec = tween(durationMillis = fadeOutDuration))
    ) {

        // Unit key: this starts when the content enters composition on becoming visible and does
        // not restart when callback or callbackDelay change; the pending delay is cancelled once
        // the content leaves after fade-out.
        LaunchedEffect(Unit) {
            coroutineScope {
                // With defaults, callback fires 2000 ms after showing; hiding earlier cancels it
                // unless the delay ends during the 200 ms fade-out.
                delay(callbackDelay)
                callback()
            }
        }

        // Alpha applies to the icon and the text together.
        Column(modifier = Modifier
            .alpha(alpha),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            Image(painter = painterResource(id = signalDrawable), contentDescription = "Signal strength")

            // Show the signal text if present
            if (signalText.isNotNullOrBlank()) {
                // Top padding sits outside the dark background, giving a 24dp gap below the icon,
                // while the 12dp horizontal padding is inside it. The blank check above means
                // signalText is non-null here.
                Text(
                    text = signalText!!,
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .background(CarrotColor.APOCALYPSE_DARK)
                        .padding(horizontal = 12.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    textAlign = TextAlign.Start, style = TextStyle(
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 22.sp, fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }

}
