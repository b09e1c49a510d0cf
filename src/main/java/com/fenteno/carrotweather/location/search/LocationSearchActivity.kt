/*
 * Lets the user pick the location the weather is shown for, from saved locations, a typed search
 * or the device's current position. Each selection ends with setResult(RESULT_OK) and finish().
 * The result extra is either a "longitude, latitude, name" string, a "DefaultLocation" marker
 * under LOCATION_SEARCH_PLACE, or a "DefaultLocation" marker under LOCATION_UPDATE_GPS. Two flows,
 * the saved locations and the membership state, are collected only while the activity is resumed.
 * The current-location path goes through carrotLocationManager, and a permission answer comes back
 * through onRequestPermissionsResult. Any failure there shows the shared error dialog.
 */
package com.fenteno.carrotweather.location.search

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.fenteno.carrotweather.ads.AdHelper
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.data.ForecastData
import com.fenteno.carrotweather.location.CarrotLocationManager
import com.fenteno.carrotweather.location.search.databinding.ActivityLocationsBinding
import com.fenteno.carrotweather.models.Location
import com.fenteno.carrotweather.models.LocationHelper
import com.fenteno.carrotweather.models.SavedLocations
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.premium.PremiumActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class LocationSearchActivity : Hilt_LocationSearchActivity() {

    companion object {
        /**
         * Matched in onActivityResult to recognise the Places autocomplete result.
         */
        private const val PLACE_AUTOCOMPLETE_REQUEST_CODE = 1
        /**
         * Result extra key. It holds either the "longitude, latitude, name" string or the
         * "DefaultLocation" marker when the current position was chosen.
         */
        const val LOCATION_SEARCH_PLACE = "location"
        /**
         * Result extra key, set to "DefaultLocation" only when the adapter reports a REFRESH
         * action.
         */
        const val LOCATION_UPDATE_GPS = "gps"

        /**
         * IME action ids that setOnDoneListener treats as a submit by default.
         */
        private val DEFAULT_ACTIONS_TO_HANDLE_AS_DONE_FOR_EDIT_TEXT =
            arrayListOf(EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE)

        /**
         * Enter key codes that setOnDoneListener treats as a submit; they fire only on
         * ACTION_DOWN.
         */
        private val DEFAULT_KEYS_TO_HANDLE_AS_DONE_FOR_EDIT_TEXT = arrayListOf(KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER)
    }

    @Inject
    @Named("app")
    internal lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var forecastData: ForecastData

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var carrotPreferences: CarrotPreferences

    @Inject
    lateinit var carrotLocationManager: CarrotLocationManager

    @Inject
    lateinit var adHelper: AdHelper

    private lateinit var binding: ActivityLocationsBinding
    /**
     * Built once in onCreate and shown by both the location-failure callback and the
     * permission-denied paths, so neither can run before onCreate.
     */
    private lateinit var currentLocationErrorDialog: AlertDialog
    private lateinit var adapter: LocationListAdapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    // Only RESULT_OK reaches here. Other result codes, such as a cancel, match no
                    // branch and leave the activity open.
                    val place = PlaceAutocomplete.getPlace(this, data)
                    val name = place.name
                    val address = place.address
                    val attributions = place.attributions
                    logger.i("MainActivity Place lookup: $name, $address, $attributions")

                    val intent = Intent()
                    // Locale.US keeps a dot as the decimal separator, and %.2f rounds to two
                    // places, for example 51.5074 becomes "51.51". The !! throws if the place has
                    // no coordinates.
                    val latitude = String.format(Locale.US, "%.2f", place.latLng!!.latitude)
                    val longitude = String.format(Locale.US, "%.2f", place.latLng!!.longitude)
                    // Longitude comes first, for example "-0.13, 51.51, London".
                    val savedLocation = "$longitude, $latitude, ${place.name}"
                    intent.putExtra(LOCATION_SEARCH_PLACE, savedLocation)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                // On an error the status message is shown and logged, and the activity stays open
                // so the user can try again.
                PlaceAutocomplete.RESULT_ERROR -> {
                    val status = PlaceAutocomplete.getStatus(this, data)
                    Toast.makeText(this, status.statusMessage, Toast.LENGTH_LONG).show()
                    logger.i("MainActivity ${status.statusMessage}")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any view access below.
        binding = ActivityLocationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = LocationListAdapter(logger)

        // repeatOnLifecycle cancels this collector when the activity leaves RESUMED and restarts
        // it on resume. Every emission gets the current-location row prepended before the adapter
        // sees it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                carrotPreferences.observeSavedLocations().collect {
                    logger.v("Saved Locations updated to $it")

                    it.addCurrentLocationToList()

                    adapter.updateLocations(it)
                }
            }
        }

        // "Go Back" finishes with RESULT_OK but no extras. "Pick Another" only dismisses the
        // dialog and keeps the list open.
        currentLocationErrorDialog = AlertDialog.Builder(this)
            .setMessage("Unable to retrieve your location. Please enable location services in the Settings app.")
            .setNegativeButton("Go Back") { _, _ ->
                setResult(RESULT_OK)
                finish()
            }
            .setPositiveButton("Pick Another") { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        binding.fakeAdViewLocations.setOnClickListener {
            startActivity(Intent(this, PremiumActivity::class.java))
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                carrotPreferences.observeMembership().collect {
                    // View changes are forced onto the main thread whatever dispatcher the flow
                    // emits on.
                    withContext(Dispatchers.Main) {
                        if (!it.isMember) {
                            // For non-members the banner is refreshed before being made visible.
                            // For members it is removed from layout with GONE.
                            adHelper.refreshFakeBannerAd(binding.fakeAdViewLocations)
                            binding.fakeAdViewLocations.visibility = View.VISIBLE
                        } else {
                            binding.fakeAdViewLocations.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // INVISIBLE keeps the field's layout space until the search button reveals it.
        binding.editText.visibility = View.INVISIBLE
        binding.searchButton.setOnClickListener {
            binding.editText.visibility = View.VISIBLE
            binding.searchButton.alpha = 0F
            binding.editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
            binding.editText.setImeActionLabel("SEARCH", binding.editText.imeOptions)
            binding.editText.requestFocus()
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)

            // Each tap of the search button installs the listeners again, replacing the previous
            // ones rather than stacking them.
            binding.editText.setOnDoneListener(function = {
                inputMethodManager.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
                val currentText = binding.editText.text.toString()
                lifecycleScope.launch(Dispatchers.IO) {
                    // Geocoder lookups block, which is why this runs on Dispatchers.IO. Up to 10
                    // matches are requested, but only the first is used.
                    val geocoder = Geocoder(this@LocationSearchActivity, Locale.ENGLISH)
                    var list: List<Address>? = emptyList()
                    try {
                        // Any exception from the lookup becomes an empty list, so it ends in the
                        // "Location not found" toast rather than a crash.
                        list = geocoder.getFromLocationName(currentText, 10)
                    } catch (_: Exception) {
                        list = emptyList()
                    }
                    logger.w("LocationServices search() executed $list")

                    if (!list.isNullOrEmpty()) {
                        val addressObject = list.first()
                        val latitude = String.format(Locale.US, "%.2f", addressObject.latitude)
                        val longitude = String.format(Locale.US, "%.2f", addressObject.longitude)
                        // The returned string uses the geocoder's featureName, while the stored
                        // Location takes its name from locationHelper.
                        val savedLocation = "$longitude, $latitude, ${addressObject.featureName}"

                        val location = Location(
                            addressObject.latitude,
                            addressObject.longitude,
                            "",
                            addressObject.locality ?: "",
                            addressObject.adminArea ?: "",
                            addressObject.countryName ?: "",
                            locationHelper.getLocationName(addressObject.latitude, addressObject.longitude),
                            "",
                            null
                        )

                        // Both preference writes happen on the IO coroutine before the result is
                        // set, so the choice is persisted even though the activity closes right
                        // after.
                        carrotPreferences.lastLocation = location
                        carrotPreferences.addLocation(location)

                        // setResult, finish and the Toast are UI calls and must run on the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            val intent = Intent()
                            intent.putExtra(LOCATION_SEARCH_PLACE, savedLocation)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@LocationSearchActivity, "Location not found", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }
            })
        }

        // Action strings decide the path. "DELETE" removes the entry and keeps the screen open.
        // "REFRESH" returns the GPS marker. Any other action selects the location.
        adapter.addOnClickListener { location, action ->
            logger.v("Clicking on - $location")
            if (action == "DELETE") {
                carrotPreferences.removeLocation(location)
            } else if (action == "REFRESH") {
                val intent = Intent()
                intent.putExtra(LOCATION_UPDATE_GPS, "DefaultLocation")
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // "DefaultLocation" is the type given to the prepended "Current Location" row, so
                // tapping it goes to the device-position lookup.
                if (location.type == "DefaultLocation") {
                    getLastLocation()
                } else {
                    // Coordinates are formatted before the coroutine starts. The result string
                    // below uses the row's original locationName, not the refreshed one.
                    val latitude = String.format(Locale.US, "%.2f", location.latitude)
                    val longitude = String.format(Locale.US, "%.2f", location.longitude)

                    lifecycleScope.launch(Dispatchers.IO) {
                        // Only the stored lastLocation gets the freshly computed name; the copy
                        // leaves the adapter's item unchanged.
                        val latestLocation = location.copy(
                            locationName = locationHelper.getLocationName(location.latitude, location.longitude)
                        )
                        carrotPreferences.lastLocation = latestLocation
                        withContext(Dispatchers.Main) {
                            val intent = Intent()
                            val savedLocation = "$longitude, $latitude, ${location.locationName}"
                            intent.putExtra(LOCATION_SEARCH_PLACE, savedLocation)
                            logger.d("User selected on " + carrotPreferences.lastLocation)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }

            }
        }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        // Fixed size lets RecyclerView skip a relayout of itself when item contents change.
        binding.recyclerView.setHasFixedSize(true)
    }

    /**
     * Copies data into a new list with a default Location at index 0 and assigns it back, so the
     * emitted SavedLocations object is changed in place. For example, saved [Paris] becomes
     * [Current Location, Paris].
     */
    fun SavedLocations.addCurrentLocationToList() {
        val list = this.data.toMutableList()
        val currentLocation = Location()
        currentLocation.locationName = "Current Location"
        currentLocation.type = "DefaultLocation"
        list.add(0, currentLocation)
        this.data = list.toList()
    }

    private fun getLastLocation() {
        // The first lambda runs when a position is obtained and returns the "DefaultLocation"
        // marker. The second lambda shows the error dialog.
        carrotLocationManager.getLastLocation(this, {
            val intent = Intent()
            intent.putExtra(LOCATION_SEARCH_PLACE, "DefaultLocation")
            setResult(RESULT_OK, intent)
            finish()
        }, {
            currentLocationErrorDialog.show()
        }, this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the location permission request is handled. An empty grantResults array means the
        // request was interrupted, and it is treated like a denial. Only the first permission's
        // result is checked.
        if (requestCode == CarrotLocationManager.LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.isEmpty()) {
                logger.d("No permission results were granted")
                currentLocationErrorDialog.show()
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                logger.d("Permission results were granted")
                // Once permission is granted the lookup is simply retried.
                getLastLocation()
            } else {
                logger.d("Permission Denied")
                currentLocationErrorDialog.show()
            }
        }
    }

    /**
     * Extension to simplify setup of an action listener for IME_ACTION_DONE, IME_ACTION_SEND,
     * IME_ACTION_GO and {@link EditorInfo#IME_ACTION_SEARCH} events, and hardware "enter" button
     * presses
     *
     * In addition you can supply your own listener that will fire BEFORE this one, in case you
     * need to override the default behavior.
     *
     * @param actionsToHandle integer set, default listens to [DEFAULT_ACTIONS_TO_HANDLE_AS_DONE_FOR_EDIT_TEXT]
     * @param keysToHandle key codes to listen to
     * @param function action
     */
    fun EditText.setOnDoneListener(
        onKeyListener: View.OnKeyListener? = null,
        onEditorActionListener: TextView.OnEditorActionListener? = null,
        actionsToHandle: Collection<Int> = DEFAULT_ACTIONS_TO_HANDLE_AS_DONE_FOR_EDIT_TEXT,
        keysToHandle: Collection<Int> = DEFAULT_KEYS_TO_HANDLE_AS_DONE_FOR_EDIT_TEXT,
        function: () -> Unit
    ) {
        // A caller-supplied listener runs first; if it returns true, the event is treated as
        // consumed and the done function is skipped.
        setOnEditorActionListener { v, actionId, event ->
            if (onEditorActionListener?.onEditorAction(v, actionId, event) == true) {
                return@setOnEditorActionListener true
            }

            if (actionId in actionsToHandle) {
                function()
                return@setOnEditorActionListener true
            }

            // Returning false leaves other IME actions to the EditText's default handling.
            false
        }

        setOnKeyListener { v, keyCode, event ->
            if (onKeyListener?.onKey(v, keyCode, event) == true) {
                return@setOnKeyListener true
            }

            // Checking ACTION_DOWN keeps a single Enter press, which also sends ACTION_UP, from
            // running the function twice.
            if (event.action == KeyEvent.ACTION_DOWN && keyCode in keysToHandle) {
                function()
                return@setOnKeyListener true
            }

            false
        }
    }
}
