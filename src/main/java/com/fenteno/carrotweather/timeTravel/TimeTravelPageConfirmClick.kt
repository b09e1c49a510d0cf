package com.fenteno.carrotweather.timeTravel

/*
 * This Function is a confirm button click function.
 */

internal class TimeTravelPageConfirmClick(
    private val onPickerConfirmClick: (Long?) -> Unit,
    private val selectedDate: Long?
) : () -> Unit {
    /**
     * Passes the date captured at construction, which may be null.
     */
    override fun invoke() {
        onPickerConfirmClick(selectedDate)
    }
}
