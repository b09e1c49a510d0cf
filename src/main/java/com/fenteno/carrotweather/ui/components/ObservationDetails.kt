/*
 * Renders an optional centered bold title above a two-column lazily built grid with one
 * ObservationCard per cell. The cell count comes from gridSize, not from the list, so gridSize
 * must not exceed observationList.size.
 */
package com.fenteno.carrotweather.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.fenteno.carrotweather.ui.data.Observation

import kotlinx.collections.immutable.ImmutableList

@Composable
fun ObservationDetails(
    titleText: String?, gridSize: Int, observationList: ImmutableList<Observation>, modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier
    ) {
        // A null title draws nothing, leaving the grid at the top; maxLines = 1 keeps a long title
        // to one line.
        titleText?.let {
            Text(
                text = it,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSecondary,
                    fontSize = (25.sp),
                    fontWeight = FontWeight.Bold,
                )
            )
        }
        // weight(1f) gives the grid whatever height the title leaves, so it scrolls within that
        // space.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.weight(1f)
        ) {
            // Every cell spans one of the two fixed columns, so gridSize 5 lays out three rows,
            // the last holding one card.
            items(
                count = gridSize,
                span = {
                    GridItemSpan(1)
                }
            ) {
                ObservationCard(observationList[it])
            }
        }
    }
}
