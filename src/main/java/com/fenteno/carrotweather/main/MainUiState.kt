/*
 * Screen states: loading with no data, success carrying the domain model, or error carrying the
 * failure.
 */
package com.fenteno.carrotweather.main

import com.fenteno.carrotweather.core.data.BaseError
import com.fenteno.carrotweather.models.domain.DomainModel

sealed interface MainUiState {
	object Loading : MainUiState
	data class Success(val data: DomainModel) : MainUiState
	data class Error(val baseError: BaseError) : MainUiState
}
