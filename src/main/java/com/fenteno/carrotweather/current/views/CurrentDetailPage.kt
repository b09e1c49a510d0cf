/*
 * Builds a detail screen as a Scaffold. Its top bar is a GeneralNavBar with back navigation
 * enabled and the default current page title. Its body is an ObservationDetails grid of the given
 * observations. The first overload uses the theme background as the bar color and delegates to the
 * second, which takes the color explicitly.
 */
package com.fenteno.carrotweather.current.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.fenteno.carrotweather.current.R
import com.fenteno.carrotweather.ui.components.GeneralNavBar
import com.fenteno.carrotweather.ui.components.ObservationDetails
import com.fenteno.carrotweather.ui.data.Observation
import kotlinx.collections.immutable.ImmutableList

@Composable
fun CurrentDetailPage(
    observationList: ImmutableList<Observation>,
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit = {}
) {
    CurrentDetailPage(
        observationList = observationList,
        backgroundColor = MaterialTheme.colorScheme.background,
        modifier = modifier,
        navigateUp = navigateUp
    )
}


@Composable
fun CurrentDetailPage(
    observationList: ImmutableList<Observation>,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit = {}
) {
    // The Scaffold's inner padding is applied to ObservationDetails so the grid is laid out below
    // the top bar instead of under it. gridSize equals the list length.
    Scaffold(modifier = modifier, topBar = {
        GeneralNavBar(
            title = stringResource(R.string.current_page_title_default),
            containerColor = backgroundColor,
            modifier = Modifier,
            canNavigateBack = true,
            navigateUp = navigateUp,
        )
    }, content = {
        ObservationDetails(
            titleText = null,
            gridSize = observationList.size,
            observationList = observationList,
            modifier = Modifier.padding(it)
        )
    }
    )
}
