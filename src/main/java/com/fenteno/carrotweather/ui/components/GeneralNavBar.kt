/*
 * Draws a center-aligned Material 3 top app bar with a bold, ellipsized title, an optional
 * navigation icon and caller-supplied trailing actions, then sets the system status bar color.
 * When a title click handler is given, the title fills the width and forwards clicks through a
 * time-based debounce; otherwise it only gets padding. One title color drives the title text, the
 * bar's title content color and the navigation icon tint.
 */
package com.fenteno.carrotweather.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.fenteno.carrotweather.ui.R

/**
 * The opt-in covers the experimental Material 3 app bar APIs used below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GeneralNavBar(
    title: String,
    containerColor: Color,
    modifier: Modifier = Modifier,
    canNavigateBack: Boolean = true,
    titleColor: Color = MaterialTheme.colorScheme.onPrimary,
    statusBarColor: Color = MaterialTheme.colorScheme.background,
    overflowMenu: @Composable () -> Unit = {},
    navigateUp: () -> Unit = {},
    navigationIcon: Int = R.drawable.ic_back_arrow,
    navigationContentDescription: String = "Navigate Back",
    onTitleClick: (() -> Unit)? = null,
) {
    val systemUiController = rememberSystemUiController()

    // Padding is chained after clickable, so the 16.dp padding lies inside the clickable area and
    // the whole padded width takes clicks.
    val titleModifier: Modifier = if (onTitleClick != null) {
        // composed gives remember a place per use site, so lastClickTime survives recompositions
        // of the title.
        Modifier.fillMaxWidth().composed {
            // Ignore title clicks that follow the previous one within the debounce interval
            val debounceInterval = 300L
            // Starting at 0 lets the first click pass. Clicks at 1000 and 1250 ms: 250 < 300, so
            // the second is dropped; a click at 1350 gives 350 and fires. Dropped clicks don't
            // update lastClickTime.
            var lastClickTime by remember { mutableLongStateOf(0L) }
            clickable {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < debounceInterval) {
                    return@clickable
                }
                lastClickTime = currentTimeMillis
                onTitleClick()
            }
        }.padding(16.dp)
    } else {
        Modifier.fillMaxWidth().padding(16.dp)
    }

    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        titleContentColor = titleColor,
    )

    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                modifier = titleModifier,
                color = titleColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
            )
        },
        modifier = modifier,
        navigationIcon = {
            if (canNavigateBack) {
                // Unlike the title, this button calls navigateUp directly with no debounce.
                IconButton(
                    onClick = navigateUp,
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = titleColor,
                    ),
                ) {
                    // navigationIcon is a drawable resource id, loaded through painterResource.
                    Icon(
                        painter = painterResource(id = navigationIcon),
                        contentDescription = navigationContentDescription,
                    )
                }
            }
        },
        actions = { overflowMenu() },
        colors = colors,
    )

    // This call runs in the composable body rather than in an effect, so it repeats on every
    // recomposition.
    systemUiController.setStatusBarColor(
        color = statusBarColor,
    )
}
