/*
 * Renders the main current-conditions card as one lazy-list item on the time-travel page. The
 * captured domain model, which may be null, goes to MainCardTimeTravel with the scenery pair, the
 * optional dialog text and onCurrentClick as its click handler. The optional weather effect goes
 * with the same dirty flags into TimeTravelWeatherEffect. That object is then wrapped by
 * composableLambda under a fixed key, so the Composer can track it.
 */
package com.fenteno.carrotweather.timeTravel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color

import com.fenteno.carrotweather.current.views.MainCardTimeTravel
import com.fenteno.carrotweather.models.domain.DomainModel

import kotlin.jvm.functions.Function3

internal class TimeTravelMainCardItem(
    private val domainModel: DomainModel?,
    private val onCurrentClick: () -> Unit,
    private val weatherScenery: Pair<Int, Color>,
    private val weatherDialog: String?,
    private val dirty: Int,
    private val weatherEffect: @Composable (() -> Unit)?,
) : Function3<LazyItemScope, Composer, Int, Unit> {

  override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
    // Composition runs unless the masked changed flags equal 16 while the composer is skipping; in
    // that case skipToGroupEnd keeps the earlier output.
    if ((changed and 81) != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
          -1430649169,
          changed,
          -1,
          "com.fenteno.carrotweather.timeTravel.TimeTravelPage.<anonymous>.<anonymous> (TimeTravelPage.kt:318)",
        )
      }
      MainCardTimeTravel(
        domainModel = domainModel,
        onCurrentClick = onCurrentClick,
        scenery = weatherScenery,
        weatherDialog = weatherDialog,
        weatherEffect =
          composableLambda(composer, 1618302032, true, TimeTravelWeatherEffect(weatherEffect, dirty)),
        composer = composer,
        changed = (dirty shr 15) and 112 or 24584 or (dirty and 896) or (dirty and 7168),
        changed1 = 96,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
