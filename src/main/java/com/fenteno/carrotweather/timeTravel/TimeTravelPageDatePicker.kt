/*
 * Wraps a Material 3 DatePicker around a DatePickerState owned by the caller, who reads the chosen
 * date from that state. It recolours the picker from the theme: a secondary container, onPrimary
 * text, and background-coloured text for the selected day and year.
 */
package com.fenteno.carrotweather.timeTravel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/*
 * This is a date picker.
 */

@OptIn(ExperimentalMaterial3Api::class)
private class TimeTravelPageDatePicker(private val datePickerState: DatePickerState) {
    /**
     * Declared as an extension on ColumnScope, so it can only be invoked with a ColumnScope
     * receiver, that is, from inside a Column's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
    DatePicker(
        state = datePickerState,
        colors = DatePickerDefaults.colors(
            containerColor = MaterialTheme.colorScheme.secondary,
            titleContentColor = MaterialTheme.colorScheme.onPrimary,
            selectedDayContentColor = MaterialTheme.colorScheme.background,
            selectedYearContentColor = MaterialTheme.colorScheme.background,
            dayContentColor = MaterialTheme.colorScheme.onPrimary,
            weekdayContentColor = MaterialTheme.colorScheme.onPrimary
        )
    )
}

}
