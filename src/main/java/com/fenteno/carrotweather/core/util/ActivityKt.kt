/*
 * Walks a Context's chain of ContextWrapper base contexts until an Activity is found. Both
 * versions throw IllegalStateException if the chain ends without one.
 */
package com.fenteno.carrotweather.core.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Find the activity from a context - used for permissions.
 */
fun Context.findActivity(): Activity {
    var context = this
    // An Activity is itself a ContextWrapper, so it is caught inside the loop; the loop ends at
    // the first context that is not a wrapper.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}

fun Context.getActivity(): Activity = when (this) {
    is Activity -> this
    else -> {
        // The sequence starts with this context and yields each wrapper's base context, ending
        // after the first non-wrapper.
        generateSequence(this) {
            when (it) {
                is ContextWrapper -> it.baseContext
                else -> null
            }
        }.firstOrNull { it is Activity }
            ?.let { it as Activity }
            ?: throw IllegalStateException("Compose fucntions built on a non-activity")
    }
}
