/*
 * Shows a one-line "Source Foreca" attribution, centered in a Column, built as one annotated
 * string with two styled runs. The first run uses the theme's onPrimary color at normal weight,
 * the second uses CarrotColor.BLUE in bold, and both are 15sp.
 */
package com.fenteno.carrotweather.main.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.fenteno.carrotweather.ui.CarrotColor

@Composable
fun ForecaFooter(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier.align works here only because Text sits in the Column's scope, and it overrides
        // the Column's Start alignment for this child. textAlign Center also centers the lines if
        // the string wraps.
        Text(
            buildAnnotatedString {
                // The color comes from MaterialTheme during composition, so this run follows the
                // current color scheme.
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append("Source ")
                }
                // Keeping the same fontSize as the first run leaves only color and weight to set
                // the name apart.
                withStyle(
                    SpanStyle(
                        color = CarrotColor.BLUE,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append("Foreca")
                }
            },
            modifier = Modifier.align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
        )
    }
}
