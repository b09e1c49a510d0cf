/*
 * Renders one lazy-list row showing the date of domainModel.currently, formatted with the current
 * dateFormatter value and centred in 24 sp text across the full width. Tapping the row calls
 * onDateSelectorClick, and DebounceClickableModifier drops any repeat taps that come within 300
 * ms. Because the formatter is read from a State inside composition, a new format recomposes the
 * row.
 */
package com.fenteno.carrotweather.timeTravel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenteno.carrotweather.models.domain.DomainModel
import java.time.format.DateTimeFormatter

/*
 * Represents a single date item in the LazyColumn
 */
@Composable
private fun LazyItemScope.TimeTravelPageDateItem(
    domainModel: DomainModel,
    dateFormatter: State<DateTimeFormatter>,
    onDateSelectorClick: () -> Unit
) {
    // Get the formatted date
    val formattedDate = domainModel.currently.date.format(dateFormatter.value)

    // Define the text style
    val textStyle = TextStyle(
        color = MaterialTheme.colorScheme.onPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center,
        lineHeight = 0.sp
    )

    // Define the modifier for the text element
    val textModifier = Modifier
        .fillMaxWidth()
        .composed {
            // composed is needed because DebounceClickableModifier calls remember, which only
            // works inside a composition. Each row gets its own last-click time, and 300 is in
            // milliseconds because it is compared against System.currentTimeMillis.
            DebounceClickableModifier(300, onDateSelectorClick).invoke(this)
        }
        .padding(vertical = 10.dp)

    // Display the text element
    Text(
        text = formattedDate,
        modifier = textModifier,
        style = textStyle
    )
}
