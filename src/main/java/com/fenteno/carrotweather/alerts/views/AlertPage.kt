/*
 * Builds the weather alerts screen in Jetpack Compose. The first AlertPage overload gets alerts,
 * an ad drawable id and a membership check from a Hilt-provided AlertViewModel and passes them to
 * the second overload. The second overload filters the alerts and builds a count title for
 * GeneralNavBar. It then shows either AlertList or NoAlert inside a Scaffold that has an AdBanner
 * at the bottom. AlertList shows each alert's title and the reformatted text of its first
 * description.
 */
package com.fenteno.carrotweather.alerts.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenteno.carrotweather.ads.AdBanner
import com.fenteno.carrotweather.alerts.AlertViewModel
import com.fenteno.carrotweather.core.ui.R
import com.fenteno.carrotweather.models.domain.Alert
import com.fenteno.carrotweather.ui.components.GeneralNavBar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

@Composable
private fun AlertList(list: ImmutableList<Alert>, modifier: Modifier = Modifier) {
    // Remembered so the scroll position survives recomposition of the list.
    val state = rememberLazyListState()

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = state,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The index is ignored. Each alert emits two Text items, so the 16.dp spacing also falls
        // between an alert's title and its description.
        itemsIndexed(list) { _, item ->
            Text(
                text = item.title,
                modifier = Modifier.padding(start = 14.dp, top = 12.dp),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                ),
                textAlign = TextAlign.Start,
            )

            // Put bullet points on their own paragraphs and normalise ellipses to "... "
            val desc = item.descriptions.firstOrNull()?.text.orEmpty().replace("* ", "\n\n* ")
                .replace("....", "...")
                .replace("... ", "...")
                .replace("...", "... ")

            // The description text is empty when the alert has no descriptions. For example,
            // "Rain.... Wind" becomes "Rain... Wind" and "a * b" becomes "a \n\n* b". The 0.6
            // alpha dims the description below its title.
            Text(
                text = desc,
                modifier = Modifier
                    .alpha(0.6f)
                    .padding(14.dp),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                ),
                textAlign = TextAlign.Start,
            )
        }
    }
}

/**
 * Entry point that wires in the view model. Callers only supply navigation and ad-click callbacks.
 */
@Composable
fun AlertPage(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit = {},
    onAdClick: () -> Unit = {},
    alertViewModel: AlertViewModel = hiltViewModel(),
) {
    val color = colorResource(R.color.colorStatusBarRed)
    // Remembered without a key, so the drawable id is read once. Later changes to
    // alertViewModel.adDrawable are not picked up while this composable stays in composition.
    val ad = remember {
        mutableIntStateOf(alertViewModel.adDrawable)
    }
    // getAlerts() runs again on every recomposition, and its result is copied into a persistent
    // list for the stateless overload.
    AlertPage(
        alerts = alertViewModel.getAlerts().toPersistentList(),
        titleColor = Color.White,
        backgroundColor = color,
        adDrawable = ad.intValue,
        modifier = modifier,
        isMember = alertViewModel::isMember,
        navigateUp = navigateUp,
        onAdClick = onAdClick,
    )
}

/**
 * Takes all data as parameters and reads nothing from a view model.
 */
@Composable
fun AlertPage(
    alerts: ImmutableList<Alert>,
    titleColor: Color,
    backgroundColor: Color,
    adDrawable: Int,
    modifier: Modifier = Modifier,
    isMember: () -> Boolean = { false },
    navigateUp: () -> Unit = {},
    onAdClick: () -> Unit = {},
) {
    // True when there is at least one input alert and false when the input is empty. It is
    // reassigned on every recomposition, so the initial value only matters before the first branch
    // below runs.
    val hasAlerts = remember { mutableStateOf(true) }

    // Rebuilt from scratch on every recomposition, so filtering never carries state between
    // frames.
    val shownAlerts = ArrayList<Alert>()
    val title: String
    // An empty input skips filtering and uses the plain title.
    if (alerts.isEmpty()) {
        hasAlerts.value = false
        title = "Weather Alerts"
    } else {
        hasAlerts.value = true
        // The first alert with a given title wins. For example, alerts titled A, A, blank and B,
        // where B's first description title starts with "###", leave only the first A shown and
        // the title "1 Weather Alert".
        val seenTitles = ArrayList<String>()
        // Skip blank or duplicate titles and alerts whose first description title starts with "###"
        for (alert in alerts) {
            if (alert.title.isNotBlank() && !seenTitles.contains(alert.title)) {
                // An alert with no descriptions is kept, because there is no description title to
                // test.
                if (alert.descriptions.isNotEmpty()) {
                    if (!alert.descriptions.first().title.startsWith("###")) {
                        shownAlerts.add(alert)
                        seenTitles.add(alert.title)
                    }
                } else {
                    shownAlerts.add(alert)
                    seenTitles.add(alert.title)
                }
            }
        }

        // If filtering drops every alert, this produces "0 Weather Alerts". The hasAlerts flag
        // stays true in that case, so an empty AlertList is shown instead of NoAlert.
        title = if (shownAlerts.size == 1) {
            "1 Weather Alert"
        } else {
            "${shownAlerts.size} Weather Alerts"
        }
    }

    // The Scaffold's inner padding is passed to both content branches so nothing is drawn under
    // the nav bar or the ad banner.
    Scaffold(
        modifier = modifier,
        topBar = {
            GeneralNavBar(
                title = title,
                containerColor = backgroundColor,
                modifier = Modifier,
                canNavigateBack = true,
                titleColor = titleColor,
                navigateUp = { navigateUp() },
            )
        },
        bottomBar = {
            AdBanner(
                isMember = isMember,
                onClick = { onAdClick() },
                modifier = Modifier.fillMaxWidth(),
                drawable = adDrawable,
            )
        },
    ) {
        // Branches on whether the input was empty, not on the size of the filtered list.
        if (hasAlerts.value) {
            AlertList(list = shownAlerts.toPersistentList(), modifier = Modifier.padding(it))
        } else {
            NoAlert(Modifier.padding(it))
        }
    }
}

/**
 * Placeholder shown when the input alert list is empty.
 */
@Composable
private fun NoAlert(modifier: Modifier = Modifier) {
    // The Box fills the area left by the Scaffold. The Column inside overrides the TopStart
    // default with its own Center alignment.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.Center),
        ) {
            // Tinted with the theme's primary colour and drawn at 40% alpha to match the two texts
            // below it.
            Image(
                painter = painterResource(id = com.fenteno.carrotweather.ui.R.drawable.ic_alerts_inactive),
                contentDescription = "No active alerts",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(200.dp)
                    .alpha(0.4f),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
            )

            Text(
                text = "No Active Alerts",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .alpha(0.4f),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                ),
                textAlign = TextAlign.Center,
            )

            // Padding is applied after alpha. The bottom and horizontal insets are chained as two
            // separate modifiers.
            Text(
                text = "Booooooooooring",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .alpha(0.4f)
                    .padding(bottom = 8.dp)
                    .padding(horizontal = 12.dp),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Light,
                ),
                textAlign = TextAlign.Center,
            )
        }
    }
}
