/*
 * Renders an alert card for the domain model as a lazy list item, opening alerts whenever the
 * card's click callback fires.
 */
package com.fenteno.carrotweather.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenteno.carrotweather.alerts.views.AlertCard
import com.fenteno.carrotweather.models.domain.DomainModel

internal class MainPageAlertItemContent(
  private val domainModel: DomainModel,
  private val openAlerts: Function0<Unit>,
) {
  @Composable
  public fun LazyItemScope.Content() {
    AlertCard(domainModel) { openAlerts() }
  }
}
