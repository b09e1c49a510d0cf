/*
 * Holds one composable lambda that shows the navigation host with default arguments.
 */
package com.fenteno.carrotweather.navigation

import androidx.compose.runtime.Composable
import com.fenteno.carrotweather.navigation.views.CarrotNavHost

object ComposableSingletons {
    object ComposeMainActivityKt {
        val lambda1: @Composable () -> Unit = {
            CarrotNavHost()
        }
    }
}
