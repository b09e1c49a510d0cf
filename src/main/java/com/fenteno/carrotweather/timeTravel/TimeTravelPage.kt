/*
 * Builds the time-travel weather screen in Compose from three overloads of TimeTravelPage. The
 * public stateful entry point collects TimeTravelViewModel state, keeps the date-picker state and
 * the dialog flag, and turns them into plain values and callbacks. The private overload picks what
 * to draw from TimeTravelUiState: a loading screen, a relaunch of location search on error, the
 * date-picker dialog, or the day's weather. The second public overload lays out that day as a
 * scrolling list. Opening the picker sets the dialog flag and calls openDateSelect; confirming or
 * dismissing it hides the dialog and calls init() on the view model.
 */
package com.fenteno.carrotweather.timeTravel

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fenteno.carrotweather.hourly.HourlyViewModel
import com.fenteno.carrotweather.hourly.views.VerticalHourlyCard
import com.fenteno.carrotweather.hourly.ui.HourColumnData
import com.fenteno.carrotweather.location.search.LocationSearchActivity
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.ui.components.GeneralNavBar
import com.fenteno.carrotweather.ui.components.LoadingScreen
import com.fenteno.carrotweather.ui.extensions.LocalLogger

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeTravelPage(
    onCurrentClick: () -> Unit,
    onHourClick: (Int, DomainModel) -> Unit,
    navigateUp: () -> Unit,
    openLocationSearch: () -> Unit,
    hourlyViewModel: HourlyViewModel,
    modifier: Modifier = Modifier,
    timeTravelViewModel: TimeTravelViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val logger = LocalLogger.current
    // The picker opens on the view model's stored time-travel time and allows years from 1970 up
    // to the current year. The selectableDates check below narrows this further, day by day.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = timeTravelViewModel.getTimeTravelTime(),
        yearRange = 1970..LocalDate.now().year,
        selectableDates = object : SelectableDates {
            // The millis are read as a UTC calendar day, and a day can be picked only if it is
            // strictly before today's UTC date and strictly after 1970-01-01. Both ends are
            // excluded: millis 0 maps to 1970-01-01, which is not after itself, so it is rejected,
            // and today is rejected because it is not before itself.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val selectedDate = Instant.ofEpochMilli(utcTimeMillis).atZone(
                    ZoneOffset.UTC).toLocalDate()
                return selectedDate?.isBefore(LocalDate.now(ZoneOffset.UTC)) == true && selectedDate.isAfter(
                    LocalDate.ofYearDay(1970, 1)
                )
            }
        }
    )
    // derivedStateOf makes readers recompose only when the selection switches between null and
    // non-null, not each time the chosen day changes. It drives the enabled flag of the OK button.
    val confirmEnabled = remember {
        derivedStateOf { datePickerState.selectedDateMillis != null }
    }
    val viewState by timeTravelViewModel.state.collectAsStateWithLifecycle()
    val bgColor = MaterialTheme.colorScheme.background
    // The flag starts as true, so the first DateSelect state shows the dialog without a tap. It is
    // remembered here so it survives recomposition of the lower overloads.
    val openDialog = remember { mutableStateOf(true) }
    // Confirm, Cancel and the dialog's dismiss request all end here. The dialog is hidden first,
    // then init() is called on the view model.
    fun closePicker() {
        openDialog.value = false
        timeTravelViewModel.init()
    }
    // Every view-model call is wrapped in a lambda here, so the lower overloads never touch a view
    // model. Hour columns are requested as 24 through HourlyViewModel. The date-selector action
    // sends the picker's current millis to openDateSelect, or 0 when nothing is selected. The
    // error action starts LocationSearchActivity from the composition's context.
    TimeTravelPage(
        viewState = viewState,
        backgroundColor = bgColor,
        locationName = timeTravelViewModel.locationName,
        datePickerState = datePickerState,
        openDialog = openDialog.value,
        confirmEnabled = confirmEnabled.value,
        hourData = { domainModel ->
            hourlyViewModel.getColumnData(domainModel, 24, EvenIndexPredicate)
        },
        weatherScenery = { domainModel ->
            timeTravelViewModel.getWeatherScenery(domainModel.currently.icon)
        },
        loadingDialog = timeTravelViewModel::getLoadingDialog,
        onPickerConfirmClick = { openedDateMillis ->
            if (datePickerState.selectedDateMillis != null && datePickerState.selectedDateMillis != openedDateMillis) {
                // A new time is stored only if a day is selected and it differs from the millis
                // the DateSelect state opened with. For example, if the picker opened on millis M
                // and OK is pressed while M is still selected, nothing is stored, and only
                // closePicker runs.
                timeTravelViewModel.setTimeTravelTime(datePickerState.selectedDateMillis!!)
            }
            closePicker()
        },
        onPickerDismissClick = ::closePicker,
        onCurrentClick = onCurrentClick,
        onHourClick = onHourClick,
        openLocationSearch = openLocationSearch,
        navigateUp = navigateUp,
        onDateSelectorClick = {
            logger.e("Icon Button clicked")
            openDialog.value = true
            timeTravelViewModel.openDateSelect(datePickerState.selectedDateMillis ?: 0)
        },
        closePicker = ::closePicker,
        onError = {
            context.startActivity(
                Intent(
                    context,
                    LocationSearchActivity::class.java
                )
            )
        },
        modifier = modifier
    )
}
/**
 * This overload holds no state of its own. Everything it draws comes from its parameters, and
 * every event goes out through the callbacks it receives.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeTravelPage(
    viewState: TimeTravelUiState,
    backgroundColor: Color,
    locationName: String,
    datePickerState: DatePickerState,
    openDialog: Boolean,
    confirmEnabled: Boolean,
    hourData: (DomainModel) -> ImmutableList<HourColumnData>,
    weatherScenery: (DomainModel) -> Pair<Int, Color>,
    loadingDialog: () -> String,
    onPickerConfirmClick: (Long?) -> Unit,
    onPickerDismissClick: () -> Unit,
    onCurrentClick: () -> Unit,
    onHourClick: (Int, DomainModel) -> Unit,
    openLocationSearch: () -> Unit,
    navigateUp: () -> Unit,
    onDateSelectorClick: () -> Unit,
    closePicker: () -> Unit,
    onError: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        topBar = {
            GeneralNavBar(
                title = locationName,
                containerColor = backgroundColor,
                canNavigateBack = true,
                navigateUp = navigateUp,
                onTitleClick = openLocationSearch,
                overflowMenu = {
                    IconButton(onClick = onDateSelectorClick) {
                        // The calendar icon in the top bar fires the same onDateSelectorClick as
                        // the clock icon on the Success page.
                        Icon(
                            imageVector = Icons.Filled.DateRange,
                            contentDescription = "Date Selector"
                        )
                    }
                }
            )
        },
        modifier = modifier
    ) { scaffoldPadding ->
        when (viewState) {
            // The loading screen gets plain Modifier rather than the scaffold padding. It reads
            // its text through the loadingDialog function.
            TimeTravelUiState.Loading ->
                LoadingScreen(
                    dialog = loadingDialog,
                    textColor = MaterialTheme.colorScheme.onPrimary,
                    backgroundColor = backgroundColor,
                    modifier = Modifier
                )
            is TimeTravelUiState.Error -> {
                // The Error state launches the location search activity once when it enters
                // composition. An empty background box is drawn behind it.
                LaunchedEffect(Unit) {
                    // The effect is keyed on Unit, so it runs again only if the Error branch
                    // leaves composition and later comes back.
                    onError()
                }
                // The box is only as tall as its content and fills the width under the top bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(scaffoldPadding)
                        .background(backgroundColor)
                )
            }
            is TimeTravelUiState.Success -> {
                // The scenery pair is recomputed on each recomposition of this branch. Its first
                // value is used as a drawable resource id and its second as a tint colour on the
                // Success page.
                val data = viewState.data
                val sceneryPair = weatherScenery(data)
                // Arguments are passed by position to the Success overload below. The weather
                // effect is passed as a composable lambda, so it is drawn inside the summary box
                // rather than here.
                TimeTravelPage(
                    data,
                    backgroundColor,
                    sceneryPair,
                    data.weatherSummary,
                    { WeatherEffect(domainModel = data) },
                    hourData(data),
                    onCurrentClick,
                    onHourClick,
                    onDateSelectorClick,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(scaffoldPadding)
                )
            }
            is TimeTravelUiState.DateSelect -> {
                // Once closePicker clears the flag, this branch draws nothing until the view model
                // moves to another state.
                if (openDialog) {
                    // The effect is keyed on the state's date, so it runs again whenever the view
                    // model reports a different one. It copies the date into the picker only when
                    // the value is positive, so a null or the 0 fallback from the date-selector
                    // action leaves the picker's selection as it is.
                    LaunchedEffect(viewState.selectedDate) {
                        if (viewState.selectedDate != null && viewState.selectedDate > 0) {
                            datePickerState.selectedDateMillis = viewState.selectedDate
                        }
                    }
                    // The OK button passes the state's date as the opened millis.
                    // onPickerConfirmClick compares it with the picker selection to decide whether
                    // anything changed.
                    DatePickerDialog(
                        onDismissRequest = closePicker,
                        confirmButton = {
                            TextButton(
                                onClick = { onPickerConfirmClick(viewState.selectedDate) },
                                enabled = confirmEnabled
                            ) {
                                Text(text = "OK")
                            }
                        },
                        modifier = Modifier.padding(scaffoldPadding),
                        dismissButton = {
                            TextButton(onClick = onPickerDismissClick) {
                                Text(text = "Cancel")
                            }
                        },
                        colors = DatePickerDefaults.colors(),
                        content = {
                            DatePicker(state = datePickerState)
                        }
                    )
                }
            }
            else -> {

            }
        }
    }
}
/**
 * Lays out one Success day from values that are already computed, so it can be previewed or reused
 * without a view model.
 */
@Composable
fun TimeTravelPage(
    domainModel: DomainModel,
    backgroundColor: Color,
    weatherScenery: Pair<Int, Color>,
    weatherDialog: String,
    weatherEffect: @Composable () -> Unit,
    hourData: ImmutableList<HourColumnData>,
    onCurrentClick: () -> Unit,
    onHourClick: (Int, DomainModel) -> Unit,
    onDateSelectorClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // derivedStateOf here reads no state, so the formatter is built once and kept, much like a
    // plain remember. The pattern prints the full weekday name, the full month name, the day
    // without zero padding and a four-digit year, using the default locale.
    val dateFormatter by remember { derivedStateOf { DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy") } }
    // The items run in a fixed order: header, summary, divider, hourly conditions, then a closing
    // divider. Horizontal and bottom padding are applied inside the background, so the background
    // fills the padded area too.
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
    ) {
        item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.time_travel_header_text),
                    style = MaterialTheme.typography.displayLarge,
                    color = domainModel.textColor,
                    modifier = Modifier.padding(bottom = 32.dp, top = 8.dp),
                    textAlign = TextAlign.Center
                )
                Icon(
                    imageVector = Icons.Filled.AccessTime,
                    contentDescription = "Time Selector Icon",
                    tint = domainModel.textColor,
                    modifier = Modifier
                        .clickable {
                            // Tapping the clock icon fires the same action as the calendar icon in
                            // the top bar.
                            onDateSelectorClick()
                        }
                        .size(48.dp)
                )
                // The date is the travelled-to day (currently.date, the location's own calendar day),
                // read back as a UTC instant so no device zone can shift it.
                Text(
                    text = dateFormatter.format(
                        ZonedDateTime.ofInstant(
                            domainModel.currently.date.atStartOfDay().toInstant(ZoneOffset.UTC),
                            ZoneOffset.UTC
                        )
                    ),
                    style = MaterialTheme.typography.displayMedium,
                    color = domainModel.textColor
                )
            }
        }
        item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                Text(
                    text = "Summary",
                    style = MaterialTheme.typography.displayMedium,
                    color = domainModel.textColor
                )
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // A 100 dp circle sits behind the scenery icon in half-transparent scenery
                    // colour, raised 22 dp. Its negative zIndex keeps it beneath the icon row and
                    // the effect in this Box.
                    Box(
                        modifier = Modifier
                            .size(100.dp)
                            .offset(y = (-22).dp)
                            .clip(CircleShape)
                            .background(weatherScenery.second.copy(alpha = 0.5f))
                            .zIndex(-.1f)
                    )
                    // Tapping the icon or the summary text calls onCurrentClick.
                    Row(
                        modifier = Modifier.clickable { onCurrentClick() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Color.Unspecified leaves the drawable's own colours untinted.
                        Icon(
                            painter = painterResource(id = weatherScenery.first),
                            contentDescription = stringResource(id = R.string.temperature_icon),
                            modifier = Modifier.size(100.dp),
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.width(24.dp))
                        Text(
                            text = weatherDialog,
                            style = MaterialTheme.typography.displayLarge,
                            color = domainModel.textColor,
                            fontSize = 64.sp
                        )
                    }
                    // The effect is the Box's last child, so it draws over the icon and the
                    // summary text.
                    weatherEffect()
                }
            }
        }
        item {
            FiveDayForecastDivider()
        }
        item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                Text(
                    text = "Current Conditions",
                    style = MaterialTheme.typography.displayMedium,
                    color = domainModel.textColor
                )
                // The hour row is drawn only when the model has hourly entries. The column data is
                // computed by the caller either way.
                if(domainModel.hourly.data.isNotEmpty()) {

                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The row reports only an index, which is paired here with this page's
                        // model before being passed to onHourClick.
                        HourRowContent(
                            columnData = hourData,
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { onHourClick(it, domainModel) }
                        )
                    }
                }
            }
        }
        item {
            FiveDayForecastDivider()
        }
    }
}

/** Text colour of the time-travel page, which sits on the theme background. */
private val DomainModel.textColor: Color
    /**
     * The colour is the theme's onPrimary for every model, since the getter never reads its
     * receiver.
     */
    @Composable get() = MaterialTheme.colorScheme.onPrimary

@Composable
private fun WeatherEffect(domainModel: DomainModel) = TimeTravelPageWeatherEffect(domainModel)()

@Composable
private fun FiveDayForecastDivider() =
    Divider(thickness = 1.dp, color = MaterialTheme.colorScheme.onTertiary)

@Composable
private fun HourRowContent(columnData: ImmutableList<HourColumnData>, modifier: Modifier, onClick: (Int) -> Unit) =
    VerticalHourlyCard(onHourClick = onClick, hourData = columnData, modifier = modifier)
