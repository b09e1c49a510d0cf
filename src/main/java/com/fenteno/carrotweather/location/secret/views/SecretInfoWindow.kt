/*
 * Draws a slightly translucent card for one SecretLocation, stacking its title, subtitle and
 * dialogue above a tappable "Read … article" line. Taps on that line are debounced and pass the
 * location's outboundUrl to the caller's onLinkClick; the card itself opens nothing.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenteno.carrotweather.core.util.isNotNullOrBlank
import com.fenteno.carrotweather.model.SecretLocation
import com.fenteno.carrotweather.ui.CarrotColor

/**
 * With the default onLinkClick, the link line still reacts to taps but does nothing, so callers
 * must supply a handler to open the URL.
 */
@Composable
fun SecretInfoWindow(
    secretLocation: SecretLocation,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit = {},
) {
    val colors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surface,
    )

    // The 0.9 alpha is added to the caller's modifier, so the whole card and its text draw at 90%
    // opacity on top of whatever size or position the caller set.
    Card(
        modifier = modifier.alpha(0.9f),
        shape = MaterialTheme.shapes.medium,
        colors = colors
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // weight(1f) gives this single column all of the Row's width, which lets the link
            // text's fillMaxWidth span the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val colorTitle =
                    TextStyle(
                        color = CarrotColor.BLUE,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )

                // Holds the theme's primary color; the subtitle and dialogue share it through the
                // light style.
                val black = MaterialTheme.colorScheme.primary

                val light =
                    TextStyle(
                        color = black,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Light
                    )

                // The two padding calls add up, giving 8 dp above and 12 dp on each side.
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = 12.dp),
                    text = secretLocation.title,
                    style = colorTitle,
                    textAlign = TextAlign.Start
                )

                Text(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .padding(horizontal = 12.dp),
                    text = secretLocation.subtitle,
                    style = light,
                    textAlign = TextAlign.Start
                )

                Text(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    text = secretLocation.dialogue,
                    style = light,
                    textAlign = TextAlign.Start
                )

                // Modifier order sets the touch area: fillMaxWidth, then an 8 dp bottom gap
                // outside the clickable region, then 12/8 dp padding inside it, so taps on that
                // inner padding still count. composed gives each placement its own remembered
                // lastClickTime.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                        .composed {
                            // Ignore clicks that follow the previous one within 300 ms
                            var lastClickTime by remember { mutableLongStateOf(0L) }
                            clickable {
                                val currentTimeMillis = System.currentTimeMillis()
                                // The window runs from the last accepted tap: taps at 1000, 1200
                                // and 1350 ms give 1000 accepted, 1200 ignored (200 < 300,
                                // timestamp unchanged), 1350 accepted (350 ≥ 300).
                                if (currentTimeMillis - lastClickTime >= 300L) {
                                    // The timestamp is set before the URL check, so an accepted
                                    // tap starts a new 300 ms window even when no link is sent.
                                    lastClickTime = currentTimeMillis
                                    // onLinkClick runs only when isNotNullOrBlank accepts
                                    // outboundUrl; otherwise the tap is used up silently.
                                    if (secretLocation.outboundUrl.isNotNullOrBlank()) {
                                        onLinkClick(secretLocation.outboundUrl)
                                    }
                                }
                            }
                        }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    text = "Read ${secretLocation.outboundDestination} article",
                    style = TextStyle(
                        color = CarrotColor.BLUE_CTA,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Start
                )

            }
        }
    }
}
