/*
 * Draws an image banner that stretches across the width and is shown only to non-members. It
 * debounces taps so a rapid burst triggers onClick once. The last accepted tap time lives in state
 * that is remembered inside a composed modifier and survives recomposition.
 */
package com.fenteno.carrotweather.ads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.annotation.DrawableRes

@Composable
fun AdBanner(
    isMember: () -> Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes drawable: Int = R.drawable.assassin_ad
) {

    // isMember is evaluated on each recomposition, so the banner disappears once it returns true.
    if (!isMember()) {
        Row(
            modifier.composed {
                // Starting at 0 means the first tap always passes the 300 ms check.
                var lastClickTime by remember { mutableLongStateOf(0L) }
                clickable {
                    // Ignore clicks arriving within 300 ms of the last accepted one
                    val currentTime = System.currentTimeMillis()
                    // Example: after a tap accepted at 1000 ms, a tap at 1200 is dropped (200 <
                    // 300) and a tap at 1350 is accepted. Dropped taps leave lastClickTime
                    // unchanged, so the window is always measured from the last accepted tap.
                    if (currentTime - lastClickTime < 300L) return@clickable
                    lastClickTime = currentTime
                    onClick()
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = drawable),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
