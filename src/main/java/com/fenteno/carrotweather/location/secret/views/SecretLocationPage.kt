/*
 * A treasure-hunt map screen where the player holds a finger on a map to scan that spot for a
 * hidden location. The stateful SecretLocationPage binds the view model's data and actions into
 * lambdas and hands them to the stateless overload. That overload lays out the nav bar, ad banner
 * and InternalMapPage. InternalMapPage owns the UI state: a gesture start begins a scan, any
 * movement cancels it, and when ScanAnimation ends, checkSignalStrength reports back through one
 * of three callbacks. New players first pass through IntroDialogs, which are chained through
 * shared flags and delay the caller's onMapLoaded until the last dialog is dismissed.
 */
package com.fenteno.carrotweather.location.secret.views

import android.graphics.Point
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.fenteno.carrotweather.ads.AdBanner
import com.fenteno.carrotweather.core.util.isNotNullOrBlank
import com.fenteno.carrotweather.location.secret.R
import com.fenteno.carrotweather.location.secret.SecretLocationViewModel
import com.fenteno.carrotweather.model.SecretLocation
import com.fenteno.carrotweather.ui.components.CarrotDialog
import com.fenteno.carrotweather.ui.components.GeneralNavBar
import com.fenteno.carrotweather.ui.extensions.detectTransformGestures
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.log2

/**
 * Stateless screen that takes all data and actions as parameters, which keeps it free of the view
 * model. The title shows completed and total mission counts.
 */
@Composable
fun SecretLocationPage(
    backgroundColor: Color,
    adDrawable: Int,
    nextMission: SecretLocation?,
    hintText: () -> Pair<String, String>,
    completedMissions: ImmutableList<SecretLocation>,
    totalMissions: ImmutableList<SecretLocation>,
    checkSignalStrength: (LatLng, CameraPositionState, (String, Int) -> Unit, () -> Unit, (String) -> Unit) -> Unit,
    playSound: (Int, Boolean) -> Unit,
    onSpeak: (String) -> Unit,
    stopSound: () -> Unit,
    modifier: Modifier = Modifier,
    onMapLoaded: () -> Unit = {},
    isMember: () -> Boolean = { false },
    navigateUp: () -> Unit = {},
    onAdClick: () -> Unit = {},
    onLinkClick: (String) -> Unit = {},
) {
    // Height of the ad banner, measured once it has been laid out
    val adBannerHeight = remember { mutableIntStateOf(0) }
    // The ad banner's height is measured here in the bottom bar and passed to the map page. It
    // reads 0 until the banner has been laid out.
    Scaffold(
        modifier = modifier,
        topBar = {
            GeneralNavBar(
                stringResource(
                    R.string.secret_location_title,
                    completedMissions.size,
                    totalMissions.size
                ),
                containerColor = backgroundColor,
                modifier = Modifier,
                canNavigateBack = true,
                navigateUp = navigateUp,
            )
        },
        bottomBar = {
            AdBanner(
                isMember = isMember,
                onClick = onAdClick,
                drawable = adDrawable,
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // Writing this state recomposes the content slot, so InternalMapPage gets
                        // the new height once layout runs.
                        adBannerHeight.intValue = it.size.height
                    },
            )
        },
        content = { paddingValues ->
            InternalMapPage(
                nextMission = nextMission,
                adBannerHeight = adBannerHeight.intValue,
                hintText = hintText,
                completedMissions = completedMissions,
                totalMissions = totalMissions,
                checkSignalStrength = checkSignalStrength,
                playSound = playSound,
                stopSound = stopSound,
                onSpeak = onSpeak,
                onMapLoaded = onMapLoaded,
                onLinkClick = onLinkClick,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            )
        }
    )
}

/**
 * Walks a new player through three dialogs in a fixed order. Each dismiss hides its own dialog and
 * raises the next one's flag, so only one dialog shows at a time.
 */
@Composable
private fun IntroDialogs(
    completedMissions: ImmutableList<SecretLocation>,
    showHintContainer: () -> Unit,
    showTapHint: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // The first dialog starts visible only when no missions are completed at the first
    // composition. Because remember keeps that value, the first dialog is not raised again if
    // missions are completed later.
    val showMessage1 = remember { mutableStateOf(completedMissions.isEmpty()) }
    val showMessage2 = remember { mutableStateOf(false) }
    val showMessage3 = remember { mutableStateOf(false) }

    if (showMessage1.value) {
        CarrotDialog(
            body =
            "I've hidden a trove of secret locations across the globe.\n\n" +
                    "Can you solve my clues to track them all down?",
            dismissButtonText = "Probably Not",
            onDismiss = {
                coroutineScope.launch {
                    // The current flag is cleared before the next one is set, so both dialogs are
                    // never requested together.
                    showMessage1.value = false
                    showMessage2.value = true
                }
            }
        )
    }
    if (showMessage2.value) {
        CarrotDialog(
            body = "You're right. So I'll make the first one easy for your cottage cheese brain.\n\n" +
                    "Just locate the official residence of the president of the United States of America.",
            dismissButtonText = "Umm...",
            onDismiss = {
                coroutineScope.launch {
                    // The hint container appears behind the third dialog, so the clue row is
                    // already visible when the player reads how to search.
                    showHintContainer()
                    showMessage2.value = false
                    showMessage3.value = true
                }
            }
        )
    }
    if (showMessage3.value) {
        CarrotDialog(
            body = "Are you really that bad at geography?\n\n" +
                    "Zoom in on the east coast of the U.S., find Washington D.C., then hold your " +
                    "fat finger down on the screen to search an area of the map for the president's house.",
            dismissButtonText = "Okay!",
            onDismiss = {
                coroutineScope.launch {
                    // The caller's showTapHint also clears showIntroMessage, which removes
                    // IntroDialogs from the composition, so all three flags are discarded with it.
                    showMessage3.value = false
                    showTapHint()
                }
            }
        )
    }
}

/**
 * Stateful entry point that reads from the Hilt view model and passes everything to the stateless
 * overload.
 */
@Composable
fun SecretLocationPage(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit = {},
    onAdClick: () -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    viewModel: SecretLocationViewModel = hiltViewModel(),
) {
    val backgroundColor = MaterialTheme.colorScheme.background
    // The context is captured here so the lambdas below can pass it to view model calls that need
    // it for sound and signal checks.
    val ctx = LocalContext.current
    // completedMissions is copied into a persistent list on each recomposition to satisfy the
    // ImmutableList parameter. hintText stays a lambda, so the view model is read only when the
    // hint row calls it. The map-loaded callback goes to showIntroMessage, which InternalMapPage
    // defers for new players until the intro ends.
    SecretLocationPage(
        backgroundColor = backgroundColor,
        adDrawable = viewModel.getAdDrawable(),
        nextMission = viewModel.nextMission,
        hintText = { viewModel.getHintBoxText() },
        completedMissions = viewModel.completedMissions.missions.toPersistentList(),
        totalMissions = viewModel.totalMissions,
        checkSignalStrength = { latLng, cameraPosition, onSignalFound, onSecretFound, onNoResult ->
            viewModel.checkSignalStrength(ctx, latLng, cameraPosition, onSignalFound, onSecretFound, onNoResult)
        },
        playSound = { soundResId, loop -> viewModel.playSoundEffects(ctx, soundResId, loop) },
        onSpeak = viewModel::speak,
        stopSound = viewModel::stopSoundEffects,
        modifier = modifier,
        onMapLoaded = viewModel::showIntroMessage,
        isMember = { viewModel.isMember },
        navigateUp = navigateUp,
        onAdClick = onAdClick,
        onLinkClick = onLinkClick,
    )
}

/**
 * Holds all of the map screen's UI state and wires gestures, the scan animation and the
 * signal-check callbacks together.
 */
@Composable
private fun InternalMapPage(
    nextMission: SecretLocation?,
    adBannerHeight: Int,
    hintText: () -> Pair<String, String>,
    completedMissions: ImmutableList<SecretLocation>,
    totalMissions: ImmutableList<SecretLocation>,
    checkSignalStrength: (LatLng, CameraPositionState, (String, Int) -> Unit, () -> Unit, (String) -> Unit) -> Unit,
    playSound: (Int, Boolean) -> Unit,
    stopSound: () -> Unit,
    onSpeak: (String) -> Unit,
    onMapLoaded: () -> Unit,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The container's pixel size is used to clamp the pinch focus point to the visible area.
    val mapHeight = remember { mutableIntStateOf(0) }
    val mapWidth = remember { mutableIntStateOf(0) }
    // The camera starts at this fixed target at zoom level 4. It is also the scan point until a
    // gesture sets one.
    val initialMapTarget = LatLng(37.5, -85.0)
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(initialMapTarget, 4f)
    }
    // Map height minus the ad banner height, passed to ScanAnimation. For example, a 1800 px map
    // with a 150 px banner gives 1650.
    val mapHeightAdjustment = remember { mutableFloatStateOf(0f) }
    val mapMovementX = remember { mutableFloatStateOf(0f) }
    val mapMovementY = remember { mutableFloatStateOf(0f) }
    // Map coordinate under the finger where the last gesture began. It is the point sent to
    // checkSignalStrength when a scan ends.
    val gestureLocation = remember { mutableStateOf(initialMapTarget) }
    val alertMessage = remember { mutableStateOf("") }
    val mapIsLoaded = remember { mutableStateOf(false) }
    val showIntroMessage = remember { mutableStateOf(false) }
    val showHintContainer = remember { mutableStateOf(false) }
    val showTapHint = remember { mutableStateOf(false) }
    val showSignalStrength = remember { mutableStateOf(false) }
    val signalStrengthIcon = remember { mutableIntStateOf(R.drawable.ic_secret_signal_0) }
    val signalStrengthDescription = remember { mutableStateOf("NO SIGNAL") }
    val showSecretInfo = remember { mutableStateOf(false) }
    // True while a scan runs. It drives ScanAnimation and turns off the map's own scroll gestures.
    val scanning = remember { mutableStateOf(false) }
    // Starts on nextMission but is cleared by any map tap, so the info window only shows after a
    // marker tap or a found secret.
    val selectedSecretLocation = remember { mutableStateOf<SecretLocation?>(nextMission) }
    val mapProperties = remember { mutableStateOf(MapProperties(mapType = MapType.NORMAL)) }
    val scope = rememberCoroutineScope()
    // Holds the coroutine launched at gesture start so stopAnimations can cancel it.
    val animationJob: MutableState<Job?> = remember { mutableStateOf(null) }

    // Any non-blank message, such as one from a failed signal check, opens a dialog. Dismissing it
    // resets the message to empty, which closes the dialog.
    if (alertMessage.value.isNotNullOrBlank()) {
        CarrotDialog(
            body = alertMessage.value,
            onDismiss = { alertMessage.value = "" },
        )
    }

    // Gestures are handled on this container instead of through the map's own handlers. With
    // PointerEventPass.Initial this handler sees each pointer event before the map inside it.
    Box(
        modifier = modifier.onGloballyPositioned {
            mapHeight.intValue = it.size.height
            mapWidth.intValue = it.size.width
        }.pointerInput(Unit) {
            // A gesture start begins a scan at the touched point. Any pan or zoom cancels the scan
            // and moves the camera by hand. Ending the gesture stops the scan but leaves a shown
            // signal reading visible.
            detectTransformGestures(
                pass = PointerEventPass.Initial,
                onGestureStart = { change ->
                    mapMovementX.floatValue = change.position.x
                    mapMovementY.floatValue = change.position.y
                    cameraPositionState.projection
                        ?.fromScreenLocation(
                            Point(mapMovementX.floatValue.toInt(), mapMovementY.floatValue.toInt())
                        )
                        ?.let { gestureLocation.value = it }
                    animationJob.value = scope.launch {
                        // Setting scanning starts ScanAnimation, and the scan sound loops because
                        // the second argument is true.
                        scanning.value = true
                        playSound(R.raw.secret_scan, true)
                    }
                },
                onGesture = { centroid, pan, zoom, _, _ ->
                    stopAnimations(
                        stopSound,
                        animationJob,
                        scanning,
                        showSignalStrength,
                        hideSignalStrength = true,
                    )
                    val focus = Point(
                        centroid.x.toInt().coerceIn(0, mapWidth.intValue),
                        centroid.y.toInt().coerceIn(0, mapHeight.intValue),
                    )
                    cameraPositionState.move(CameraUpdateFactory.scrollBy(-pan.x, -pan.y))
                    cameraPositionState.move(CameraUpdateFactory.zoomBy(log2(zoom), focus))
                },
                onGestureEnd = {
                    stopAnimations(
                        stopSound,
                        animationJob,
                        scanning,
                        showSignalStrength,
                    )
                },
            )
        }
    ) {
        // The map fills the container, and its size feeds the height adjustment for the scan
        // overlay.
        GoogleMap(
            modifier = Modifier
                .matchParentSize()
                .onSizeChanged { size ->
                    mapHeightAdjustment.floatValue = size.height.toFloat() - adBannerHeight
                },
            cameraPositionState = cameraPositionState,
            properties = mapProperties.value,
            uiSettings = MapUiSettings(
                mapToolbarEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = !scanning.value,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
            ),
            onMapClick = {
                if (completedMissions.isEmpty() && !showIntroMessage.value) {
                    // Before any mission is completed, tapping the map after the intro replays the
                    // tap hint.
                    showTapHint.value = true
                }
                showSecretInfo.value = false
                selectedSecretLocation.value = null
            },
            onMapLoaded = {
                mapIsLoaded.value = true
                if (completedMissions.isEmpty()) {
                    // New players get the intro dialogs first, and the caller's onMapLoaded runs
                    // only when they finish.
                    showIntroMessage.value = true
                } else {
                    // Returning players skip the intro, so the hint row and the caller's callback
                    // are triggered right away.
                    showHintContainer.value = true
                    onMapLoaded()
                }
            }
        ) {
            // Each completed mission gets a marker. Three specific titles are shown with fixed
            // snippet text, and any other title is shown as it is.
            completedMissions.forEach { secretLocation ->
                val snippet = when (secretLocation.title) {
                    "Cocytus" -> "Gateway to Hell"
                    "Swan" -> "Gateway to The Island"
                    "Apollo" -> "Gateway to The Moon"
                    else -> secretLocation.title
                }
                // Returning false from onClick lets the map run its default marker behaviour as
                // well as opening the info panel.
                Marker(
                    state = MarkerState(
                        LatLng(
                            secretLocation.latitude,
                            secretLocation.longitude,
                        )
                    ),
                    title = snippet,
                    onClick = {
                        selectedSecretLocation.value = secretLocation
                        showSecretInfo.value = true
                        false
                    },
                )
            }
        }
        // When the scan animation finishes, the scan state and sound are cleared and the stored
        // gesture point is checked. The outcome arrives through exactly one of the three
        // callbacks: signal reading, secret found or message.
        ScanAnimation(
            shouldAnimate = scanning.value,
            mapHeightAdjustment = mapHeightAdjustment.floatValue,
            onAnimationEnd = {
                scanning.value = false
                stopSound()
                checkSignalStrength(
                    gestureLocation.value,
                    cameraPositionState,
                    { description, image ->
                        signalStrengthDescription.value = description
                        // The icon and text are set before the flag, so the indicator never
                        // appears with the previous reading.
                        signalStrengthIcon.intValue = image
                        showSignalStrength.value = true
                    },
                    {
                        // A found secret shows nextMission as it was at this composition in the
                        // info window.
                        selectedSecretLocation.value = nextMission
                        showSecretInfo.value = true
                    },
                    { message -> alertMessage.value = message },
                )
            }
        )
        // The bottom overlay stacks the map type toggle above either the hint row or the info
        // window.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the map type is changed on a copy of the properties, so other map properties
            // stay as they are.
            MapTypeToggle(
                properties = mapProperties.value,
                onTypeToggle = {
                    mapProperties.value = mapProperties.value.copy(mapType = it)
                },
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 12.dp, bottom = 12.dp)
            )
            // The hint row shows only while no secret info is open and the hint container has been
            // enabled. Otherwise the same slot holds the info window, crossfading between the two.
            AnimatedContent(
                targetState = !showSecretInfo.value && showHintContainer.value,
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                },
                label = "hint_animation",
            ) { shouldShow ->
                if (shouldShow) {
                    HintRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(5.dp),
                        hintText = hintText,
                        onHintClick = onSpeak,
                        targetLocation = nextMission,
                    )
                } else {
                    val selectedMission = selectedSecretLocation.value
                    // The info window also needs a selection, so after a map tap clears it this
                    // slot stays empty.
                    if (showSecretInfo.value && selectedMission != null) {
                        SecretInfoWindow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp),
                            secretLocation = selectedMission,
                            onLinkClick = onLinkClick,
                        )
                    }
                }
            }
        }
        // Signal reading shown in the centre. Its callback toggles the flag, so each call flips
        // visibility.
        SignalStrength(
            shouldShow = { showSignalStrength.value },
            signalDrawable = signalStrengthIcon.intValue,
            callback = { showSignalStrength.value = !showSignalStrength.value },
            modifier = Modifier.align(Alignment.Center),
            signalText = signalStrengthDescription.value,
        )
        // The same component is reused to show the tap-hint image. Its callback only clears the
        // flag, so it can hide the hint but never show it.
        SignalStrength(
            shouldShow = { showTapHint.value },
            signalDrawable = R.drawable.secret_tap_hint,
            callback = { showTapHint.value = false },
            alpha = .9f,
            modifier = Modifier.align(Alignment.Center),
            fadeInDuration = 500,
            fadeOutDuration = 300,
            callbackDelay = 7_500L,
        )
        // A full-screen overlay covers the map until it reports loaded. It appears with no enter
        // transition and fades out.
        AnimatedVisibility(
            visible = !mapIsLoaded.value,
            modifier = Modifier.fillMaxSize(),
            enter = EnterTransition.None,
            exit = fadeOut(),
        ) {
            Image(
                painter = painterResource(R.drawable.reveal_overlay),
                contentDescription = "radar overlay",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize(),
            )
        }

        // Both checks are needed because showIntroMessage is also cleared by the last dialog's
        // callback. This removes IntroDialogs after the intro finishes.
        if (showIntroMessage.value && completedMissions.isEmpty()) {
            IntroDialogs(
                completedMissions = completedMissions,
                showHintContainer = { showHintContainer.value = true },
                showTapHint = { showTapHint.value = true; showIntroMessage.value = false; onMapLoaded() },
            )
        }
    }
}

/**
 * Shared by the gesture-move and gesture-end handlers. Only the move path passes
 * hideSignalStrength, so a new drag also clears an old reading.
 */
internal fun stopAnimations(
    onStop: () -> Unit,
    animationJob: MutableState<Job?>,
    scanning: MutableState<Boolean>,
    showSignalStrength: MutableState<Boolean>,
    hideSignalStrength: Boolean = false,
) {
    // Clearing scanning first stops ScanAnimation and re-enables map scrolling before the sound is
    // stopped.
    scanning.value = false
    onStop()
    // Cancels the coroutine that begins the scan if it has not run yet.
    animationJob.value?.cancel()
    if (hideSignalStrength) showSignalStrength.value = false
}
