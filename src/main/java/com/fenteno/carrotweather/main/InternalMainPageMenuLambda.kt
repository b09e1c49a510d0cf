/*
 * Renders an overflow menu whose items are built from the held context, location name and
 * callbacks. The membership check and action callbacks go untouched, in declared order, to
 * createMenuItems, which decides how each is used.
 */
package com.fenteno.carrotweather.main

import android.content.Context
import androidx.compose.runtime.Composable
import com.fenteno.carrotweather.main.views.createMenuItems
import com.fenteno.carrotweather.ui.menu.OverflowMenu

internal class InternalMainPageMenuLambda(
  private val context: Context,
  private val locationName: String,
  private val isMember: Function0<Boolean>,
  private val openSettings: Function0<Unit>,
  private val openPremiumClub: Function0<Unit>,
  private val openSecretLocation: Function0<Unit>,
  private val onTimeTravelClick: Function0<Unit>,
  private val onRadarClick: Function0<Unit>,
) {
  @Composable
  public fun Content() {
    OverflowMenu(
        createMenuItems(context, locationName, isMember, openSettings, openPremiumClub,
                openSecretLocation, onTimeTravelClick, onRadarClick))
  }
}
