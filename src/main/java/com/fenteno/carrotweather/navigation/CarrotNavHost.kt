/*
 * Route name strings shared by the navigation graph and its navigate calls.
 */
package com.fenteno.carrotweather.navigation

object CarrotNavHost {
    const val PAGE_TUTORIAL = "tutorial"
    const val PAGE_MAIN = "main"
}
