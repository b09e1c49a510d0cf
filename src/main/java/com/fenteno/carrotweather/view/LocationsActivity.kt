/*
 * Shows the user's saved locations and a search field, and returns the chosen place to the calling
 * activity as a result Intent before finishing. A place can come from three paths: a Geocoder
 * lookup of typed text on a background thread, a tap on a list row, or a place autocomplete result
 * in onActivityResult. Each path puts a LOCATION_SEARCH_PLACE extra, either "longitude, latitude,
 * name" with two decimals or the marker "DefaultLocation", or, for the refresh row action, a
 * LOCATION_UPDATE_GPS extra. For non-premium users a placeholder banner stays visible until the
 * real banner reports that it has loaded.
 */
package com.fenteno.carrotweather.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_NUMPAD_ENTER
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_GO
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.view.inputmethod.EditorInfo.IME_ACTION_SEND
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.fenteno.carrotweather.App
import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.controller.ForecastData
import com.fenteno.carrotweather.model.Helpers
import com.fenteno.carrotweather.model.Location
import com.fenteno.carrotweather.model.SavedLocations
import com.fenteno.carrotweather.view.adapters.LocationListAdapter
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import kotlinx.android.synthetic.main.activity_locations.*
import java.io.IOException
import java.util.Locale

class LocationsActivity : AppCompatActivity(), MoPubView.BannerAdListener {

    private var PLACE_AUTOCOMPLETE_REQUEST_CODE = 1

    private var REQUEST_GOOGLE_PLAY_SERVICES = 178

    /**
     * Editor action IDs that setOnDoneListener treats as finishing the search input by default.
     */
    private val DEFAULT_ACTIONS_TO_HANDLE_AS_DONE_FOR_EDIT_TEXT = arrayListOf(
            IME_ACTION_SEND,
            IME_ACTION_GO,
            IME_ACTION_SEARCH,
            IME_ACTION_DONE)

    /**
     * Both the main and numeric keypad Enter keys count as done by default.
     */
    private val DEFAULT_KEYS_TO_HANDLE_AS_DONE_FOR_EDIT_TEXT = arrayListOf(KEYCODE_ENTER, KEYCODE_NUMPAD_ENTER)

    /**
     * Extra keys that the calling activity reads from the result Intent.
     */
    companion object {
        const val LOCATION_UPDATE_GPS = "gps"
        const val LOCATION_SEARCH_PLACE = "location"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_locations)

        //check for premium subscription to see if the ad-view should be displayed

        if (!(application as App).isPremiumSubscribed()) {

            // The real banner starts loading but stays hidden; onBannerLoaded reveals it, and
            // onBannerFailed shows the placeholder view again.
            adview_locations.adUnitId = "YOUR_MOPUB_AD_UNIT_ID"

            adview_locations.loadAd()

            adview_locations.visibility = View.INVISIBLE

            adview_locations.setBannerAdListener(this)

            val helper = Helpers()

            helper.refreshFakeBannerAd(fakeAdView_locations, this)

        } else {
            // Premium users get a zero-height banner, so the layout reclaims the space and does
            // not just leave a blank area.
            val params = adview_locations.layoutParams as ConstraintLayout.LayoutParams

            params.height = 0
            adview_locations.requestLayout()
            adview_locations.visibility = View.INVISIBLE
            fakeAdView_locations.visibility = View.INVISIBLE
        }

        editText.visibility = View.INVISIBLE

        search_button.setOnClickListener {

            Log.w("LocationServices", "searchOnClickListener() executed")

            // The search button is faded out instead of hidden, so the edit text appears in its
            // place while the button keeps its layout position.
            editText.visibility = View.VISIBLE
            search_button.alpha = 0F
            editText.requestFocus()

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED toggles the keyboard, so this call opens it and the matching call in the
            // done listener closes it again.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)


            // Each tap on the search button sets the listeners again, replacing those from the
            // previous tap.
            editText.setOnDoneListener({
                search_button.alpha = 1F
                editText.visibility = View.INVISIBLE
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

                val geocoder = Geocoder(this, Locale.ENGLISH)
                val searchText = editText.text.toString()

                // The text is copied before clearing, so the background thread reads a fixed
                // query.
                editText.setText("")

                // getFromLocationName blocks on a lookup, so it runs off the main thread; an
                // IOException becomes null, which takes the "not found" branch.
                Thread {
                    val query = try {
                        geocoder.getFromLocationName(searchText, 10)
                    } catch (e: IOException) {
                        null
                    }

                    // Views, Toast and finish must be used on the UI thread, so the result is
                    // handed back here.
                    runOnUiThread {
                        Log.w("LocationServices", "search() executed" + " " + query)

                        if (query != null && query.size > 0) {

                            val resultLocation = query.first()

                            val returnIntent = Intent()

                            // Only the first of up to ten matches is used. Longitude comes before
                            // latitude, e.g. longitude 13.4049 and latitude 52.52 give "13.40,
                            // 52.52, " followed by locality + " + " + adminArea; a null locality
                            // or admin area becomes the text "null" by string concatenation.
                            returnIntent.putExtra(
                                    LOCATION_SEARCH_PLACE,
                                    String.format(Locale.US, "%.2f", resultLocation.longitude) + ", " + String.format(Locale.US, "%.2f", resultLocation.latitude) + ", " + resultLocation.locality + " + " + resultLocation.adminArea
                            )
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()

                        } else {
                            Toast.makeText(this, "Location not found", Toast.LENGTH_LONG).show()
                        }
                    }
                }.start()
            })
        }

        val mainContext: Context = this

        // The preference flag makes the dummy locations get saved only while it is unset; after
        // the first run, later launches skip this step.
        if (!PreferenceManager.getDefaultSharedPreferences(mainContext).getBoolean("didAddDummyLocations", false)) {

            ForecastData(mainContext).saveDummyLocations()
            PreferenceManager.getDefaultSharedPreferences(mainContext).edit().putBoolean("didAddDummyLocations", true).apply()

        }

        // A var, because the DELETE handler replaces it with the list returned by removeLocation.
        var savedLocations = ForecastData(mainContext).retrieveSavedLocations()

        // Prepends the "Current Location" entry, so the adapter always shows it at position 0.
        addCurrentLocationToList(savedLocations)

        val recyclerView = recycler_view
        val adapter = LocationListAdapter(mainContext, savedLocations)
        val layoutManager = LinearLayoutManager(mainContext, LinearLayoutManager.VERTICAL, false)

        adapter.addOnClickListener { location, tag ->

            Log.d("UserInterface", location.toString())

            // The adapter reports which row control was used through the tag; any tag other than
            // DELETE or REFRESH is treated as selecting the row.
            if (tag == "DELETE") {

                savedLocations = ForecastData(this).removeLocation(location)
                // The list returned after removal has the "Current Location" entry added back
                // before the adapter is refreshed.
                addCurrentLocationToList(savedLocations)
                adapter.setLocations(savedLocations)
                adapter.notifyDataSetChanged()

            } else if (tag == "REFRESH") {

                val returnIntent = Intent()

                returnIntent.putExtra(LOCATION_UPDATE_GPS, "DefaultLocation")
                setResult(Activity.RESULT_OK, returnIntent)
                finish()

            } else {

                val returnIntent = Intent()

                // The "Current Location" row returns the marker "DefaultLocation" in place of
                // coordinates; saved places return "longitude, latitude, name" with two decimals.
                if (location.type == "DefaultLocation") {
                    returnIntent.putExtra(
                            LOCATION_SEARCH_PLACE,
                            "DefaultLocation"
                    )
                } else {
                    returnIntent.putExtra(
                            LOCATION_SEARCH_PLACE,
                            String.format(Locale.US, "%.2f", location.longitude) + ", " + String.format(Locale.US, "%.2f", location.latitude) + ", " + location.locationName
                    )
                }
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)


    }

    // Runs function when a "done"-like editor action or an enter key is received
    fun EditText.setOnDoneListener(
            function: () -> Unit,
            onKeyListener: View.OnKeyListener? = null,
            onEditorActionListener: TextView.OnEditorActionListener? = null,
            actionsToHandle: Collection<Int> = DEFAULT_ACTIONS_TO_HANDLE_AS_DONE_FOR_EDIT_TEXT,
            keysToHandle: Collection<Int> = DEFAULT_KEYS_TO_HANDLE_AS_DONE_FOR_EDIT_TEXT) {
        // An optional caller listener gets the event first and can consume it by returning true;
        // otherwise only action IDs in actionsToHandle run the function.
        setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                    view: TextView?,
                    actionId: Int,
                    event: KeyEvent?
            ): Boolean {
                if (onEditorActionListener?.onEditorAction(view, actionId, event) == true) {
                    return true
                }
                if (actionId in actionsToHandle) {
                    function()
                    return true
                }

                return false
            }
        })
        setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (onKeyListener?.onKey(view, keyCode, event) == true) {
                    return true
                }
                // Only the key-down event triggers the function, so one Enter press does not run
                // it a second time on key-up.
                if (event.action == ACTION_DOWN) {
                    when (keyCode) {
                        in keysToHandle -> {
                            function()
                            return true
                        }
                    }
                }

                // Returning false lets other keys reach the edit text as normal typing.
                return false
            }
        })
    }


    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy, while the view still exists.
        adview_locations.destroy()
        super.onDestroy()
    }

    /**
     * Changes savedLocations in place by replacing its data with a copy that has a new "Current
     * Location" entry of type DefaultLocation at index 0; calling it twice on the same object
     * would add two such entries.
     */
    private fun addCurrentLocationToList(savedLocations: SavedLocations) {

        val modList = savedLocations.data.toMutableList()
        val location = Location()
        location.locationName = "Current Location"
        location.type = "DefaultLocation"

        modList.add(0, location)

        savedLocations.data = modList.toList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying PLACE_AUTOCOMPLETE_REQUEST_CODE are handled; a cancelled
        // autocomplete (any other result code) leaves the activity open with no result set.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                val place = PlaceAutocomplete.getPlace(this, data)
                Log.i("MainActivity", "Place lookup: " + place.name + ", " + place.address + ", " + place.attributions)

                val returnIntent = Intent()

                // Uses the same "longitude, latitude, name" layout with two decimals as the other
                // paths, taking the name from the Place.
                returnIntent.putExtra(
                        LOCATION_SEARCH_PLACE,
                        String.format(Locale.US, "%.2f", place.latLng.longitude) + ", " + String.format(Locale.US, "%.2f", place.latLng.latitude) + ", " + place.name
                )
                setResult(Activity.RESULT_OK, returnIntent)
                finish()

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {

                // On an autocomplete error, the status message is shown and logged, and the
                // activity stays open.
                val status = PlaceAutocomplete.getStatus(this, data)
                Toast.makeText(this, status.statusMessage, Toast.LENGTH_LONG).show()
                Log.i("MainActivity", status.statusMessage)

            }
        }

    }

    override fun onBannerLoaded(banner: MoPubView?) {

        // Once a real ad has loaded, it takes the placeholder's place.
        fakeAdView_locations.visibility = View.INVISIBLE
        adview_locations.visibility = View.VISIBLE

    }

    override fun onBannerCollapsed(banner: MoPubView?) {
    }

    override fun onBannerClicked(banner: MoPubView?) {


    }


    override fun onBannerExpanded(banner: MoPubView?) {

    }

    override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {

        // Only the placeholder is made visible here; the real banner is left as it was.
        fakeAdView_locations.visibility = View.VISIBLE

    }
}
