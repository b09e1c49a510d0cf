/*
 * Shows a pager of per-hour observation details under a top bar with a back action. The first
 * overload takes its background color from the current Material theme and passes everything on to
 * the second. The second builds the Scaffold: its top bar shows a fixed title in that color. Its
 * content gives PagingObservationDetails the page count, plus lambdas that look up each page's
 * observations and title by index into hourColumnData.
 */
package com.fenteno.carrotweather.hourly.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.fenteno.carrotweather.core.util.getDayString
import com.fenteno.carrotweather.hourly.R
import com.fenteno.carrotweather.hourly.ui.HourColumnData
import com.fenteno.carrotweather.ui.components.GeneralNavBar
import com.fenteno.carrotweather.ui.components.PagingObservationDetails
import kotlinx.collections.immutable.ImmutableList

@Composable
fun HourlyPage(
    initialPageIndex: Int,
    hourColumnData: ImmutableList<HourColumnData>,
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit = {}
) {
    HourlyPage(
        initialPageIndex,
        hourColumnData,
        MaterialTheme.colorScheme.background,
        modifier,
        navigateUp
    )
}

/**
 * The page lambdas index hourColumnData directly, so every page the pager requests must be below
 * hourColumnData.size. An empty list gives zero pages.
 */
@Composable
fun HourlyPage(
    initialPageIndex: Int,
    hourColumnData: ImmutableList<HourColumnData>,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit = {}
) {
    // The content applies the Scaffold's inner padding to the pager so pages sit below the top
    // bar. Each title is the day name from date's string resource, then timeString and
    // timeSuffixString, joined by spaces.
    Scaffold(
        modifier = modifier,
        topBar = {
            GeneralNavBar(
                title = stringResource(R.string.hourly_page_title_default),
                containerColor = backgroundColor,
                modifier = Modifier,
                canNavigateBack = true,
                navigateUp = navigateUp
            )
        },
        content = {
            val paddingModifier = Modifier.padding(it)
            PagingObservationDetails(
                initialPageIndex = initialPageIndex,
                backgroundColor = backgroundColor,
                pageCount = hourColumnData.size,
                getCurrentObservation = { index -> hourColumnData[index].observations },
                getTitleText = { page ->
                    with(hourColumnData[page]) {
                        "${stringResource(date.getDayString())} $timeString $timeSuffixString"
                    }
                },
                modifier = paddingModifier
            )
        }
    )
}
