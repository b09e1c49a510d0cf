/*
 * An icon button that flips a map between satellite and normal display. It reports the new type
 * through onTypeToggle rather than changing properties itself. The caller must pass updated
 * properties back, or the next tap computes the same type again.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.foundation.Image
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.fenteno.carrotweather.location.secret.R

@Composable
fun MapTypeToggle(
    properties: MapProperties,
    onTypeToggle: (MapType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon is remembered local state. It starts at the satellite drawable whatever
    // properties.mapType is, and changes only on tap.
    var painter by remember { mutableIntStateOf(R.drawable.secret_satellite) }

    IconButton(
        onClick = {
            val type =
                if (properties.mapType == MapType.SATELLITE) {
                    painter = R.drawable.secret_satellite
                    MapType.NORMAL
                } else {
                    painter = R.drawable.secret_map
                    MapType.SATELLITE
                }

            onTypeToggle(type)
        },
        modifier = modifier,
    ) {
        Image(painter = painterResource(painter), contentDescription = "Toggle Map type")
    }
}
