/*
 * Renders a summary string as centred white 17sp text with 24sp line spacing, passing the caller's
 * modifier straight to Text.
 */
package com.fenteno.carrotweather.current.views

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun WeatherSummary(summary: String, modifier: Modifier = Modifier) {
    // TextAlign.Center only centres lines within the Text's own width, so a one-line summary looks
    // centred on screen only if the caller's modifier widens the Text, for example with
    // fillMaxWidth.
    Text(
        text = summary,
        modifier = modifier,
        style = TextStyle(
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight(400),
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    )
}
