/*
 * Persists app settings and cached objects in one injected SharedPreferences: numbers and strings
 * are stored directly, and objects are stored as Gson JSON through getValue and putValue. Each
 * observable setting pairs a property with a flow from createPreferenceFlow, which filters a
 * shared stream of changed keys. That stream is fed only by the change listener, so setup() must
 * be called before observers see later writes; until then they get just the value read at
 * collection. Forecasts are cached under keys taken from each model rather than under fixed
 * constants.
 */
package com.fenteno.carrotweather.pref

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.models.CompletedMissions
import com.fenteno.carrotweather.models.LiveDialogueList
import com.fenteno.carrotweather.models.Location
import com.fenteno.carrotweather.models.Membership
import com.fenteno.carrotweather.models.SavedLocations
import com.fenteno.carrotweather.model.SecretLocation
import com.fenteno.carrotweather.model.TutorialIndex
import com.fenteno.carrotweather.models.getIndex
import com.fenteno.carrotweather.models.getTutorialIndexFromInt
import com.fenteno.carrotweather.models.domain.DomainModel
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The concrete implementation of [CarrotPreferences], backed by the injected shared preference instance.
 * Changed preference keys are re-emitted through a shared flow so that observers receive updated values.
 */
class CarrotPreferencesImpl @Inject constructor(
    @Named("app") private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val logger: Logger
) : CarrotPreferences {


    /**
     * Returns UNIT_DEFAULT until a value has been written under KEY_UNITS.
     */
    override var units: String
    set(value) = sharedPreferences.edit {
        putString(KEY_UNITS, value)
    }

    get() = sharedPreferences.getString(KEY_UNITS, UNIT_DEFAULT)!!

    /**
     * Emits the stored units once at collection, then again after each write to KEY_UNITS that
     * yields a different string.
     */
    override fun observeUnits(): Flow<String> = createPreferenceFlow(KEY_UNITS) {
        units
    }

    /**
     * Falls back to a new Location() when the key is missing, blank or fails to parse.
     */
    override var lastLocation: Location
    get() =
        getValue(KEY_LAST_LOCATION, Location::class.java, Location())

    set(value) {
        // Reading lastLocation here deserialises the stored value before it is replaced, so the
        // log shows the previous location.
        logger.d("Setting the new last location $value, old last location ${lastLocation}")
        putValue(KEY_LAST_LOCATION, Location::class.java, value)
    }

    override fun observeLastLocation(): Flow<Location> = createPreferenceFlow(KEY_LAST_LOCATION) {
        lastLocation
    }

    /**
     * Duplicates are detected by locationName alone, so a location whose name is already saved is
     * ignored even if its other fields differ.
     */
    override fun addLocation(location: Location) {
        val current = savedLocations
        val contains = current.data.any { it.locationName == location.locationName }
        if (contains) return

        logger.d("Saving new location = $location")
        val dataList = current.data.toMutableList().apply {
            add(location)
        }

        // current is a fresh object deserialised by the getter, so changing its data touches no
        // shared instance until it is written back on the next line.
        current.data = dataList.toList()
        savedLocations = current
    }

    /**
     * List.remove drops only the first element equal to location by its equals; if none matches,
     * the unchanged list is written back.
     */
    override fun removeLocation(location: Location) {
        val current = savedLocations
        val dataList = current.data.toMutableList().apply {
            remove(location)
        }

        current.data = dataList.toList()
        savedLocations = current
    }

    /**
     * Membership is tested with the mission's equals, and the setter receives a new
     * CompletedMissions wrapping the extended list.
     */
    override fun addCompletedMission(mission: SecretLocation) {
        val current = completedMissions
        if (current.missions.contains(mission)) return

        logger.d("Saving new completed mission = $mission")
        val completed = current.missions.toMutableList().apply {
            add(mission)
        }
        completedMissions = CompletedMissions(completed)
    }

    /**
     * When nothing is stored, the getter parses DUMMY_SAVED_LOCATIONS, so the first read yields
     * the four bundled cities. Unlike getValue, this path has no try/catch, so a parse error
     * reaches the caller.
     */
    override var savedLocations: SavedLocations
    get() = gson.fromJson(
        sharedPreferences.getString(KEY_SAVED_LOCATIONS, DUMMY_SAVED_LOCATIONS),
        SavedLocations::class.java
    )


    set(value) =
        putValue(KEY_SAVED_LOCATIONS, SavedLocations::class.java, value)

    override fun observeSavedLocations(): Flow<SavedLocations> = createPreferenceFlow(
        KEY_SAVED_LOCATIONS
    ) { savedLocations }

    /**
     * Stores the string as given; later reads pass it to Gson as SavedLocations, so it must have
     * that shape.
     */
    override fun saveLocations(jsonString: String) = sharedPreferences.edit {
        putString(KEY_SAVED_LOCATIONS, jsonString)
    }

    override var completedMissions: CompletedMissions
    get() = getValue(
        KEY_COMPLETED_MISSIONS, CompletedMissions::class.java, CompletedMissions()
    )

    set(value) =
        putValue(KEY_COMPLETED_MISSIONS, CompletedMissions::class.java, value)

    override fun observeCompletedMissions(): Flow<CompletedMissions> = createPreferenceFlow(
        KEY_COMPLETED_MISSIONS
    ) {
        completedMissions
    }

    /**
     * Reads as Long.MIN_VALUE until written, so a stored 0 stays distinguishable from an unset
     * value.
     */
    override var timeTravelTime: Long
    get() = sharedPreferences.getLong(
        KEY_TIME_TRAVEL_TIME, Long.MIN_VALUE
    )

    set(value) = sharedPreferences.edit {
        putLong(KEY_TIME_TRAVEL_TIME, value)
    }

    override fun observeTimeTravelTime(): Flow<Long> = createPreferenceFlow(
        KEY_TIME_TRAVEL_TIME
    ) {
        timeTravelTime
    }

    /**
     * Reads as 0 until the first write.
     */
    override var lastUpdateTime: Long
    get() = sharedPreferences.getLong(
        KEY_LAST_UPDATE_TIME, 0
    )

    set(value) = sharedPreferences.edit {
        putLong(KEY_LAST_UPDATE_TIME, value)
    }

    override fun observeLastUpdateTime(): Flow<Long> = createPreferenceFlow(
        KEY_LAST_UPDATE_TIME
    ) {
        lastUpdateTime
    }

    override var lastWeatherRequest: Long
    get() = sharedPreferences.getLong(
        KEY_LAST_NETWORK_REQUEST, 0
    )

    set(value) = sharedPreferences.edit {
        putLong(KEY_LAST_NETWORK_REQUEST, value)
    }

    override fun observeLastWeatherRequest(): Flow<Long> = createPreferenceFlow(
        KEY_LAST_NETWORK_REQUEST
    ) {
        lastWeatherRequest
    }

    /**
     * Defaults to Membership(false) when nothing is stored or the JSON fails to parse.
     */
    override var membership: Membership
    get() = getValue(
        KEY_MEMBERSHIP, Membership::class.java, Membership(false)
    )

    set(value) =
        putValue(KEY_MEMBERSHIP, Membership::class.java, value)

    override fun observeMembership(): Flow<Membership> = createPreferenceFlow(
        KEY_MEMBERSHIP
    ) {
        membership
    }

    /**
     * Reads through the getter and writes through the setter, so each call is a separate read
     * followed by an asynchronous apply.
     */
    override fun incrementApiCallCount() { apiCallCount += 1 }

    override var apiCallCount: Int
    get() = sharedPreferences.getInt(
        KEY_API_CALL_COUNT, 0
    )

    set(value) =
        sharedPreferences.edit {
            putInt(KEY_API_CALL_COUNT, value)
        }

    /**
     * Defaults to an empty LiveDialogueList when the key is missing or unparsable.
     */
    override var liveDialogue: LiveDialogueList
    get() {
        return getValue(KEY_LIVE_DIALOGUE, LiveDialogueList::class.java, LiveDialogueList())
    }

    set(value) {
        putValue(KEY_LIVE_DIALOGUE, LiveDialogueList::class.java, value)
    }

    override var liveDialogueTimestamp: Long
    get() {
        return sharedPreferences.getLong(KEY_LIVE_DIALOGUE_TIMESTAMP, 0)
    }

    set(value) {
        sharedPreferences.edit {
            putLong(KEY_LIVE_DIALOGUE_TIMESTAMP, value)
        }
    }

    /**
     * Stored as an Int through getIndex and mapped back with getTutorialIndexFromInt, starting
     * from 0 when unset.
     */
    override var tutorialIndex: TutorialIndex
    get() {
        val index = sharedPreferences.getInt(KEY_TUTORIAL_INDEX, 0)
        return getTutorialIndexFromInt(index)
    }

    set(value) = sharedPreferences.edit {
        putInt(KEY_TUTORIAL_INDEX, value.getIndex())
    }

    /**
     * key is used directly as the preference name, and a missing or unreadable entry yields an
     * empty DomainModel, never null.
     */
    override fun retrieveForecast(key: String): DomainModel {
        logger.d("retrieveForecast() called for key $key")
        val data = getValue(key, DomainModel::class.java, DomainModel())
        return data
    }

    override fun retrieveLastForecast(): DomainModel? {
        val lastKey = lastLocation.locationName
        // An empty locationName is replaced with "DefaultLocation", so the default location has a
        // fixed cache key.
        val key = if (lastKey == "") "DefaultLocation" else lastKey
        return retrieveForecast(key)
    }

    override fun saveForecast(domainModel: DomainModel) {
        // The key is type when type is non-empty, otherwise locationName; for example, type "" and
        // locationName "Paris" give the key "Paris".
        val key = if (domainModel.type == "") {
            domainModel.locationName
        } else {
            domainModel.type
        }
        putValue(key, DomainModel::class.java, domainModel)
        logger.d("saveForecast() called with key $key - ${domainModel.locationName}, ${domainModel.type}")
    }

    /**
     * Emits the current value on start and again whenever [key] changes.
     */
    private fun <T> createPreferenceFlow(key: String, getValue: () -> T): Flow<T> {
        // onStart emits key itself so the filter passes it and the current value is read at once.
        // Other keys are dropped, map reads a fresh value each time, and distinctUntilChanged uses
        // T's equals to skip repeats.
        return preferenceKeyChangedFlow
            .onStart { emit(key) }
            .filter { it == key }
            .map { getValue() }
            .distinctUntilChanged()
    }

    /**
     * An empty string is the fallback for a missing key, and blank values are treated as absent.
     * Any exception, such as malformed JSON or a ClassCastException when the key holds a
     * non-string, is logged and the default is returned.
     */
    private fun <T> getValue(key: String, objectType: Type, default: T): T {
        return try {
            val jsonString = sharedPreferences.getString(key, "")
            if (jsonString.isNullOrBlank()) {
                default
            } else {
                gson.fromJson(jsonString, objectType)
            }
        } catch (e: Exception) {
            logger.e(e)
            default
        }
    }

    /**
     * Serialises with the explicit Type, and androidx edit applies the change asynchronously, so
     * the listener fires after the in-memory update.
     */
    private fun <T> putValue(key: String, objectType: Type, value: T) =
        sharedPreferences.edit {
            putString(key, gson.toJson(value, objectType))
        }

    /**
     * SharedPreferences keeps listeners only weakly, so holding listener in a field keeps it
     * registered for as long as this object is alive.
     */
    override fun setup() = sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

    /**
     * key may be null when preferences are cleared; null never equals a real key, so
     * createPreferenceFlow emits nothing for it.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        preferenceKeyChangedFlow.tryEmit(key)
    }

    /**
     * No replay and an unbounded buffer, so tryEmit from the listener never suspends and keys that
     * arrive before collectors resume are kept in order. Keys that arrive with no collectors are
     * discarded.
     */
    private val preferenceKeyChangedFlow = MutableSharedFlow<String?>(0, Channel.UNLIMITED)

    companion object {
        private const val KEY_UNITS = "pref_units"
        // Returned by units when no unit has been stored.
        private const val UNIT_DEFAULT = "us"
        private const val KEY_LAST_LOCATION = "carrot_key_last_location"
        private const val KEY_SAVED_LOCATIONS = "carrot_key_saved_locations"
        private const val KEY_COMPLETED_MISSIONS = "carrot_key_completed_missions"
        private const val KEY_TIME_TRAVEL_TIME = "carrot_key_time_travel_time"
        private const val KEY_LAST_UPDATE_TIME = "carrot_key_last_update_time"
        private const val KEY_LAST_NETWORK_REQUEST = "carrot_key_last_network_request"
        private const val KEY_MEMBERSHIP = "carrot_key_membership"
        private const val KEY_API_CALL_COUNT = "carrot_key_api_call_count"
        private const val KEY_LIVE_DIALOGUE = "pref_live_dialogue_list"
        private const val KEY_LIVE_DIALOGUE_TIMESTAMP = "pref_live_dialogue_timestamp"
        private const val KEY_TUTORIAL_INDEX = "tutorialIndex"

        // Saved locations used when none have been stored yet
        private const val DUMMY_SAVED_LOCATIONS =
            "{\"data\":[{\"city\":\"New York\",\"country\":\"United States\",\"latitude\":40.71,\"locationName\":\"New York, " +
                    "NY\",\"longitude\":-74.00,\"state\":\"New York\",\"timezone\":\"America/New_York\",\"type\":\"\"},{\"city\":\"London\"," +
                    "\"country\":\"United Kingdom\",\"latitude\":51.50,\"locationName\":\"Greater London, United Kingdom\",\"longitude\"" +
                    ":-0.12,\"state\":\"England\",\"timezone\":\"Europe/London\",\"type\":\"\"},{\"city\":\"Tokyo\"," +
                    "\"country\":\"Japan\",\"latitude\":35.68,\"locationName\":\"Shibuya City, Japan\",\"longitude\":139.68,\"state\":\"Tōky" +
                    "ō-to\",\"timezone\":\"Asia/Tokyo\",\"type\":\"\"},{\"city\":\"Tijuana\"," +
                    "\"country\":\"Mexico\",\"latitude\":32.52,\"locationName\":\"Tijuana, Mexico\",\"longitude\":-117.03,\"state\":\"Baj" +
                    "a California\",\"timezone\":\"America/Tijuana\",\"type\":\"\"}]}"
    }

}
