/*
 * Builds the app's Compose navigation by wiring a bottom-sheet navigator, an animated nav
 * controller and a modal sheet layout inside CarrotTheme, then handing the controller to
 * AppNavigation. AppNavigation hosts an AnimatedNavHost whose transitions are chosen by comparing
 * the nearest enclosing nav graph of the outgoing and incoming destinations. One nested weather
 * graph is registered, and it always starts at the tutorial route, which either forwards straight
 * to main or shows the tutorial. Main and the other pages open routes built by Screen createRoute
 * calls with the same root, and detail pages return by popping the back stack. The view models
 * resolved once in AppNavigation are shared by every page that takes them.
 */
package com.fenteno.carrotweather.navigation.views

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.navigation
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.fenteno.carrotweather.alerts.views.AlertPage
import com.fenteno.carrotweather.current.views.CurrentDetailPage
import com.fenteno.carrotweather.daily.views.DailyPage
import com.fenteno.carrotweather.hourly.HourlyViewModel
import com.fenteno.carrotweather.hourly.views.HourlyPage
import com.fenteno.carrotweather.location.secret.views.SecretLocationPage
import com.fenteno.carrotweather.main.MainPage
import com.fenteno.carrotweather.main.MainViewModel
import com.fenteno.carrotweather.navigation.NavigationViewModel
import com.fenteno.carrotweather.navigation.screens.RootScreen
import com.fenteno.carrotweather.navigation.screens.Screen
import com.fenteno.carrotweather.timeTravel.EvenIndexPredicate
import com.fenteno.carrotweather.timeTravel.TimeTravelPage
import com.fenteno.carrotweather.tutorial.TutorialPage
import com.fenteno.carrotweather.ui.CarrotTheme

/**
 * Every destination change reports the controller's current route, or an empty string when there
 * is none, through onPageChange. The start route is always RootScreen.Weather.route here.
 */
@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalAnimationApi::class)
@Composable
fun CarrotNavHost(
    modifier: Modifier = Modifier,
    onPageChange: (page: String) -> Unit = { _ -> },
    debugStartDestination: String? = null,
) {
    // The MaterialTheme values read below are resolved inside CarrotTheme, so the sheet shape, the
    // colors and the system bar color all come from it.
    CarrotTheme {

        // we're using a bottom sheet nav host for main nav
        val bottomSheetNavigator = rememberBottomSheetNavigator()
        // The controller is created with the same bottom sheet navigator that is later passed to
        // ModalBottomSheetLayout, so sheet destinations and the layout work on one navigator
        // instance.
        val navController = rememberAnimatedNavController(bottomSheetNavigator)
        val systemUiController = rememberSystemUiController()

        // Read once so that the sheet background and the system bars use the same color.
        val backgroundColor = MaterialTheme.colorScheme.background

        // notify title of page changes if we need to
        navController.addOnDestinationChangedListener { controller, _, _ ->
            onPageChange(controller.currentDestination?.route ?: "")
        }

        // This is the nested weather graph's route, so starting here enters that graph's own start
        // destination, the tutorial route.
        val startRoute = RootScreen.Weather.route

        // host the app navigation inside the modal bottom sheet holder
        ModalBottomSheetLayout(
            bottomSheetNavigator = bottomSheetNavigator,
            modifier = modifier,
            sheetShape = MaterialTheme.shapes.large.copy(
                bottomStart = CornerSize(0.dp),
                bottomEnd = CornerSize(0.dp),
            ),
            sheetBackgroundColor = backgroundColor,
            sheetContentColor = MaterialTheme.colorScheme.onSurface,
            scrimColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.33f),
        ) {

            // Runs each time this sheet content composes, setting both the status and navigation
            // bars to the theme background.
            systemUiController.setSystemBarsColor(color = backgroundColor)
            // The controller passed here is the one built with the bottom sheet navigator above.
            AppNavigation(
                navController = navController,
                initialDestination = startRoute,
                modifier = modifier,
            )

        }

    }
}

/**
 * Compares the ids of the nearest enclosing nav graphs of both entries, so leaving one nested
 * graph for another only fades in. With only the weather graph registered, moving between its
 * pages, for example from tutorial to main, takes the else branch and fades in while sliding
 * toward the start edge.
 */
@OptIn(ExperimentalAnimationApi::class)
private fun AnimatedContentTransitionScope<*>.defaultEnterTransition(
    initial: NavBackStackEntry,
    target: NavBackStackEntry
): EnterTransition {
    val initialNavGraph = initial.destination.getHostNavGraph()
    val targetNavGraph = target.destination.getHostNavGraph()
    // If we're crossing nav graphs (bottom navigation graphs), we crossfade
    return if (initialNavGraph.id != targetNavGraph.id) {
        fadeIn()
    }
    // Otherwise we're in the same nav graph, we can imply a direction
    else {
        fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    }
}

/**
 * Mirrors defaultEnterTransition so that within one graph the outgoing page fades and slides
 * toward the start edge, in step with the incoming page.
 */
@OptIn(ExperimentalAnimationApi::class)
private fun AnimatedContentTransitionScope<*>.defaultExitTransition(
    initial: NavBackStackEntry,
    target: NavBackStackEntry
): ExitTransition {
    val initialNavGraph = initial.destination.getHostNavGraph()
    val targetNavGraph = target.destination.getHostNavGraph()
    // If we're crossing nav graphs (bottom navigation graphs), we crossfade
    return if (initialNavGraph.id != targetNavGraph.id) {
        fadeOut()
    }
    // Otherwise we're in the same nav graph, we can imply a direction
    else {
        fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    }
}

/**
 * Pop transitions do no graph check and always slide toward the end edge, the reverse of forward
 * navigation, so going back visibly moves the other way.
 */
@OptIn(ExperimentalAnimationApi::class)
private fun AnimatedContentTransitionScope<*>.defaultPopEnterTransition(): EnterTransition {
        return fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
}

/**
 * Reverse of the forward exit, sliding the popped page out toward the end edge as it fades.
 */
@OptIn(ExperimentalAnimationApi::class)
private fun AnimatedContentTransitionScope<*>.defaultPopExitTransition(): ExitTransition {
        return fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
}

/**
 * The hierarchy sequence begins with the destination itself and walks up its parents, so a graph
 * returns itself and a page returns its direct parent graph. first throws NoSuchElementException
 * when no NavGraph appears in the chain.
 */
private fun NavDestination.getHostNavGraph(): NavGraph {
    return hierarchy.first { it is NavGraph } as NavGraph
}

// this root nav graph is the top level nav graph, under global navigation
// it houses abstracted nav graphs
@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun AppNavigation(
    navController: NavHostController,
    initialDestination: String,
    modifier: Modifier = Modifier,
    navViewModel: NavigationViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(),
    hourlyViewModel: HourlyViewModel = hiltViewModel(),
) {

    // The transition lambdas run in the animated content scope, where initialState and targetState
    // are the leaving and arriving back stack entries passed to the helpers above.
    AnimatedNavHost(
        navController = navController,
        startDestination = initialDestination,
        modifier = modifier,
        enterTransition = { defaultEnterTransition(initialState, targetState) },
        exitTransition = { defaultExitTransition(initialState, targetState) },
        popEnterTransition = { defaultPopEnterTransition() },
        popExitTransition = { defaultPopExitTransition() }
    ) {

        // Every weather page is registered by this one call, using the view models resolved in the
        // parameters, so main, hourly and time travel pages share the same instances.
        addWeatherTopLevel(navController, navViewModel, mainViewModel, hourlyViewModel)

    }
}


/**
 * All routes in the nested graph are built from one root, so the strings used at registration
 * match those later passed to navigate.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalAnimationApi
private fun NavGraphBuilder.addWeatherTopLevel(
    navController: NavController,
    navViewModel: NavigationViewModel,
    mainViewModel: MainViewModel,
    hourlyViewModel: HourlyViewModel,
) {
    // this is our top level navigation tier for the weather section,
    // use the route to determine where to start based on if the tutorial has been completed.
    // remember the start route, so we can pop everything above
    val weatherTopLevelRoute = RootScreen.Weather
    // The graph's own route is the root's route, which is what CarrotNavHost uses as the start
    // route.
    val weatherTopLevelStartRoute = RootScreen.Weather.route

    // Entering this graph always lands on the tutorial route first, and that destination decides
    // whether to show the tutorial or forward to main.
    navigation(
        startDestination = Screen.Tutorial.createRoute(weatherTopLevelRoute),
        route = weatherTopLevelStartRoute,
    ) {

        // add tutorial fragment
        addTutorial(
            navController = navController,
            root = weatherTopLevelRoute,
            tutorialComplete = navViewModel.isTutorialComplete,
            markTutorialComplete = {
                navViewModel.markTutorialComplete()
            },
        )

        // add main fragment
        addMain(
            navController = navController,
            root = weatherTopLevelRoute,
            mainViewModel = mainViewModel,
            hourlyViewModel = hourlyViewModel,
        )

        // add current details fragment
        addCurrentDetails(
            navController = navController,
            root = weatherTopLevelRoute,
            mainViewModel = mainViewModel,
        )

        // add hourly fragment
        addHourlyDetails(
            navController = navController,
            root = weatherTopLevelRoute,
            hourlyViewModel = hourlyViewModel,
        )

        // add daily fragment
        addDailyDetails(
            navController = navController,
            root = weatherTopLevelRoute,
        )

        // add secret locations fragment
        addSecretLocation(
            navController = navController,
            root = weatherTopLevelRoute,
        )

        // add time travel fragment
        addTimeTravel(
            navController = navController,
            root = weatherTopLevelRoute,
            hourlyViewModel = hourlyViewModel,
        )

        // add alerts fragment
        addAlerts(
            navController = navController,
            root = weatherTopLevelRoute
        )

    }
}

/**
 * tutorialComplete is a plain Boolean taken when the graph is built, not observed, so the tutorial
 * destination branches on the value current at that time.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@OptIn(ExperimentalAnimationApi::class)
private fun NavGraphBuilder.addTutorial(
    navController: NavController,
    root: RootScreen,
    tutorialComplete: Boolean,
    markTutorialComplete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This route is the nested graph's startDestination, so it is the first entry created when the
    // graph is entered.
    composable(route = Screen.Tutorial.createRoute(root)) {
        if (tutorialComplete) {
            // LaunchedEffect keyed on Unit runs the navigation once when this entry enters
            // composition, rather than again on every recomposition.
            LaunchedEffect(Unit) {
                navController.navigate(Screen.Main.createRoute(root)) {
                    // Removing the tutorial entry inclusively means back from main does not return
                    // to the tutorial, which would only redirect again. For example, a stack of
                    // graph then tutorial becomes graph then main.
                    popUpTo(Screen.Tutorial.createRoute(root)) {
                        inclusive = true
                    }
                }
            }
        } else {
            // Completion is marked before navigating, and the tutorial entry is popped the same
            // way as the redirect above. A reset opens secret locations on top, leaving the
            // tutorial on the back stack.
            TutorialPage(
                onTutorialComplete = {
                    markTutorialComplete()
                    navController.navigate(Screen.Main.createRoute(root)) {
                        popUpTo(Screen.Tutorial.createRoute(root)) {
                            inclusive = true
                        }
                    }
                },
                onResetTutorial = {
                    navController.navigate(route = Screen.SecretLocations.createRoute(root))
                },
                modifier = modifier,
            )
        }
    }
}

/**
 * Each navigation callback builds its route from the same root. The tapped position is passed as
 * the index argument for the hourly and daily routes, while location search and radar launch
 * actions instead of navigating.
 */
@ExperimentalAnimationApi
private fun NavGraphBuilder.addMain(
    navController: NavController,
    root: RootScreen,
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
    hourlyViewModel: HourlyViewModel
) {
    composable(route = Screen.Main.createRoute(root)) {
        // Captured during composition because the click callbacks run later, outside composition,
        // where LocalContext cannot be read.
        val context = LocalContext.current
        MainPage(
            mainViewModel = mainViewModel,
            hourlyViewModel = hourlyViewModel,
            openLocationSearch = {
                OpenLocationSearchAction(context)()
            },
            onCurrentClick = {
                navController.navigate(Screen.CurrentDetails.createRoute(root))
            },
            onHourClick = { position ->
                navController.navigate(route = Screen.HourlyDetails.createRoute(root, position))
            },
            onDayClick = { position ->
                navController.navigate(route = Screen.DailyDetails.createRoute(root, position))
            },
            onAlertClick = {
                navController.navigate(route = Screen.Alerts.createRoute(root))
            },
            onTimeTravelClick = {
                navController.navigate(route = Screen.TimeTravel.createRoute(root, day = null))
            },
            onSecretLocationsClick = {
                navController.navigate(route = Screen.SecretLocations.createRoute(root))
            },
            onRadarClick = {
                OpenRadarAction(context)()
            },
            modifier = modifier,
        )
    }
}

/**
 * Shows the shared mainViewModel's currentObservations, and navigateUp pops this entry to return
 * to the caller.
 */
@ExperimentalAnimationApi
private fun NavGraphBuilder.addCurrentDetails(
    navController: NavController,
    root: RootScreen,
    mainViewModel: MainViewModel
) {
    composable(route = Screen.CurrentDetails.createRoute(root)) {
        CurrentDetailPage(
            observationList = mainViewModel.currentObservations,
            navigateUp = {
                navController.popBackStack()
            }
        )
    }
}

@ExperimentalAnimationApi
private fun NavGraphBuilder.addHourlyDetails(
    navController: NavController,
    root: RootScreen,
    hourlyViewModel: HourlyViewModel
) {
    // index is a required Int and model a nullable String, which the navigate calls from main
    // (index only) and from time travel (index and model) fill in.
    composable(
        route = Screen.HourlyDetails.createRoute(root),
        // here we are adding the optional model argument, since we need all the data from the model
        arguments = listOf(
            navArgument("index") { type = NavType.IntType },
            navArgument("model") { type = NavType.StringType; nullable = true }
        )
    ) { backStackEntry ->

        // this hourly column might be for a specific weather model
        // by default use the standard forecast which gives us data across all models
        val index = backStackEntry.arguments!!.getInt("index")

        // Bundle.getString with a default returns "" when model is absent or null, as when opened
        // from main, so getDomainFromString always receives a non-null string.
        val modelArg = backStackEntry.arguments!!.getString("model", "")
        val domain = hourlyViewModel.getDomainFromString(modelArg)

        // When a domain is resolved, as when a model came from time travel, the columns are
        // restricted to that domain with 24 and EvenIndexPredicate. Otherwise the default column
        // data across models is used.
        val columns = if (domain != null) {
            hourlyViewModel.getColumnData(
                domain,
                24,
                EvenIndexPredicate
            )
        } else {
            hourlyViewModel.getColumnData()
        }

        // The index argument becomes the page the hourly pager opens on.
        HourlyPage(
            initialPageIndex = index,
            hourColumnData = columns,
            navigateUp = {
                navController.popBackStack()
            }
        )

    }

}

@ExperimentalAnimationApi
private fun NavGraphBuilder.addDailyDetails(
    navController: NavController,
    root: RootScreen,
) {
    // Only an index argument is declared here, so daily routes carry no model.
    composable(
        route = Screen.DailyDetails.createRoute(root),
        arguments = listOf(navArgument("index") {
            type = NavType.IntType
        })
    ) { backStackEntry ->
        val index = backStackEntry.arguments!!.getInt("index")
        // Only the index and a back callback are passed, so the daily page gets its data without a
        // view model from this host.
        DailyPage(
            initialPageIndex = index,
            navigateUp = {
                navController.popBackStack()
            }
        )
    }
}

@ExperimentalAnimationApi
private fun NavGraphBuilder.addSecretLocation(
    navController: NavController,
    root: RootScreen,
) {
    // Reached from main and from the tutorial's reset callback. Ad and link taps launch actions
    // with the captured context and do not navigate.
    composable(route = Screen.SecretLocations.createRoute(root)) {
        val context = LocalContext.current
        SecretLocationPage(
            navigateUp = {
                navController.popBackStack()
            },
            onAdClick = {
                OpenPremiumAction(context)()
            },
            onLinkClick = { url ->
                ViewUriAction(context)(url)
            },
        )
    }
}

@ExperimentalAnimationApi
private fun NavGraphBuilder.addTimeTravel(
    navController: NavController,
    root: RootScreen,
    hourlyViewModel: HourlyViewModel,
) {
    // Registered with day set to null, which matches the route main navigates to, so both strings
    // resolve to this destination.
    composable(route = Screen.TimeTravel.createRoute(root, day = null)) {
        val context = LocalContext.current
        TimeTravelPage(
            onCurrentClick = {},
            onHourClick = { index, model ->
                navController.navigate(route = Screen.HourlyDetails.createRoute(root, index, hourlyViewModel.getJsonDomain(model)))
            },
            navigateUp = {
                navController.popBackStack()
            },
            openLocationSearch = {
                OpenLocationSearchAction(context)()
            },
            hourlyViewModel = hourlyViewModel,
        )
    }
}

@ExperimentalAnimationApi
private fun NavGraphBuilder.addAlerts(
    navController: NavController,
    root: RootScreen
) {
    // Opened only from main's alert click, and its navigate-up callback pops it to return there.
    composable(route = Screen.Alerts.createRoute(root)) {
        val context = LocalContext.current

        AlertPage(
            navigateUp = {
                // this should pop it off of the top of the back stack
                navController.popBackStack()
            },
            onAdClick = {
                OpenPremiumAction(context)()
            }
        )
    }
}
