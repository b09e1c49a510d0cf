/*
 * Renders one lazy-list item that holds the vertical hourly card on the time-travel page. The
 * constructor captures the hour columns, the click callback, the domain model and a dirty flag
 * set. Invoke hands these to VerticalHourlyCard inside the item's Composer. A tapped hour index
 * goes to onHourClick together with the captured domain model.
 */
package com.fenteno.carrotweather.timeTravel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.fenteno.carrotweather.hourly.ui.HourColumnData
import com.fenteno.carrotweather.hourly.views.VerticalHourlyCard
import com.fenteno.carrotweather.models.domain.DomainModel

import kotlin.jvm.functions.Function3

import kotlinx.collections.immutable.ImmutableList

internal class TimeTravelHourlyItem(
    private val hourData: ImmutableList<HourColumnData>,
    private val dirty: Int,
    private val onHourClick: (Int, DomainModel) -> Unit,
    private val domainModel: DomainModel,
) : Function3<LazyItemScope, Composer, Int, Unit> {

  override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
    // The card is composed when the masked changed flags differ from 16 or the composer is not
    // skipping; otherwise skipToGroupEnd reuses the earlier output.
    if ((changed and 81) != 16 || !composer.skipping) {
      // Trace start and end are emitted only while tracing is active, so they stay paired around
      // the card.
      if (isTraceInProgress()) {
        traceEventStart(
          -1077992655,
          changed,
          -1,
          "com.fenteno.carrotweather.timeTravel.TimeTravelPage.<anonymous>.<anonymous> (TimeTravelPage.kt:334)",
        )
      }
      VerticalHourlyCard(
        onHourClick = { hour -> onHourClick(hour, domainModel) },
        hourData = hourData,
        composer = composer,
        changed = (HourColumnData.stable shl 3) or ((dirty shr 12) and 112),
        changed1 = 28,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
