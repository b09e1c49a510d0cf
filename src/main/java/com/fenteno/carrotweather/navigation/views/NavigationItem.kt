/*
 * Describes a navigation entry for a RootScreen with string resources for its label and content
 * description. It comes in two kinds: one carries icon resource IDs, the other ImageVector
 * instances.
 */
package com.fenteno.carrotweather.navigation.views

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import com.fenteno.carrotweather.navigation.screens.RootScreen

sealed class NavigationItem(val screen: RootScreen,
                @StringRes val labelResId: Int,
                @StringRes val contentDescriptionResId: Int
) {
    /**
     * selectedIconResId is optional, and null leaves only the default icon.
     */
    class ResourceIcon(
        screen: RootScreen,
        labelResId: Int,
        contentDescriptionResId: Int,
        val iconResId: Int,
        val selectedIconResId: Int? = null
    ) : NavigationItem(screen, labelResId, contentDescriptionResId)
    
    /**
     * selectedImageVector may be null, so callers need a fallback to iconImageVector.
     */
    class ImageVectorIcon(
        screen: RootScreen,
        labelResId: Int,
        contentDescriptionResId: Int,
        val iconImageVector: ImageVector,
        val selectedImageVector: ImageVector? = null
    ) : NavigationItem(screen, labelResId, contentDescriptionResId)
}
