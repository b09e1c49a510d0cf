/*
 * Suspends until a ContextAware source has a Context, then returns the block's result; an
 * available context runs the block without suspending.
 */
@file:JvmName("ContextAwareKt")

package androidx.liteapks.activity.contextaware

import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend inline fun <R> ContextAware.withContextAvailable(crossinline onContextAvailable: (Context) -> R): R {
    peekAvailableContext()?.let { return onContextAvailable(it) }

    return suspendCancellableCoroutine { co ->
        // Resumes the coroutine with the callback's result once a context is available
        val listener = object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                // runCatching makes an exception thrown by the block resume the coroutine as a
                // failure rather than escape the callback.
                co.resumeWith(runCatching { onContextAvailable(context) })
            }
        }
        addOnContextAvailableListener(listener)
        // Cancelling the waiting coroutine unregisters the listener.
        co.invokeOnCancellation { removeOnContextAvailableListener(listener) }
    }
}
