/*
 * Renders an immutable list of hour columns and an hour-click callback as an hourly card inside a
 * lazy list item; invoke ignores the item scope.
 */
package com.fenteno.carrotweather.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenteno.carrotweather.hourly.ui.HourColumnData
import com.fenteno.carrotweather.hourly.views.HourlyCard
import kotlinx.collections.immutable.ImmutableList

class HourItemContent(
	private val hourData: ImmutableList<HourColumnData>,
	private val onHourClick: (Int) -> Unit
) {
	
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		HourlyCard(hourData, onHourClick = onHourClick)
	}
	
}
