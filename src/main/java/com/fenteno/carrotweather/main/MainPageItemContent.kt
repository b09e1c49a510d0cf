/*
 * Renders the main current-conditions card as a lazy list item, passing the stored model, click
 * handler, scenery, dialog text and icon straight to MainCard.
 */
package com.fenteno.carrotweather.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenteno.carrotweather.current.views.MainCard
import com.fenteno.carrotweather.models.domain.DomainModel

internal class MainPageItemContent(
  private val domainModel: DomainModel,
  private val onCurrentClick: Function0<Unit>,
  private val weatherScenery: Pair<Int, Color>,
  private val weatherDialog: String,
  private val weatherIcon: Int,
  private val weatherEffect: @Composable() () -> Unit,
) {
  @Composable
  public fun LazyItemScope.Content() {
    // The weather effect is wrapped in a new composable lambda that calls it.
    MainCard(domainModel, onCurrentClick, weatherScenery, weatherDialog, {
        weatherEffect() }, weatherIcon = weatherIcon)
  }
}
