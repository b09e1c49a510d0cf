/*
 * Builds the main weather screen in Jetpack Compose. The public MainPage reads state and values
 * from MainViewModel and HourlyViewModel and turns them into plain values and callbacks for
 * InternalMainPage. InternalMainPage picks the scaffold body from MainUiState: a loading screen,
 * the forecast list, or a background-coloured box while the location search activity is started.
 * The private MainPage lays out the forecast as a LazyColumn, and each small wrapper at the end
 * builds an item-content object and renders it in the current LazyItemScope. Lifecycle events
 * report visibility back to MainViewModel, and each new success model triggers a widget update.
 */
package com.fenteno.carrotweather.main

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenteno.carrotweather.ads.AdBanner
import com.fenteno.carrotweather.hourly.HourlyViewModel
import com.fenteno.carrotweather.hourly.ui.HourColumnData
import com.fenteno.carrotweather.location.search.LocationSearchActivity
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.models.domain.WeatherConditions
import com.fenteno.carrotweather.settings.SettingsActivity
import com.fenteno.carrotweather.ui.R
import com.fenteno.carrotweather.ui.components.GeneralNavBar
import com.fenteno.carrotweather.ui.components.LoadingScreen
import com.fenteno.carrotweather.ui.extensions.observeAsState
import kotlinx.collections.immutable.ImmutableList

/**
 * Connects the view models to InternalMainPage: view-model methods become lambdas, and callbacks
 * that need an Android Context capture this composition's LocalContext.
 */
@Composable
internal fun MainPage(
    mainViewModel: MainViewModel,
    hourlyViewModel: HourlyViewModel,
    openLocationSearch: () -> Unit,
    onCurrentClick: () -> Unit,
    onHourClick: (Int) -> Unit,
    onDayClick: (Int) -> Unit,
    onSecretLocationsClick: () -> Unit,
    onTimeTravelClick: () -> Unit,
    onAlertClick: () -> Unit,
    onRadarClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The initial ad drawable is read from the view model on first composition and kept across
    // recompositions by remember; nothing in this function writes the state afterwards.
    val adDrawable = remember { mutableIntStateOf(mainViewModel.adDrawable) }
    val currentBackground = MaterialTheme.colorScheme.background
    // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least STARTED,
    // so the latest state is picked up again when the screen returns.
    val viewState by mainViewModel.state.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle.observeAsState()
    // This branch runs in the composition body, so setShown can be called again with the same
    // value whenever the page recomposes while the observed event is still ON_START or ON_STOP.
    // Any other event leaves the shown flag unchanged.
    when (lifecycle.value) {
        Lifecycle.Event.ON_START -> {
            mainViewModel.setShown(true)
        }

        Lifecycle.Event.ON_STOP -> {
            mainViewModel.setShown(false)
        }

        else -> Unit // no-op
    }
    InternalMainPage(
        viewState = viewState,
        locationName = mainViewModel.locationName,
        backgroundColor = currentBackground,
        weatherScenery = mainViewModel::getWeatherScenery,
        weatherDialog = mainViewModel::getWeatherDialog,
        loadingDialog = mainViewModel::getLoadingDialog,
        weatherIcon = { domainModel, dailyForecast ->
            with(domainModel) {
                // The icon depends on the current conditions' icon and time, together with that
                // day's sunrise and sunset. The caller supplies the day as the model's current
                // daily forecast.
                mainViewModel.getWeatherIcon(
                    currently.icon,
                    currently.time,
                    dailyForecast.sunriseTime,
                    dailyForecast.sunsetTime
                )
            }
        },
        hourData = {
            hourlyViewModel.getColumnData(it)
        },
        onSuccessState = {
            mainViewModel.updateWidget(context)
        },
        onCurrentClick = onCurrentClick,
        onHourClick = onHourClick,
        onDayClick = onDayClick,
        adDrawable = adDrawable.intValue,
        modifier = modifier,
        isMember = mainViewModel::isMember,
        onAdClick = {
            mainViewModel.openPremiumClub(context, true)
        },
        openAlerts = onAlertClick,
        onRadarClick = onRadarClick,
        openLocationSearch = openLocationSearch,
        shareWeather = {
            mainViewModel.shareWeather(it, context, mainViewModel.locationName)
        },
        openPremiumClub = {
            mainViewModel.openPremiumClub(context, false)
        },
        openSettings = {
            context.startActivity(
                Intent(
                    context,
                    SettingsActivity::class.java
                )
            )
        },
        openSecretLocation = onSecretLocationsClick,
        onTimeTravelClick = onTimeTravelClick
    )
}

/**
 * This is the stateless body of the screen. Every input arrives as a value or a lambda, so it
 * reads no view model, and the optional callbacks default to no-ops.
 */
@Composable
internal fun InternalMainPage(
    viewState: MainUiState,
    locationName: String,
    backgroundColor: Color,
    weatherScenery: (DomainModel) -> Pair<Int, Color>,
    weatherDialog: (DomainModel) -> String,
    loadingDialog: () -> String,
    weatherIcon: (DomainModel, WeatherConditions) -> Int,
    hourData: (DomainModel) -> ImmutableList<HourColumnData>,
    onSuccessState: (DomainModel) -> Unit,
    onCurrentClick: () -> Unit,
    onHourClick: (Int) -> Unit,
    onDayClick: (Int) -> Unit,
    adDrawable: Int,
    modifier: Modifier = Modifier,
    isMember: () -> Boolean = { false },
    onAdClick: () -> Unit = { },
    openAlerts: () -> Unit = { },
    onRadarClick: () -> Unit = { },
    openLocationSearch: () -> Unit = { },
    shareWeather: (View) -> Unit = { },
    openPremiumClub: () -> Unit = { },
    openSettings: () -> Unit = { },
    openSecretLocation: () -> Unit = { },
    onTimeTravelClick: () -> Unit = { }
) {
    val context = LocalContext.current
    // The hosting View is handed to shareWeather when the share icon is tapped.
    val view = LocalView.current

    // The top bar's navigation slot shows a share icon, and its click shares instead of navigating
    // up. Tapping the title opens location search. The bottom bar always hosts AdBanner, which
    // gets isMember and the remembered drawable.
    Scaffold(
        modifier = modifier,
        topBar = {
            GeneralNavBar(
                title = locationName,
                containerColor = backgroundColor,
                canNavigateBack = true,
                titleColor = MaterialTheme.colorScheme.onSecondary,
                overflowMenu = {
                    NavBarActions(
                        context = context,
                        currentLocation = locationName,
                        isMember = isMember,
                        openSettings = openSettings,
                        openPremiumClub = openPremiumClub,
                        openSecretLocation = openSecretLocation,
                        onTimeTravelClick = onTimeTravelClick,
                        onRadarClick = onRadarClick
                    )
                },
                navigateUp = {
                    shareWeather(view)
                },
                navigationIcon = R.drawable.ic_share,
                navigationContentDescription = "Share Weather",
                onTitleClick = openLocationSearch
            )
        },
        bottomBar = {
            AdBanner(
                isMember = isMember,
                onClick = onAdClick,
                modifier = Modifier.fillMaxWidth(),
                drawable = adDrawable
            )
        }
    ) { scaffoldPadding ->
        when (viewState) {
            MainUiState.Loading -> {
                // loadingDialog is passed as a lambda, so LoadingScreen decides when to ask for
                // its text.
                LoadingScreen(
                    dialog = loadingDialog,
                    backgroundColor = backgroundColor,
                    textColor = MaterialTheme.colorScheme.onPrimary,
                    modifier = Modifier.padding(scaffoldPadding)
                )
            }

            is MainUiState.Success -> {
                val domainModel = viewState.data

                // Keyed on the model, so the widget update runs once per new DomainModel and not
                // on every recomposition. A later model equal to the previous one does not restart
                // it.
                LaunchedEffect(domainModel) {
                    onSuccessState(domainModel)
                }

                // This call resolves to the private overload through its parameter names. Scenery,
                // icon and hour data are recomputed on each recomposition of this branch, and the
                // icon uses the model's current daily forecast.
                MainPage(
                    domainModel = domainModel,
                    backgroundColor = backgroundColor,
                    weatherScenery = weatherScenery(domainModel),
                    weatherDialog = domainModel.weatherSummary,
                    weatherEffect = {
                        WeatherEffect(
                            domainModel = domainModel
                        )
                    },
                    weatherIcon = weatherIcon(domainModel, domainModel.getCurrentDailyForecast()),
                    hourData = hourData(domainModel),
                    onCurrentClick = onCurrentClick,
                    onHourClick = onHourClick,
                    onDayClick = onDayClick,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(scaffoldPadding),
                    openAlerts = openAlerts
                )
            }

            is MainUiState.Error -> {
                // Keyed on the error state, so location search is started once per distinct error
                // and not on each recomposition.
                LaunchedEffect(viewState) {
                    val intent = Intent(
                        context,
                        LocationSearchActivity::class.java
                    )
                    context.startActivity(intent)
                }

                // While the activity starts, this box only paints the content area with the
                // background colour.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(scaffoldPadding)
                        .background(backgroundColor),
                )
            }
        }
    }
}

/**
 * Lays out a loaded forecast as a scrolling list. It has seven items when there are alerts and six
 * without them.
 */
@Composable
private fun MainPage(
    domainModel: DomainModel,
    backgroundColor: Color,
    weatherScenery: Pair<Int, Color>,
    weatherDialog: String,
    weatherEffect: @Composable () -> Unit,
    weatherIcon: Int,
    hourData: ImmutableList<HourColumnData>,
    onCurrentClick: () -> Unit,
    onHourClick: (Int) -> Unit,
    onDayClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    openAlerts: () -> Unit = { }
) {
    // Read once here and passed down to the footer item.
    val uriHandler = LocalUriHandler.current

    // background comes before the 16 dp paddings, so the colour also fills the margins while the
    // items are inset. Items are spaced 16 dp apart.
    LazyColumn(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The header is always the first item.
        item {
            WeatherHeader(
                domainModel = domainModel,
                weatherScenery = weatherScenery,
                weatherDialog = weatherDialog,
                weatherIcon = weatherIcon,
                weatherEffect = weatherEffect,
                onCurrentClick = onCurrentClick
            )
        }
        // The alerts card is emitted only when the model has at least one alert, which shifts
        // every later item down by one position.
        if (domainModel.alerts.isNotEmpty()) {
            item {
                AlertsCard(
                    domainModel = domainModel,
                    openAlerts = openAlerts
                )
            }
        }
        item {
            HourlyForecast(
                hourData = hourData,
                onHourClick = onHourClick
            )
        }
        item {
            DailyForecast(
                domainModel = domainModel,
                onDayClick = onDayClick
            )
        }
        item {
            SectionDivider()
        }
        item {
            ForecastFooter(
                uriHandler = uriHandler
            )
        }
        item {
            BottomSpacer()
        }
    }
}

/**
 * The overflow menu of the top bar (see InternalMainPageMenuLambda).
 */
@Composable
private fun NavBarActions(
    context: Context,
    currentLocation: String,
    isMember: () -> Boolean,
    openSettings: () -> Unit,
    openPremiumClub: () -> Unit,
    openSecretLocation: () -> Unit,
    onTimeTravelClick: () -> Unit,
    onRadarClick: () -> Unit
) = InternalMainPageMenuLambda(context, currentLocation, isMember, openSettings, openPremiumClub,
    openSecretLocation, onTimeTravelClick, onRadarClick).Content()

/**
 * Rendered inside the header through the weatherEffect slot, so the header decides where the
 * effect sits.
 */
@Composable
private fun WeatherEffect(domainModel: DomainModel) = InternalMainPageWeatherLambda(domainModel).Content()

/**
 * Content() is called with the MainPageItemContent as receiver, while this LazyItemScope stays in
 * scope.
 */
@Composable
private fun LazyItemScope.WeatherHeader(
    domainModel: DomainModel,
    weatherScenery: Pair<Int, Color>,
    weatherDialog: String,
    weatherIcon: Int,
    weatherEffect: @Composable () -> Unit,
    onCurrentClick: () -> Unit
) = with(MainPageItemContent(domainModel, onCurrentClick, weatherScenery, weatherDialog, weatherIcon, weatherEffect)) { Content() }

@Composable
private fun LazyItemScope.AlertsCard(domainModel: DomainModel, openAlerts: () -> Unit) =
    with(MainPageAlertItemContent(domainModel, openAlerts)) { Content() }

/**
 * Builds the item object and invokes it with this LazyItemScope as the argument. DailyForecast and
 * ForecastFooter follow the same pattern.
 */
@Composable
private fun LazyItemScope.HourlyForecast(hourData: ImmutableList<HourColumnData>, onHourClick: (Int) -> Unit) =
    HourItemContent(hourData, onHourClick)(this)

@Composable
private fun LazyItemScope.DailyForecast(domainModel: DomainModel, onDayClick: (Int) -> Unit) =
    DailyItemContent(domainModel, onDayClick)(this)

@Composable
private fun LazyItemScope.SectionDivider() = lambda1(this)

/**
 * The footer opens links through the UriHandler that the private MainPage read from the
 * composition.
 */
@Composable
private fun LazyItemScope.ForecastFooter(uriHandler: UriHandler) = ForecaFooterItem(uriHandler)(this)

@Composable
private fun LazyItemScope.BottomSpacer() = lambda2(this)
