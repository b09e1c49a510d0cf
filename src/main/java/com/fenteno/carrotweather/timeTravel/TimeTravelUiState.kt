/*
 * Closed set of time-travel screen states, so a when over it is exhaustive; date selection starts
 * with no chosen date.
 */
package com.fenteno.carrotweather.timeTravel

import com.fenteno.carrotweather.core.data.BaseError
import com.fenteno.carrotweather.models.domain.DomainModel

sealed interface TimeTravelUiState {

  object Loading : TimeTravelUiState

  data class Error(val baseError: BaseError) : TimeTravelUiState

  data class DateSelect(val selectedDate: Long? = null) : TimeTravelUiState

  data class Success(val data: DomainModel) : TimeTravelUiState
}
