package com.fenteno.carrotweather.location.secret.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.geometry.Offset
import com.fenteno.carrotweather.location.secret.R

/**
 * The radar sweep of a scan: the scanner image, tiled across the width at half alpha, moves
 * linearly for 1500 ms from just above the top edge down to 1.2 x mapHeightAdjustment, then
 * onAnimationEnd runs. Turning shouldAnimate off removes the sweep and onAnimationEnd never runs.
 */
@Composable
fun ScanAnimation(
    shouldAnimate: Boolean,
    mapHeightAdjustment: Float,
    onAnimationEnd: () -> Unit,
) {
    if (!shouldAnimate) return
    val scanner = ImageBitmap.imageResource(R.drawable.scanner)
    // The bottom edge of the sweep, in px from the top of the map.
    val sweepLine = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        sweepLine.animateTo(mapHeightAdjustment * 1.2f, tween(1500, easing = LinearEasing))
        onAnimationEnd()
    }
    Canvas(modifier = Modifier.fillMaxSize()) {
        val top = (sweepLine.value - scanner.height).toInt()
        var x = 0
        while (x < size.width) {
            drawImage(scanner, topLeft = Offset(x.toFloat(), top.toFloat()), alpha = 0.5f)
            x += scanner.width
        }
    }
}
