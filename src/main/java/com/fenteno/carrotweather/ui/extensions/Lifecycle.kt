/*
 * Turns lifecycle callbacks into Compose state: an observer registered in a DisposableEffect
 * writes each event into remembered state, so readers recompose on each event.
 */
package com.fenteno.carrotweather.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    // ON_ANY stands until the first event arrives.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // Keyed on this Lifecycle, so a new Lifecycle gets a fresh observer and the old one is
    // removed.
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _, event ->
            state.value = event
        }
        addObserver(observer)
        onDispose {
            removeObserver(observer)
        }
    }
    return state
}
