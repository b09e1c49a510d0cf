/*
 * Renders the stored domain model and day-click callback as a daily card inside a lazy list item;
 * the item scope passed to invoke is not used.
 */
package com.fenteno.carrotweather.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenteno.carrotweather.daily.views.DailyCard
import com.fenteno.carrotweather.models.domain.DomainModel

class DailyItemContent(
	private val domainModel: DomainModel,
	private val onDayClick: (Int) -> Unit
) {
	
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		DailyCard(domainModel, onDayClick)
	}
	
}
