/*
 * Runs a composable callback only when the data passed in differs from the previous call.
 */
package com.fenteno.carrotweather.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

@Composable
fun <T> UpdateIfChanged(data: T, update: @Composable (T) -> Unit) {
    // This starts out equal to the first data, so the first composition skips update.
    val lastData = remember { mutableStateOf(data) }
    if (lastData.value != data) {
        lastData.value = data
        update(data)
    }
}
