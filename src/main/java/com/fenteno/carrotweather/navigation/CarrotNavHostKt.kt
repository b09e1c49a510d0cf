/*
 * Builds the app's two-route navigation graph, tutorial and main, inside the app theme. Whether
 * the tutorial was finished is read once from the view model and decides if the tutorial route
 * forwards straight to main. Finishing the tutorial records completion and swaps tutorial for
 * main; main's debug action resets the tutorial and swaps back.
 */
package com.fenteno.carrotweather.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.fenteno.carrotweather.main.MainPage
import com.fenteno.carrotweather.tutorial.TutorialPage
import com.fenteno.carrotweather.ui.CarrotTheme

@Composable
fun CarrotNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    startDestination: String = CarrotNavHost.PAGE_TUTORIAL,
    viewModel: NavigationViewModel = hiltViewModel<NavigationViewModel>()
) {
    CarrotTheme {
        // Cached by remember, so later markTutorialComplete or restartTutorial calls leave this
        // value unchanged while the composable stays composed.
        val tutorialComplete = remember { viewModel.isTutorialComplete() }
        NavHost(navController, startDestination, modifier) {
            composable(CarrotNavHost.PAGE_TUTORIAL) {
                // A finished tutorial is skipped and replaced by the main page
                if (tutorialComplete) {
                    // Popping tutorial inclusively first leaves main without tutorial beneath it,
                    // so back does not return there.
                    navController.popBackStack(CarrotNavHost.PAGE_TUTORIAL, true)
                    navController.navigate(CarrotNavHost.PAGE_MAIN)
                } else {
                    TutorialPage(
                        onDone = {
                            viewModel.markTutorialComplete()
                            navController.popBackStack(CarrotNavHost.PAGE_TUTORIAL, true)
                            navController.navigate(CarrotNavHost.PAGE_MAIN) {
                                // Keeps a second main entry from stacking if main is already on
                                // top.
                                launchSingleTop = true
                            }
                        },
                        onDebug = {
                            navController.navigate(CarrotNavHost.PAGE_TUTORIAL)
                        }
                    )
                }
            }

            composable(CarrotNavHost.PAGE_MAIN) {
                MainPage(
                    onDebug = {
                        viewModel.restartTutorial()
                        navController.popBackStack(CarrotNavHost.PAGE_MAIN, true)
                        navController.navigate(CarrotNavHost.PAGE_TUTORIAL)
                    }
                )
            }

        }
    }
}
