/*
 * Declares the app's persistent settings store: readable and writable properties for units,
 * counters, timestamps, locations, membership and missions, plus helpers that save and read
 * forecasts. The observe functions return Flows for several of these values, so UI code can react
 * to changes instead of polling. PreferencesInitializer calls setup() when the app initializers
 * run. CarrotRepoImpl reads and writes liveDialogueTimestamp to limit live snark fetches.
 */
package com.fenteno.carrotweather.pref

import com.fenteno.carrotweather.models.CompletedMissions
import com.fenteno.carrotweather.models.LiveDialogueList
import com.fenteno.carrotweather.models.Location
import com.fenteno.carrotweather.models.Membership
import com.fenteno.carrotweather.models.SavedLocations
import com.fenteno.carrotweather.model.SecretLocation
import com.fenteno.carrotweather.model.TutorialIndex
import com.fenteno.carrotweather.models.domain.DomainModel

import kotlinx.coroutines.flow.Flow

interface CarrotPreferences {
    var units: String

    var apiCallCount: Int

    var timeTravelTime: Long

    var tutorialIndex: TutorialIndex

    var liveDialogue: LiveDialogueList

    /**
     * Epoch milliseconds of the last live snark fetch; CarrotRepoImpl skips fetching while this is
     * within the past hour.
     */
    var liveDialogueTimestamp: Long

    var savedLocations: SavedLocations

    var membership: Membership

    var completedMissions: CompletedMissions

    var lastLocation: Location

    var lastUpdateTime: Long

    var lastWeatherRequest: Long

    fun incrementApiCallCount()

    fun setup()

    /**
     * Nullable, unlike retrieveForecast, so callers must handle the case where no forecast has
     * been stored yet.
     */
    fun retrieveLastForecast(): DomainModel?

    fun saveLocations(jsonString: String)

    fun retrieveForecast(key: String): DomainModel

    fun saveForecast(domainModel: DomainModel)

    fun addCompletedMission(mission: SecretLocation)

    fun addLocation(location: Location)

    fun removeLocation(location: Location)

    /**
     * Each observer returns a Flow over one of the properties above, e.g. observeSavedLocations
     * for savedLocations.
     */
    fun observeSavedLocations(): Flow<SavedLocations>

    fun observeUnits(): Flow<String>

    fun observeTimeTravelTime(): Flow<Long>

    fun observeMembership(): Flow<Membership>

    fun observeCompletedMissions(): Flow<CompletedMissions>

    fun observeLastLocation(): Flow<Location>

    fun observeLastUpdateTime(): Flow<Long>

    fun observeLastWeatherRequest(): Flow<Long>
}
