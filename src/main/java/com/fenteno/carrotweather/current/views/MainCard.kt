/*
 * Builds the tappable main weather card in Compose. The two public entry points take a domain
 * model and a scenery pair, turn the pair into a painter and card colours, and hand everything to
 * the lower-level MainCard overload. They differ only in the temperature slot, which renders
 * either WeatherText or TimeTravelWeatherText from domainModel.currently. The lower-level card
 * stacks, top to bottom, the effect layer with icon and temperature, the dialog summary and the
 * scenery image, and it passes clicks through a per-card debounce.
 */
package com.fenteno.carrotweather.current.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenteno.carrotweather.models.domain.DomainModel

/**
 * Standard card: the scenery pair's first value is a drawable resource id and its second is the
 * card background colour.
 */
@Composable
fun MainCard(
    domainModel: DomainModel,
    onClick: () -> Unit,
    weatherScenery: Pair<Int, Color>,
    weatherDialog: String,
    weatherEffect: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    weatherIcon: Int? = null,
) {
    val cardColor: CardColors = CardDefaults.cardColors(containerColor = weatherScenery.second)

    // painterResource needs a real drawable id here, so a wrong first value in the pair fails at
    // composition time rather than showing a blank card.
    val imageContent = painterResource(id = weatherScenery.first)

    MainCard(
        onClick = onClick,
        cardColors = cardColor,
        weatherSceneImage = imageContent,
        weatherDialog = weatherDialog,
        weatherEffect = weatherEffect,
        weatherText = { WeatherText(domainModel.currently) },
        modifier = modifier,
        weatherIcon = weatherIcon,
    )
}

/**
 * Same wiring as MainCard, except that the temperature slot uses TimeTravelWeatherText.
 */
@Composable
fun MainCardTimeTravel(
    domainModel: DomainModel,
    onClick: () -> Unit,
    weatherScenery: Pair<Int, Color>,
    weatherDialog: String,
    weatherEffect: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    weatherIcon: Int? = null,
) {
    val cardColor: CardColors = CardDefaults.cardColors(containerColor = weatherScenery.second)

    val imageContent = painterResource(id = weatherScenery.first)


    MainCard(
        onClick = onClick,
        cardColors = cardColor,
        weatherSceneImage = imageContent,
        weatherDialog = weatherDialog,
        weatherEffect = weatherEffect,
        weatherText = { TimeTravelWeatherText(domainModel.currently) },
        modifier = modifier,
        weatherIcon = weatherIcon,
    )

}

@Composable
fun MainCard(
    onClick: () -> Unit,
    cardColors: CardColors,
    weatherSceneImage: Painter,
    weatherDialog: String,
    weatherEffect: @Composable () -> Unit,
    weatherText: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    weatherIcon: Int? = null,
) {

    //An edge case exists of users rapidly tapping the action item
    // resulting in double actions.
    // The debounced click gates the actions to 300mS.

    Card(
        modifier = modifier.then(
            Modifier
                .composed {
                    // Keeping the time in remember inside composed gives each card its own
                    // timestamp that survives recomposition; starting at 0 lets the first tap
                    // through.
                    var lastClickTime by remember { mutableLongStateOf(0L) }
                    clickable {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Only accepted taps update lastClickTime, so ignored taps never extend
                        // the window: taps at 1000, 1200 and 1350 ms call onClick at 1000, drop
                        // 1200 (200 < 300) and accept 1350 (350 since 1000).
                        if (currentTimeMillis - lastClickTime < 300L) return@clickable
                        lastClickTime = currentTimeMillis
                        onClick()
                    }
                }
                .fillMaxWidth()
        ),
        shape = MaterialTheme.shapes.medium,
        colors = cardColors,
    ) {

        // The box supplies the BoxScope that MainCardBoxContent needs to align its column over the
        // effect.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
        ) {


            MainCardBoxContent(
                weatherEffect = weatherEffect,
                weatherIcon = weatherIcon,
                weatherText = weatherText,
            )


        }



        // Align here comes from the Card's column scope, which centres the summary between the
        // effect box and the scenery image.
        WeatherSummary(
            weatherDialog,
            modifier = Modifier
                .padding(top = 12.dp, bottom = 10.dp)
                .padding(horizontal = 24.dp)
                .align(Alignment.CenterHorizontally)

        )


        // FillHeight scales the scenery to the image's height while keeping its aspect ratio.
        Image(
            modifier = Modifier.fillMaxWidth(),
            painter = weatherSceneImage,
            contentScale = ContentScale.FillHeight,
            contentDescription = ""
        )


    }
}

/**
 * The effect layer, with the weather icon and the temperature text centred over it and 30dp below
 * its top (the effect's minimum height).
 */
@Composable
private fun BoxScope.MainCardBoxContent(
    weatherEffect: @Composable () -> Unit,
    weatherIcon: Int?,
    weatherText: @Composable () -> Unit,
) {
    // The effect is emitted before the column, so the icon and text draw on top of it.
    weatherEffect()
    Column(Modifier.align(Alignment.Center)) {
        Spacer(Modifier.size(30.dp))
        Row(Modifier.align(Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
            // With a null icon the 16dp spacer still comes first, so the text stays shifted right
            // by that gap.
            weatherIcon?.let { WeatherIcon(it) }
            Spacer(Modifier.width(16.dp))
            weatherText()
        }
    }
}
