package com.fenteno.carrotweather.ui.extensions

import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * clickable that drops a click coming within 300 ms of the last one it let through.
 */
fun Modifier.debounceClickable(onClick: () -> Unit): Modifier = composed {
    var lastClickTime by remember { mutableLongStateOf(0L) }
    clickable {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime >= 300L) {
            lastClickTime = currentTimeMillis
            onClick()
        }
    }
}
