package com.fenteno.carrotweather.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Full-screen loading state: the background colour with the robot's loading line centred on it.
 * The line is picked once per composition entry, so recomposition does not swap it.
 */
@Composable
fun LoadingScreen(
    dialog: () -> String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    val text = remember { dialog() }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(color = textColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        )
    }
}
