/*
 * Shows a horizontally swipeable set of observation pages on a full-size coloured surface, with a
 * dot indicator below them. One pager state drives both the pager and the indicator, so the
 * highlighted dot follows the visible page. For each page, the pager asks the caller's callbacks
 * for that page's observations and title, then passes them to ObservationDetails.
 */
package com.fenteno.carrotweather.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenteno.carrotweather.ui.data.Observation
import com.google.accompanist.pager.HorizontalPagerIndicator
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagingObservationDetails(
    initialPageIndex: Int,
    backgroundColor: Color,
    pageCount: Int,
    getCurrentObservation: (page: Int) -> ImmutableList<Observation> ,
    getTitleText: @Composable (page: Int) -> String,
    modifier: Modifier = Modifier
) {

    // The remembered state keeps the current page across recompositions, and initialPageIndex
    // applies only when the state is first created.
    val pagerState = rememberPagerState(
        initialPageIndex
    ) {
        // The pager reads the page count through this lambda, so a later pageCount is picked up
        // without recreating the state.
        pageCount
    }

    Surface(modifier = modifier.fillMaxSize(), color = backgroundColor) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(vertical = 8.dp, horizontal = 8.dp)
        ) {

            // weight(1f) gives the pager all the height left over after the indicator, which keeps
            // the indicator at the bottom.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                val observations = getCurrentObservation(page)
                // gridSize comes from the same list that is passed as observationList, so the two
                // always match.
                ObservationDetails(
                    titleText = getTitleText(page),
                    gridSize = observations.size,
                    observationList = observations
                )
            }

            // The indicator shares pagerState but takes pageCount separately, so both values must
            // describe the same set of pages.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                activeColor = MaterialTheme.colorScheme.onSecondary,
                inactiveColor = MaterialTheme.colorScheme.surface,
                pageCount = pageCount,
            )
        }
    }
}
