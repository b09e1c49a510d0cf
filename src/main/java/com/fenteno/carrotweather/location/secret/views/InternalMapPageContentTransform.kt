package com.fenteno.carrotweather.location.secret.views

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith

// The new content fades in only after the old content has faded out.
internal object InternalMapPageContentTransform :
    (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    /**
     * Timeline: the old content fades out over 0–150 ms and the new content fades in over 150–300
     * ms, so a swap takes 300 ms.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<Boolean>
    ): ContentTransform =
        with(scope) {
            (
                fadeIn(animationSpec = tween(150, 150)) togetherWith
                    fadeOut(animationSpec = tween(150, 0))
            ) using
                // true clips content to the animating size; the size spec comes from
                // AnimatedSizeSpec.
                SizeTransform(true, AnimatedSizeSpec(scope))
        }
}
