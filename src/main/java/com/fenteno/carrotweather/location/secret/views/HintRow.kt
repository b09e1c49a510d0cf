/*
 * Shows a slightly transparent card with a two-line hint, and adds a hint button on the right when
 * a target location is given. Clicking the button tells the caller which clue was asked for and
 * opens a dialog that shows that clue. Closing the dialog hides it again. The open/closed state
 * lives only inside this composable, and with no target location neither the button nor the dialog
 * appears.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenteno.carrotweather.location.secret.R
import com.fenteno.carrotweather.model.SecretLocation
import com.fenteno.carrotweather.ui.CarrotColor
import com.fenteno.carrotweather.ui.components.CarrotDialog
import com.fenteno.carrotweather.ui.extensions.debounceClickable

@Composable
fun HintRow(
    hintText: () -> Pair<String, String>,
    onHintClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    targetLocation: SecretLocation? = null,
) {
    // The dialog flag is remembered across recompositions but not saved, so the parent cannot open
    // or close the dialog directly.
    var shouldShowHint by remember { mutableStateOf(false) }
    Card(
        modifier = modifier.alpha(0.9f),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight of 1f gives the text column all the width the image leaves, so the button
            // keeps its own size at the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The hintText lambda is called once for each Text, so it runs twice per
                // composition: first gives the title and second gives the subtitle.
                Text(
                    hintText().first,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = 12.dp),
                    style = TextStyle(
                        color = CarrotColor.BLUE,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Start,
                )
                Text(
                    hintText().second,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .padding(horizontal = 12.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Light
                    ),
                    textAlign = TextAlign.Start,
                )
            }

            // The button exists only when targetLocation is not null, and its click reads the clue
            // from that same location.
            targetLocation?.let {
                // The click sets the flag before calling onHintClick, so the dialog opens on the
                // next recomposition whatever the callback does.
                Image(
                    painter = painterResource(R.drawable.hint_button),
                    contentDescription = "Secret Mission hint button",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = 12.dp)
                        .debounceClickable(
                            onClick = {
                                shouldShowHint = true
                                onHintClick(targetLocation.clue)
                            },
                        ),
                )
            }

            // Checking targetLocation again is needed because the flag can stay true after the
            // location becomes null. The dialog then hides and shows again if a location is passed
            // back in.
            if (shouldShowHint && targetLocation != null) {
                CarrotDialog(
                    body = targetLocation.clue,
                    onDismiss = { shouldShowHint = false }
                )
            }
        }
    }
}
