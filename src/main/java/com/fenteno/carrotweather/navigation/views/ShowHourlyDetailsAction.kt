/*
 * Navigates to hourly details for a chosen hour, passing both the index and the whole domain model
 * inside the route.
 */
package com.fenteno.carrotweather.navigation.views

import androidx.navigation.NavController
import com.fenteno.carrotweather.hourly.HourlyViewModel
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.navigation.screens.RootScreen
import com.fenteno.carrotweather.navigation.screens.Screen

class ShowHourlyDetailsAction(
    private val navController: NavController,
    private val root: RootScreen,
    private val hourlyViewModel: HourlyViewModel
) : (Int, DomainModel) -> Unit {
    override fun invoke(index: Int, domainModel: DomainModel) {
        // HourlyViewModel turns the model into a JSON string so it can be embedded in the route
        // alongside the index.
        navController.navigate(
            Screen.HourlyDetails.createRoute(
                root,
                index,
                hourlyViewModel.getJsonDomain(domainModel)
            )
        )
    }
}
