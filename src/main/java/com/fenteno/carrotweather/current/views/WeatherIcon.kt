/*
 * Draws a drawable resource as an 80dp-wide image that is cropped to fill its bounds.
 */
package com.fenteno.carrotweather.current.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun WeatherIcon(@DrawableRes drawable: Int, modifier: Modifier = Modifier) {
    // The 80dp width is chained after the caller's modifier, so a width they already set
    // constrains it first; Crop scales the drawable to cover the box and clips any overflow.
    Image(
        painter = painterResource(id = drawable),
        contentDescription = "",
        modifier = modifier.width(80.dp),
        contentScale = ContentScale.Crop
    )
}
