/*
 * Shows a temperature or label as bold, centered text. The first overload takes an explicit
 * string, color and font size. The other two overloads take either a string resource or plain
 * text, wrap it in a box at least 25dp wide, and pass it to the first overload at a fixed 17sp.
 */
package com.fenteno.carrotweather.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TemperatureText(
    tempString: String,
    color: Color,
    stringSize: TextUnit,
    modifier: Modifier = Modifier
) {
    val textStyle = TextStyle(color = color, fontSize = stringSize, fontWeight = FontWeight.Bold)

    Text(
        text = tempString,
        style = textStyle,
        textAlign = TextAlign.Center,
        modifier = modifier
    )
}

@Composable
fun TemperatureText(
    stringRes: Int,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    color: Color = MaterialTheme.colorScheme.onPrimary,
) {

    // The 25dp minimum width gives narrow values room, so the alignment parameter can place the
    // text inside the box.
    Box(
        modifier = modifier.defaultMinSize(minWidth = 25.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier is applied to the box, and the text receives only the alignment.
        TemperatureText(
            stringResource(id = stringRes),
            color,
            17.sp,
            modifier = Modifier.align(alignment)
        )

    }
}

@Composable
fun TemperatureText(
    text: String,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    color: Color = MaterialTheme.colorScheme.onPrimary,
) {

    Box(
        modifier = modifier.defaultMinSize(minWidth = 25.dp),
        contentAlignment = Alignment.TopStart
    ) {
        TemperatureText(
            text,
            color,
            17.sp,
            modifier = Modifier.align(alignment)
        )

    }
}
