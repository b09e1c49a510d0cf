/*
 * Draws a round sensor graphic by stacking three centered layers in one Box: a 130dp rim image, a
 * 90dp animated pulse view, and a 40dp icon. Later children are drawn on top, so the icon sits
 * over the pulse and the pulse over the rim. The rim drawable follows isDarkMode, while the pulse
 * color is fixed.
 */
package com.fenteno.carrotweather.tutorial.views

import android.os.Looper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenteno.carrotweather.tutorial.R
import com.fenteno.carrotweather.ui.CarrotColor
import com.fenteno.carrotweather.ui.components.PulseView

@Composable
fun OcularSensor(isDarkMode: Boolean, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
    ) {
        // The rim is the largest layer and the first child, so it sits beneath the others, and
        // only this layer swaps drawables when isDarkMode changes.
        Image(
            painter = if (isDarkMode)
                painterResource(id = R.drawable.ocular_sensor_rim_dark) else
                painterResource(id = R.drawable.ocular_sensor_rim_light
                ),
            contentDescription = "Ocular Sensor",
            modifier = Modifier
                .size(130.dp)
                .align(Alignment.Center)
        )

        Box(
            modifier = Modifier
                .size(90.dp)
                .align(Alignment.Center)
        ) {
            // The factory runs only when the view is first created, so the color and the pulse
            // animation are set once; recomposition does not rerun them because no update block is
            // given.
            AndroidView(
                factory = { context ->
                    PulseView(context).apply {
                        changeColor(CarrotColor.BLUE_CTA.toArgb())
                        Looper.getMainLooper()
                        animatePulse()
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }

        // Because offset comes after size and align, it moves the drawn icon 4dp up from the
        // center without changing its measured 40dp box.
        Image(
            painter = painterResource(id = R.drawable.ocular_sensor_icon),
            contentDescription = "Carrot Icon",
            modifier = Modifier
                .align(Alignment.Center)
                .size(40.dp)
                .offset(y = (-4).dp)
        )
    }
}
