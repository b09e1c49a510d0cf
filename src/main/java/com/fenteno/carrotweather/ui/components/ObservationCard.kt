/*
 * Draws a Material card with a one-line observation value, optionally preceded by a small icon,
 * above a larger bold one-line title. There are three overloads that share one layout. The
 * Observation and resource-id versions only turn the title into a string with stringResource, then
 * pass everything to the String version, which builds the card. Colors default to the theme's
 * surface for the card and onSecondary for both texts.
 */
package com.fenteno.carrotweather.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenteno.carrotweather.ui.data.Observation

/**
 * Unpacks an Observation: its title is a string resource id, its content becomes the value line,
 * and its icon, which may be null, is passed through unchanged.
 */
@Composable
fun ObservationCard(
    observation: Observation,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    textColor: Color = MaterialTheme.colorScheme.onSecondary,
) = ObservationCard(
    title = stringResource(observation.title),
    observationValue = observation.content,
    modifier = modifier,
    containerColor = containerColor,
    textColor = textColor,
    iconDrawable = observation.icon
)

/**
 * For callers that hold a title resource id and a value but no Observation object.
 */
@Composable
fun ObservationCard(
    titleResource: Int,
    observationValue: String,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    textColor: Color = MaterialTheme.colorScheme.onSecondary,
    @DrawableRes iconDrawable: Int? = null,
) = ObservationCard(
    title = stringResource(titleResource),
    observationValue = observationValue,
    modifier = modifier,
    containerColor = containerColor,
    textColor = textColor,
    iconDrawable = iconDrawable
)

/**
 * Builds the layout; both other overloads end here with the title already resolved.
 */
@Composable
fun ObservationCard(
    title: String,
    observationValue: String,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    textColor: Color = MaterialTheme.colorScheme.onSecondary,
    @DrawableRes iconDrawable: Int? = null,

    ) {
    // The 8dp padding is added after the caller's modifier, so it insets the card inside any size
    // the caller set: a width of 100dp leaves 84dp of card.
    Card(
        modifier = modifier.padding(8.dp),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = containerColor
        ),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            // The icon and the value share one row, both centered vertically, so the 15dp icon
            // lines up with the 15sp value text.
            Row {
                // When iconDrawable is null, neither the image nor its spacer is emitted, and the
                // value starts at the row's left edge.
                iconDrawable?.let {
                    // The icon's content description is the value text itself, so accessibility
                    // services announce the value for the icon.
                    Image(
                        painter = painterResource(it),
                        contentDescription = observationValue,
                        modifier = Modifier
                            .size(15.dp)
                            .align(CenterVertically)
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                }
                // One line with Ellipsis cuts a long value short with a trailing ellipsis instead
                // of wrapping and making the card taller.
                Text(
                    text = observationValue,
                    modifier = Modifier
                        .align(CenterVertically),
                    style = TextStyle(
                        color = textColor,
                        fontSize = 15.sp,
                    ),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The title sits below the value at 25sp bold, so it looks larger than the value even
            // though it comes second.
            Text(
                text = title,
                style = TextStyle(
                    color = textColor,
                    fontSize = 25.sp,
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
