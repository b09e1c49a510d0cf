/*
 * Stores a laid-out element's measured height, in pixels, into a shared int state each time it is
 * invoked.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class SecretLocationAdBannerHeightUpdater(
    private val adBannerHeight: MutableIntState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates): Unit {
        adBannerHeight.value = it.size.height
    }
}
