/*
 * Shows daily forecast data as swipeable pages under a top bar with a back action. The first
 * overload gets a Hilt view model, reads its row data and the theme background, and passes them to
 * the second overload, which builds the layout. Each page index picks one DayRowData entry, whose
 * observations fill the page and whose formatted date becomes its title.
 */
package com.fenteno.carrotweather.daily.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenteno.carrotweather.daily.DailyViewModel
import com.fenteno.carrotweather.daily.R
import com.fenteno.carrotweather.daily.ui.DayRowData
import com.fenteno.carrotweather.ui.components.GeneralNavBar
import com.fenteno.carrotweather.ui.components.PagingObservationDetails
import kotlinx.collections.immutable.ImmutableList
import java.time.format.DateTimeFormatter

@Composable
fun DailyPage(
    initialPageIndex: Int,
    modifier: Modifier = Modifier,
    dailyViewModel: DailyViewModel = hiltViewModel(),
    navigateUp: () -> Unit = {}
) {
    // The row data is fetched again each time this function recomposes.
    DailyPage(
        initialPageIndex = initialPageIndex,
        dayRowData = dailyViewModel.getRowData(),
        backgroundColor = MaterialTheme.colorScheme.background,
        modifier = modifier,
        navigateUp = navigateUp
    )
}

@Composable
fun DailyPage(
    initialPageIndex: Int,
    dayRowData: ImmutableList<DayRowData>,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit = {}
) {
    // Formats as short weekday, full month name and unpadded day, in the default locale. The
    // formatter is rebuilt on each recomposition.
    val dateFormatter = DateTimeFormatter.ofPattern(
        "E MMMM d"
    )
    // The page count equals the list size, so index lookups stay in range only while
    // initialPageIndex is below that size.
    Scaffold(
        modifier = modifier,
        topBar = {
            GeneralNavBar(
                title = stringResource(R.string.daily_page_title_default),
                containerColor = backgroundColor,
                modifier = Modifier,
                true,
                navigateUp = navigateUp
            )
        },
        content = { paddingValues ->
            PagingObservationDetails(
                initialPageIndex = initialPageIndex,
                backgroundColor = backgroundColor,
                pageCount = dayRowData.size,
                getCurrentObservation = { index ->
                    dayRowData[index].observations
                },
                getTitleText = { index ->
                    dayRowData[index].date.format(dateFormatter)
                },
                modifier = Modifier.padding(paddingValues)
            )
        }
    )
}
