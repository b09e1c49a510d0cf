/*
 * Chooses a banner drawable resource at random from a fixed list of six, or always the first entry
 * while the tutorial is active. It can also load the chosen drawable directly into an ImageView
 * for View-based screens.
 */
package com.fenteno.carrotweather.ads

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.fenteno.carrotweather.models.Helpers
import javax.inject.Inject

class AdHelper @Inject constructor(private val helpers: Helpers) {

    private val adList = listOf(
        R.drawable.assassin_ad,
        R.drawable.sexbot_ad,
        R.drawable.girlfriend_ad,
        R.drawable.human_teeth_ad,
        R.drawable.nude_robots_ad,
        R.drawable.smarter_brain_ad
    )

    fun refreshAd(): Int {
        // The list is non-empty, so random() cannot throw. A pick is made even when the tutorial
        // branch discards it.
        val adDrawable = adList.random()
        return when (helpers.isTutorial()) {
            true -> R.drawable.assassin_ad
            else -> adDrawable
        }
    }

    fun refreshFakeBannerAd(imageView: ImageView) {
        val adDrawable = refreshAd()
        // Resolves the drawable through the ImageView's own context.
        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, adDrawable))
    }
}
