/*
 * Lets a lifecycle owner run suspending work that restarts each time the owner reaches a chosen
 * state.
 */
package com.fenteno.carrotweather.core.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LifecycleOwner.launchRepeatWork(
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    lifecycleState: Lifecycle.State = Lifecycle.State.RESUMED,
    block: suspend CoroutineScope.() -> Unit
) {
    // The outer coroutine lives in lifecycleScope, so it is cancelled when the owner is destroyed.
    lifecycleScope.launch(dispatcher) {
        // Starts block each time the owner reaches lifecycleState (RESUMED by default), and
        // cancels it when the owner drops below that state.
        repeatOnLifecycle(state = lifecycleState, block = block)
    }
}
