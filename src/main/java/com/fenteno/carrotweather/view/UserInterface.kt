/*
 * Runs the main forecast screen. It moves the screen between a loading state, a loaded forecast, a
 * time-travel view, a secret-location view, an error view and a first-run tutorial. resetUI puts
 * the screen into the loading state: looping sound, cycling icon, hidden platforms and a centred
 * ocular sensor. updateUI, showTimeTravel, showSecretLocation or onError then fill the screen in.
 * Every view built at runtime goes into the activity's viewHolder list, so clearViewHolder can
 * remove it on the next reset. Nearly every step is posted with Handler delays and animated with
 * ChangeBounds over ConstraintLayout params, so the order and timing of the posted callbacks, plus
 * shared fields such as currentlyState, didLoadData and iconCycleIndex, decide what the user sees.
 */
package com.fenteno.carrotweather.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.location.Geocoder
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.View.TEXT_ALIGNMENT_CENTER
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.core.center
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.util.StaticHelper
import com.fenteno.carrotweather.core.util.isNotNullOrBlank
import com.fenteno.carrotweather.daily.DailyListAdapter
import com.fenteno.carrotweather.data.ForecastData
import com.fenteno.carrotweather.databinding.ActivityMainBinding
import com.fenteno.carrotweather.databinding.LayoutMainMenuBinding
import com.fenteno.carrotweather.hourly.HourlyDetailsListAdapter
import com.fenteno.carrotweather.hourly.HourlyListAdapter
import com.fenteno.carrotweather.location.secret.Secrets
import com.fenteno.carrotweather.model.AndroidHelpers
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.Conditions
import com.fenteno.carrotweather.models.DataLength
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.DataModel
import com.fenteno.carrotweather.models.DataType
import com.fenteno.carrotweather.models.DialogueProvider
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.models.Location
import com.fenteno.carrotweather.model.SecretLocation
import com.fenteno.carrotweather.model.TutorialIndex
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.ui.BaseUiHelper
import com.fenteno.carrotweather.view.adapters.TimeTravelListAdapter
import com.fenteno.carrotweather.voice.TTSManager
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.fenteno.carrotweather.core.ui.R as CoreUiR
import com.fenteno.carrotweather.location.secret.R as SecretR
import com.fenteno.carrotweather.tutorial.R as TutorialR
import com.fenteno.carrotweather.ui.R as UiR

/**
 * Owns the view bindings and helper objects of the main screen. The context passed in must be a
 * MainActivity, because the activity field casts it directly and depends on that activity's
 * viewHolder, flags and navigation methods. Every method touches views and creates Handler()
 * instances bound to the calling thread's looper, so all calls must come from the main thread.
 */
@Deprecated(
    message = "This class is in the process of being broken up. If specific use cases are needed, please pull them into the correct modules and use them there."
)
class UserInterface(
    val context: Context,
    internal val binding: ActivityMainBinding,
    private val menuBinding: LayoutMainMenuBinding,
    private val sharedPreferences: SharedPreferences,
    private val secrets: Secrets,
    private val helpers: Helpers,
    private val androidHelpers: AndroidHelpers,
    private val uiHelper: BaseUiHelper,
    private val forecastData: ForecastData,
    private val dialogueProvider: DialogueProvider,
    private val dataMapper: DataMapper,
    private val androidDataMapper: AndroidDataMapper,
    private val ttsManager: TTSManager,
    private val carrotPreferences: CarrotPreferences,
    private val logger: Logger,
) {
    /**
     * Chooses what updateCurrently writes into dataPoints and dialogue: DETAILS shows pressure,
     * humidity, UV and the minutely summary, and every other value shows feels-like, precipitation
     * and wind. showHourlyDetails sets HOURLY while its panel is open, and hideHourlyDetails or
     * resetUI return the state to DEFAULT.
     */
    enum class CurrentlyState {
        DEFAULT,
        DETAILS,
        HOURLY,
        MENU
    }

    /**
     * Selects the icon set in setupNavBar. SECRETS and TIME_TRAVEL dim the alerts button to half
     * alpha and show the settings icon on the menu button. DEFAULT shows full alpha and reads the
     * "menu_unread" preference to pick the menu icon.
     */
    enum class NavBarType {
        DEFAULT,
        SECRETS,
        TIME_TRAVEL
    }

    /**
     * Set to true by tutorialGrant and tutorialSkip. Every step of the idle flashing chain in
     * startTutorial checks it before running, so one tap stops all later flashes and the second
     * idle line.
     */
    var didTapTutorialButton: Boolean = false
    /**
     * The latest model handed to updateUI. updateCurrently, showHourlyDetails (for its time zone),
     * showTimeTravel's summary label and showTutorialEndDialogue read this field rather than a
     * parameter, so it must be set before they run.
     */
    var forecastDataModel: DataModel? = null
    /**
     * The looping "download in progress" player. startLoopSfx creates it, and stopLoopSfx releases
     * it and sets it back to null, so at most one loop exists at a time.
     */
    var loopSfx: MediaPlayer? = null
    /**
     * Cleared by resetUI and set by showSecretLocation only after its own resetUI call, so it is
     * non-null only while a secret location is on screen.
     */
    var secret: SecretLocation? = null

    /**
     * Cast once at construction. A context of any other type throws ClassCastException here,
     * before any method can run.
     */
    private var activity: MainActivity = context as MainActivity
    private var currentlyState: CurrentlyState = CurrentlyState.DEFAULT

    /**
     * False during loading. After a finished load, updateUI, showTimeTravel and showSecretLocation
     * set it to true, so the next scheduled tick of startIconCycle ends the cycle instead of
     * rescheduling itself.
     */
    private var didLoadData: Boolean = false
    /**
     * The dialogue text last shown in default mode. updateCurrently writes it back when leaving
     * DETAILS, so the tutorial or weather line comes back after the user toggles details off.
     */
    private var displayedString: String = ""
    /**
     * Created on first use and kept, then rewound with seekTo(0) before each start, so repeated
     * loads replay the same player instead of creating new ones.
     */
    private var downloadCompleteSfx: MediaPlayer? = null
    /**
     * The hour whose details are open. showHourlyDetails compares a tapped hour with it, so a
     * second tap on the same hour closes the panel.
     */
    private var hourlyDetailsConditions: Conditions? = null
    /**
     * The header and grid of the hourly details panel. Both are null whenever the panel is closed,
     * and hideHourlyDetails uses the recycler view's null check as its "is open" test.
     */
    private var hourlyDetailsTextView: TextView? = null
    private var hourlyDetailsRecyclerView: RecyclerView? = null
    /**
     * Holds the scroll listener added by setupHourlyView, so the next call can remove it first.
     * Without this, every updateUI would stack another listener on the same recycler view.
     */
    private var hourlyScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Position in startIconCycle's icon list. The value -1 is the stop signal written by
     * stopIconCycle, and any negative value makes the next tick end the cycle.
     */
    private var iconCycleIndex: Int = 0
    /**
     * Keeps resetUI from starting a second self-rescheduling icon cycle while one is already
     * running. stopIconCycle clears it again.
     */
    private var isCycling: Boolean = false
    /**
     * Set by updateHourlyGuideline from the screen height just before setupHourlyView reads it to
     * build the hourly adapter.
     */
    private var shouldCompactHourlyChart: Boolean = false

    /**
     * Hides the three menu buttons. Their click listeners stay attached and are replaced the next
     * time showMenu runs.
     */
    internal fun clearMenu() {
        menuBinding.secretLocations.visibility = View.GONE
        menuBinding.upgrade.visibility = View.GONE
        menuBinding.settings.visibility = View.GONE
    }

    /**
     * Removes every runtime view that the show methods, onError and startTutorial registered, then
     * empties the list. resetUI calls this so clouds, suns, labels and buttons from the previous
     * state do not pile up.
     */
    private fun clearViewHolder() {
        val container = binding.mainView

        activity.viewHolder.forEach { view -> container.removeView(view) }
        activity.viewHolder.clear()
    }

    /**
     * Truncates toward zero after converting. For example, 15 dp at a density of 2.75 gives 41.25,
     * which becomes 41 px.
     */
    internal fun convertDpToPixel(dp: Float): Int = StaticHelper.convertDpToPixel(dp, context).toInt()

    /**
     * Geocoding runs on a background thread and the results are applied on the main looper. The
     * city falls back from locality through subLocality,
     * subAdminArea and adminArea, then to the "Location" placeholder. With a United States address
     * and a state, the name is the city plus the abbreviated state; otherwise it is the city plus
     * the country.
     */
    private fun fetchLocationName(forecastDataModel: DataModel) {
        Thread {
            val geocoder = Geocoder(context, Locale.getDefault())

            try {
                val addresses = geocoder.getFromLocation(
                    forecastDataModel.latitude,
                    forecastDataModel.longitude,
                    1)

                // Only the first address is read, because the lookup asks for at most one result.
                // A null or empty list leaves the model's names unchanged.
                if (addresses != null && addresses.size > 0) {
                    val address = addresses.first()
                    Log.w("LocationServices", "addresssssss: $address.")

                    // Example: an address with no locality but subAdminArea "Kings County" uses
                    // "Kings County" as the city. The chain reaches "Location" only when all four
                    // fields are null.
                    val city = address?.locality ?: address?.subLocality ?: address?.subAdminArea ?: address?.adminArea ?: "Location"
                    forecastDataModel.city = city

                    val state = address?.adminArea ?: ""
                    forecastDataModel.state = state

                    val country = address?.countryName ?: ""
                    forecastDataModel.country = country

                    // The state abbreviation is used only when adminArea is non-empty and the
                    // country name is exactly "United States". For any other country, or a missing
                    // state, the name is the city followed by the country.
                    if (state != "" && country == "United States") {
                        forecastDataModel.locationName = city + ", " + helpers.abbreviateStateName(state)
                    } else {
                        forecastDataModel.locationName = city + ", " + country
                    }
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            // Runs whether the lookup succeeded, found nothing or failed, and does every
            // model-to-UI step on the main thread.
            Handler(Looper.getMainLooper()).post {
                // An empty name falls back to the device time zone ID, such as "Europe/Paris", so
                // the label is never left empty.
                if (forecastDataModel.locationName == "") {
                    forecastDataModel.locationName = TimeZone.getDefault().id
                }

                // Only models whose type is not "DefaultLocation" and that have a non-blank name
                // are added to the saved locations in carrotPreferences.
                if (forecastDataModel.type != "DefaultLocation" && forecastDataModel.locationName.isNotNullOrBlank()) {
                    val location = Location()
                    location.locationName = forecastDataModel.locationName
                    location.city = forecastDataModel.city
                    location.state = forecastDataModel.state
                    location.country = forecastDataModel.country
                    location.latitude = forecastDataModel.latitude
                    location.longitude = forecastDataModel.longitude
                    location.timezone = forecastDataModel.timezone

                    if (location.locationName != "") {
                        carrotPreferences.addLocation(location)
                    }
                }

                // Stores the coordinates on every lookup, including failed ones, so the last
                // location is kept even without a readable name.
                forecastData.saveLastLocation(forecastDataModel.longitude, forecastDataModel.latitude)

                binding.locationName.text = forecastDataModel.locationName

                // Both an empty label and the bare "Location" placeholder are replaced with
                // "Location Search".
                if (binding.locationName.text == "" || binding.locationName.text == "Location") {
                    binding.locationName.text = "Location Search"
                }

                Log.e("ForecastData","mapped name: ${forecastDataModel.locationName}")
            }
        }.start()
    }

    /**
     * Pushes the daily list down by a 200 dp top margin without a transition, so it jumps out of
     * view at once. showDailyPlatform later animates the margin back to 0.
     */
    private fun hideDailyPlatform() {
        val layoutParams = binding.dailyRecyclerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StaticHelper.convertDpToPixel(
            200F,
            context
        ).toInt()
        binding.dailyRecyclerView.requestLayout()
    }

    /**
     * Returns early when no panel exists, so resetUI, toggleCurrently and toggleMenuButton can
     * call it without checking first. It removes both panel views, clears the three panel fields
     * and restores DEFAULT state.
     */
    private fun hideHourlyDetails() {
        if (hourlyDetailsRecyclerView == null) return

        currentlyState = CurrentlyState.DEFAULT

        val container = binding.mainView
        container.removeView(hourlyDetailsTextView)
        container.removeView(hourlyDetailsRecyclerView)

        hourlyDetailsTextView = null
        hourlyDetailsRecyclerView = null
        hourlyDetailsConditions = null

        // The main texts fade back in only when the ocular sensor is not shown, because an open
        // menu keeps them hidden.
        if (!activity.isOcularSensorVisible) {
            helpers.fadeIn(binding.temperature, 0)
            helpers.fadeIn(binding.dataPoints, 0)
            helpers.fadeIn(binding.dialogue, 0)
        }

        // An index of -1 clears the highlighted hour. The cast assumes setupHourlyView already
        // installed a HourlyListAdapter, which holds whenever a panel was opened from a tap in
        // that list.
        val adapter = binding.hourlyRecyclerView.adapter as HourlyListAdapter
        adapter.selectedIndex = -1
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets large 600 dp top and bottom margins that push the hourly chart off screen.
     * showHourlyPlatform animates both back to 0.
     */
    private fun hideHourlyPlatform() {
        val layoutParams = binding.hourlyRecyclerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StaticHelper.convertDpToPixel(600F, context).toInt()
        layoutParams.bottomMargin = StaticHelper.convertDpToPixel(600F, context).toInt()
        binding.hourlyRecyclerView.requestLayout()
    }

    /**
     * Anchors the label's bottom to the top guideline and unsets its top constraint (-1), so the
     * label sits above the guideline. The 50 here is raw pixels, not dp.
     */
    private fun hideNavigationBar() {
        val layoutParams = binding.locationName.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomToTop = binding.topGuideline.id
        layoutParams.topToBottom = -1
        layoutParams.topMargin = 50
        binding.locationName.requestLayout()
    }

    /**
     * Moves the sensor above the top guideline with a 100 dp bottom margin over a 200 ms
     * accelerating transition, and clears isOcularSensorVisible. With autoCenter, 400 ms later its
     * end is tied to ocularSensorGuideline with a 15 dp margin instead of staying centred.
     */
    private fun hideOcularSensor(delay: Long = 0, autoCenter: Boolean = false) {
        activity.isOcularSensorVisible = false

        val layoutParams = binding.ocularSensor.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = -1
        layoutParams.bottomToTop = binding.topGuideline.id
        layoutParams.bottomMargin = StaticHelper.convertDpToPixel(100F, context).toInt()

        val changeBounds = ChangeBounds()
        changeBounds.duration = 200
        changeBounds.interpolator = AccelerateInterpolator()
        changeBounds.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionEnd(transition: Transition) {}

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })
        TransitionManager.beginDelayedTransition(binding.root, changeBounds)
        binding.ocularSensor.requestLayout()

        // The 400 ms wait lets the 200 ms bounds transition finish before the horizontal
        // constraints change.
        Handler().postDelayed({
            if (autoCenter) {
                val container = binding.mainView

                val set = ConstraintSet()
                set.clone(container)
                set.clear(binding.ocularSensor.id, START)
                set.clear(binding.ocularSensor.id, END)
                set.connect(
                    binding.ocularSensor.id,
                    END,
                    binding.ocularSensorGuideline.id,
                    START,
                    convertDpToPixel(15F)
                )
                set.applyTo(container)
            }
        }, 400)
    }

    /**
     * Writes the same "menu_unread" key that setupNavBar reads, so the read icon stays after the
     * next reset.
     */
    private fun markMenuRead() {
        sharedPreferences.edit().putBoolean("menu_unread", false).apply()
        binding.menu.setImageDrawable(context.getDrawable(R.drawable.ic_menu_read))
    }

    /**
     * Clears the "secrets_unread" key that showMenu reads to choose the new-badge image.
     */
    private fun markSecretLocationsRead() { sharedPreferences.edit().putBoolean("secrets_unread", false).apply() }

    /**
     * Opens the privacy policy page through an ACTION_VIEW intent, which hands it to whatever app
     * handles web pages.
     */
    private fun privacyPolicyAction() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("http://support.weather.example/weather/privacypolicy-mobile.html")
        activity.startActivity(intent)
    }

    /**
     * Puts the screen into the loading state before a fetch. A positive timeInMillis picks the
     * time-travel loading line, and zero or a negative value picks the ordinary loading line. The
     * order matters: the nav bar and platforms are hidden, the sensor is centred, and only then
     * are old runtime views and the hourly panel removed.
     */
    fun resetUI(navBarType: NavBarType = NavBarType.DEFAULT, timeInMillis: Long = 0) {
        Log.d("UserInterface", "resetUI() is executed")

        secret = null
        currentlyState = CurrentlyState.DEFAULT

        // The looping sound starts only when effects are enabled, and startLoopSfx stops any
        // earlier loop first.
        if (helpers.areSfxEnabled()) startLoopSfx()

        didLoadData = false
        // Starts a new icon cycle only when none is running, because a second chain would double
        // the 150 ms tick rate.
        if (!isCycling) {
            isCycling = true
            startIconCycle()
        }

        updateStatusBarColor(CoreUiR.color.colorPrimaryDark)
        binding.root.setBackgroundColor(Color.WHITE)

        setupNavBar(navBarType)
        hideNavigationBar()
        hideHourlyPlatform()
        hideDailyPlatform()

        // The main texts are faded out and then set VISIBLE, because showTimeTravel and
        // showSecretLocation make them INVISIBLE while updateUI only fades them back in.
        helpers.fadeOut(binding.temperature, 0)
        helpers.fadeOut(binding.dataPoints, 0)
        helpers.fadeOut(binding.dialogue, 0)
        binding.temperature.visibility = View.VISIBLE
        binding.dataPoints.visibility = View.VISIBLE
        binding.dialogue.visibility = View.VISIBLE

        // Speech starts after 300 ms. QUEUE_FLUSH drops anything still being spoken from the
        // previous screen.
        Handler().postDelayed({
            val dialogue = if (timeInMillis > 0) {
                dialogueProvider.getTimeTravelLoadingDialogue(timeInMillis)
            } else {
                dialogueProvider.getLoadingDialogue()
            }

            ttsManager.speak(dialogue, TextToSpeech.QUEUE_FLUSH)
        }, 300)

        // The flag is cleared before the sensor is shown, without animation, and centred, so the
        // hideHourlyDetails call below sees the sensor as hidden.
        activity.isOcularSensorVisible = false
        showOcularSensor(animate = false, autoCenter = true)
        binding.pulse.changeColor("#00AEED")
        rotateMenuButton(shouldFlip = false)

        clearViewHolder()
        clearMenu()
        hideHourlyDetails()
    }

    /**
     * With shouldFlip the menu icon turns 0° to 180°, and otherwise 180° to 0°, around its own
     * centre (0.5, 0.5). fillAfter keeps the end angle after the 200 ms run.
     */
    private fun rotateMenuButton(shouldFlip: Boolean = true) {
        val startDegree = if (shouldFlip) 0f else 180f
        val endDegree = if (shouldFlip) 180f else 0f

        val anim = RotateAnimation(
            startDegree, endDegree, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 200
        anim.fillAfter = true
        anim.interpolator = LinearInterpolator()

        binding.menu.startAnimation(anim)
    }

    /**
     * The solid color2 is set first, then replaced by a top-to-bottom gradient from color1 to
     * color2 as the root background.
     */
    private fun setGradientColors(color1: Int, color2: Int) {
        binding.root.setBackgroundColor(color2)

        val background =
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color1, color2))
        background.shape = GradientDrawable.RECTANGLE
        binding.root.background = background
    }

    /**
     * Fills the current temperature, data points and dialogue. It requires a non-null currently
     * block, since the !! throws otherwise. The temperature string's length shifts dataGuideline
     * to leave room for wider text: length 2 gives 0.45, length 3 gives 0.47 with a minus sign and
     * 0.50 without, length 4 gives 0.515 or 0.54, and any other length gives 0.5.
     */
    private fun setupCurrentView(forecastDataModel: DataModel) {
        binding.locationName.text = forecastDataModel.locationName

        if (binding.locationName.text == "") {
            binding.locationName.text = "Location"
        }

        val currently = forecastDataModel.currently!!
        binding.temperature.text = androidDataMapper.temperatureToString(currently.temperature, showUnits = true)

        updateCurrently()

        val layoutParams = binding.dataGuideline.layoutParams as ConstraintLayout.LayoutParams
        when (binding.temperature.text.length) {
            2 -> layoutParams.guidePercent = 0.45F
            3 -> {
                if (binding.temperature.text.contains("-")) layoutParams.guidePercent = 0.47F
                else layoutParams.guidePercent = 0.50F
            }
            4 -> {
                if (binding.temperature.text.contains("-")) layoutParams.guidePercent = 0.515F
                else layoutParams.guidePercent = 0.54F
            }
            else -> layoutParams.guidePercent = 0.5F
        }

        binding.dataGuideline.requestLayout()

        var spokenDialogue = dialogueProvider.getWeatherDialogue(
            forecastDataModel.currently!!.icon,
            forecastDataModel.currently!!.temperature,
            forecastDataModel.latitude)

        // Until the tutorial reaches DATA_TAPPED, the spoken text gets the hourly-platform hint
        // appended, while the shown text is replaced by the shorter displayed hint.
        var displayedDialogue = spokenDialogue
        if (helpers.getTutorialIndex() < TutorialIndex.DATA_TAPPED) {
            spokenDialogue += context.getString(TutorialR.string.tutorial_hourlyPlatformSpoken)
            displayedDialogue = context.getString(TutorialR.string.tutorial_hourlyPlatformDisplayed)
        }

        binding.dialogue.text = displayedDialogue
        displayedString = displayedDialogue
        // Speech is delayed 1100 ms and queued with QUEUE_ADD, so it follows the loading line
        // instead of cutting it off.
        Handler().postDelayed({ttsManager.speak(spokenDialogue, TextToSpeech.QUEUE_ADD)}, 1100)
    }

    /**
     * Builds the horizontal daily list with the fog flag and a grass drawable chosen by the
     * current icon. A tap opens the daily details screen, closes any hourly panel and, at tutorial
     * step PLATFORM_MOVED, moves the tutorial to DATA_TAPPED and speaks the daily hint.
     */
    private fun setupDailyView(forecastDataModel: DataModel) {
        // Set up the daily recycler view
        val hasFog = forecastDataModel.currently!!.icon == "fog"
        val grass = AppCompatResources.getDrawable(
            context,
            androidHelpers.getDrawableForGrass(forecastDataModel.currently!!.icon, daily = true)
        )!!
        val dailyRecyclerView = binding.dailyRecyclerView
        val adapter =
            DailyListAdapter(
                dataMapper,
                androidDataMapper,
                uiHelper,
                logger,
                forecastDataModel.daily,
                forecastDataModel.timezone,
                hasFog,
                grass)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.addOnClickListener {
            activity.showDailyDetailsActivity()
            hideHourlyDetails()

            if (helpers.getTutorialIndex() == TutorialIndex.PLATFORM_MOVED) {
                helpers.setTutorialIndex(TutorialIndex.DATA_TAPPED)
                ttsManager.speak(context.getString(TutorialR.string.tutorial_dailyDetails), TextToSpeech.QUEUE_FLUSH)
            }
        }

        dailyRecyclerView.adapter = adapter
        dailyRecyclerView.layoutManager = layoutManager
        dailyRecyclerView.setHasFixedSize(true)

        // dailyGuideline's end offset is 148 dp for non-members and 98 dp for members.
        // convertDpToPixel turns it into pixels.
        val margin = if (!carrotPreferences.membership.isMember) 148F else 98F
        val layoutParams = binding.dailyGuideline.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guideEnd = convertDpToPixel(margin)
        binding.dailyRecyclerView.requestLayout()
    }

    /**
     * Builds the hourly chart after setting the guideline and the compact flag. High and low start
     * at ±500 so that any real reading replaces them. An empty list leaves them at -500 and 500.
     */
    private fun setupHourlyView(forecastDataModel: DataModel) {
        updateHourlyGuideline()

        var highTemp = -500.0
        var lowTemp = 500.0

        // i is incremented after each entry is compared, and the loop breaks once it passes 25.
        // That covers indices 0 through 25, 26 hours in all, or fewer if the list is shorter.
        var i = 0
        for (hourlyData in forecastDataModel.hourly.data) {
            if (hourlyData.temperature > highTemp) highTemp = hourlyData.temperature
            if (hourlyData.temperature < lowTemp) lowTemp = hourlyData.temperature
            i++

            if (i > 25) break
        }

        // Number overlays appear only on compact screens for non-members. The last constructor
        // argument passes the non-member flag on its own as well.
        val showNumberOverlays = shouldCompactHourlyChart && !carrotPreferences.membership.isMember
        val hasFog = forecastDataModel.currently!!.icon == "fog"
        val grass = context.getDrawable(androidHelpers.getDrawableForGrass(forecastDataModel.currently!!.icon, daily = false))!!
        val hourlyRecyclerView = binding.hourlyRecyclerView
        val adapter =
            HourlyListAdapter(
                androidDataMapper,
                dataMapper,
                uiHelper,
                logger,
                forecastDataModel.currently,
                forecastDataModel.hourly,
                highTemp,
                lowTemp,
                forecastDataModel.timezone,
                showNumberOverlays,
                shouldCompactHourlyChart,
                hasFog,
                grass,
                !carrotPreferences.membership.isMember)

        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.addOnClickListener {hourlyData ->
            Log.d("UserInterface", hourlyData.toString())
            showHourlyDetails(hourlyData) }

        hourlyRecyclerView.adapter = adapter
        hourlyRecyclerView.layoutManager = layoutManager
        hourlyRecyclerView.setHasFixedSize(true)
        // Removes the listener from any earlier call before adding a new one, which is saved
        // through also.
        hourlyScrollListener?.let { hourlyRecyclerView.removeOnScrollListener(it) }
        hourlyRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Every scroll moves the scenery by the list's horizontal offset in pixels.
                    // Once the offset passes 75 dp while the tutorial is at FORECAST_RETRIEVED,
                    // the index moves to PLATFORM_MOVED, so the daily hint fires only once.
                    val offset = binding.hourlyRecyclerView.computeHorizontalScrollOffset()
                    updateSceneryPosition(offset)

                    if (offset > convertDpToPixel(75F) && helpers.getTutorialIndex() == TutorialIndex.FORECAST_RETRIEVED) {
                        helpers.setTutorialIndex(TutorialIndex.PLATFORM_MOVED)
                        val displayedDialogue = context.getString(TutorialR.string.tutorial_dailyPlatformDisplayed)
                        binding.dialogue.text = displayedDialogue
                        displayedString = displayedDialogue
                        ttsManager.speak(context.getString(TutorialR.string.tutorial_dailyPlatformSpoken), TextToSpeech.QUEUE_FLUSH)
                    }
                }
            }.also { hourlyScrollListener = it }
        )
    }

    /**
     * The SECRETS and TIME_TRAVEL branches differ only in the time-travel button image. Only the
     * default branch reads the unread-menu preference.
     */
    private fun setupNavBar(navBarType: NavBarType = NavBarType.DEFAULT) {
        when (navBarType) {
            NavBarType.SECRETS -> {
                binding.alerts.setImageDrawable(context.getDrawable(R.drawable.ic_nav_alerts))
                binding.alerts.alpha = 0.5F
                binding.timeTravel.setImageDrawable(context.getDrawable(R.drawable.ic_menu_secrets))
                binding.menu.setImageDrawable(context.getDrawable(R.drawable.ic_menu_settings))
            }
            NavBarType.TIME_TRAVEL -> {
                binding.alerts.setImageDrawable(context.getDrawable(R.drawable.ic_nav_alerts))
                binding.alerts.alpha = 0.5F
                binding.timeTravel.setImageDrawable(context.getDrawable(R.drawable.ic_menu_time_travel))
                binding.menu.setImageDrawable(context.getDrawable(R.drawable.ic_menu_settings))
            }
            else -> {
                binding.alerts.setImageDrawable(context.getDrawable(R.drawable.ic_nav_alerts))
                binding.alerts.alpha = 1F
                binding.timeTravel.setImageDrawable(context.getDrawable(R.drawable.ic_menu_time_travel))
                if (sharedPreferences.getBoolean("menu_unread", false)) {
                    binding.menu.setImageDrawable(context.getDrawable(R.drawable.ic_menu_unread))
                } else {
                    binding.menu.setImageDrawable(context.getDrawable(R.drawable.ic_menu_read))
                }
            }
        }
    }

    /**
     * Adds the cloud cover at child index 0, so it draws behind the other views, 550 dp wide and
     * hanging above cloudGuideline. The guideline starts at 0, and 10 ms later moves to 130 dp
     * under an overshoot transition, so the cover drops in and bounces. "snow" picks the snowy
     * image, and any other icon picks the gloomy one.
     */
    private fun showCloudCover(icon: String) {
        val drawable = if (icon == "snow") R.drawable.ic_cloud_cover_snowy else R.drawable.ic_cloud_cover_gloomy

        val container = binding.mainView

        val set = ConstraintSet()

        val cloudCover = ImageView(context)
        cloudCover.id = View.generateViewId()
        cloudCover.setImageDrawable(context.getDrawable(drawable))
        container.addView(cloudCover, 0)

        set.clone(container)
        set.connect(cloudCover.id, BOTTOM, binding.cloudGuideline.id, TOP)
        set.constrainWidth(cloudCover.id, convertDpToPixel(550F))
        set.setGuidelineBegin(binding.cloudGuideline.id, 0)
        set.applyTo(container)

        activity.viewHolder.add(cloudCover)

        Handler().postDelayed({
            val layoutParams = binding.cloudGuideline.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.guideBegin = convertDpToPixel(130F)

            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator()
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
            binding.cloudGuideline.requestLayout()
        }, 10)
    }

    /**
     * Same drop-in as showCloudCover, but 427 dp wide and centred on the root. Only the exact icon
     * "partly-cloudy-day" gets the day image, and every other value, including night icons, gets
     * the night image.
     */
    private fun showClouds(icon: String) {
        val drawable = if (icon == "partly-cloudy-day") R.drawable.ic_clouds_day else R.drawable.ic_clouds_night

        val container = binding.mainView

        val set = ConstraintSet()

        val cloudCover = ImageView(context)
        cloudCover.id = View.generateViewId()
        cloudCover.setImageDrawable(context.getDrawable(drawable))
        container.addView(cloudCover, 0)

        set.clone(container)
        set.connect(cloudCover.id, BOTTOM, binding.cloudGuideline.id, TOP)
        set.constrainWidth(cloudCover.id, convertDpToPixel(427F))
        set.center(cloudCover.id, binding.root.id)
        set.setGuidelineBegin(binding.cloudGuideline.id, 0)
        set.applyTo(container)

        activity.viewHolder.add(cloudCover)

        Handler().postDelayed({
            val layoutParams = binding.cloudGuideline.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.guideBegin = convertDpToPixel(130F)

            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator()
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
            binding.cloudGuideline.requestLayout()
        }, 10)
    }

    /**
     * Waits 600 ms so the daily list slides in after the hourly chart (400 ms), then animates its
     * top margin from 200 dp to 0 with a mild overshoot.
     */
    private fun showDailyPlatform() {
        Handler().postDelayed({
            val layoutParams = binding.dailyRecyclerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = StaticHelper.convertDpToPixel(0F, context).toInt()

            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator(1F)
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
            binding.dailyRecyclerView.requestLayout()
        }, 600)
    }

    /**
     * Tapping the hour already shown closes the panel, and == compares the Conditions with equals.
     * Otherwise the state becomes HOURLY, and an open menu is closed 50 ms later. The header and
     * two-column grid are built only on the first open, and later taps just replace the text and
     * adapter.
     */
    private fun showHourlyDetails(hourlyData: Conditions) {
        if (hourlyData == hourlyDetailsConditions) {
            hideHourlyDetails()
            return
        }

        currentlyState = CurrentlyState.HOURLY

        if (activity.isOcularSensorVisible) {
            Handler().postDelayed({
                hideOcularSensor()
                rotateMenuButton(shouldFlip = false)
            }, 50)
        }

        if (hourlyDetailsRecyclerView == null) {
            val container = binding.mainView

            val set = ConstraintSet()

            val textView = TextView(context)
            textView.id = View.generateViewId()
            textView.setTextColor(Color.WHITE)
            textView.textSize = 18.0F
            textView.setTypeface(null, Typeface.BOLD)
            container.addView(textView)

            val recyclerView = RecyclerView(context)
            recyclerView.id = View.generateViewId()
            container.addView(recyclerView)

            val layoutManager = GridLayoutManager(context, 2)
            recyclerView.layoutManager = layoutManager

            set.clone(container)
            set.connect(textView.id, START, binding.root.id, START)
            set.connect(textView.id, END, binding.root.id, END)
            set.connect(textView.id, TOP, binding.temperature.id, TOP, convertDpToPixel(15F))
            set.connect(recyclerView.id, START, binding.root.id, START)
            set.connect(recyclerView.id, END, binding.root.id, END)
            set.connect(recyclerView.id, TOP, textView.id, BOTTOM, convertDpToPixel(10F))
            set.constrainWidth(recyclerView.id, convertDpToPixel(310F))
            set.constrainHeight(recyclerView.id, convertDpToPixel(100F))
            set.applyTo(container)

            // Stored before updateSceneryPosition runs, so the panel fields are set even if later
            // code re-enters hideHourlyDetails.
            hourlyDetailsTextView = textView
            hourlyDetailsRecyclerView = recyclerView
            updateSceneryPosition()
        }

        hourlyDetailsConditions = hourlyData

        val temp = androidDataMapper.temperatureToString(hourlyData.temperature, showUnits = true)
        val description = dataMapper.getWeatherDescription(hourlyData.icon)
        // Needs forecastDataModel to be set by updateUI. The hour's epoch seconds become a date,
        // and that date becomes an hour label in the forecast's time zone.
        val time = dataMapper.dateToHour(dataMapper.timestampToDate(hourlyData.time.toLong()), forecastDataModel!!.timezone)
        hourlyDetailsTextView!!.text = "$temp $description @ $time"

        // Eight label/value pairs in a two-column grid make four rows inside the 310×100 dp
        // recycler view. A tap on any cell closes the panel.
        val data = listOf(
            listOf("FEELS LIKE", androidDataMapper.temperatureToString(hourlyData.apparentTemperature)),
            listOf("VISIBILITY", androidDataMapper.visibilityToString(hourlyData.visibility, showUnits = true)),
            listOf("PRECIP", androidDataMapper.precipitationAmountToString(hourlyData.precipIntensity, showUnits = true)),
            listOf("PRESSURE", androidDataMapper.pressureToString(hourlyData.pressure, nextUnit = null, showUnits = true)),
            listOf("WIND", androidDataMapper.windSpeedToString(hourlyData.windSpeed, hourlyData.windBearing, showBearing = false, showUnits = true)),
            listOf("HUMIDITY", dataMapper.humidityToString(hourlyData.humidity)),
            listOf("UV INDEX", dataMapper.uvIndexToString(hourlyData.uvIndex)),
            listOf("DEW POINT", androidDataMapper.dewPointToString(hourlyData.dewPoint)))

        val hourlyDetailsListAdapter = HourlyDetailsListAdapter(logger, data)
        hourlyDetailsListAdapter.addOnClickListener {
            this.hideHourlyDetails()
        }

        hourlyDetailsRecyclerView!!.adapter = hourlyDetailsListAdapter

        // The main temperature, data points and dialogue fade out so the panel takes their place.
        // hideHourlyDetails fades them back.
        helpers.fadeOut(binding.temperature, 0)
        helpers.fadeOut(binding.dataPoints, 0)
        helpers.fadeOut(binding.dialogue, 0)
    }

    /**
     * After 400 ms, both 600 dp margins from hideHourlyPlatform go to 0 under an overshoot
     * transition, so the chart rises into place before the daily list.
     */
    private fun showHourlyPlatform() {
        Handler().postDelayed({
            val layoutParams = binding.hourlyRecyclerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = StaticHelper.convertDpToPixel(0F, context).toInt()
            layoutParams.bottomMargin = StaticHelper.convertDpToPixel(0F, context).toInt()

            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator(1F)
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
            binding.hourlyRecyclerView.requestLayout()
        }, 400)
    }

    /**
     * Shows the three menu buttons and attaches their click listeners again on each call,
     * replacing the previous ones. The secret-locations image shows the new badge while
     * "secrets_unread" is true, and tapping it clears the flag before opening the screen.
     */
    private fun showMenu() {
        menuBinding.secretLocations.visibility = View.VISIBLE
        menuBinding.upgrade.visibility = View.VISIBLE
        menuBinding.settings.visibility = View.VISIBLE

        menuBinding.upgrade.setOnClickListener {
            activity.showPremiumClubActivity(shouldSpeakPrompt = true) }

        if (sharedPreferences.getBoolean("secrets_unread", false)) {
            menuBinding.secretLocations.setImageDrawable(
                context.getDrawable(SecretR.drawable.secret_locations_new_button)
            )
        } else {
            menuBinding.secretLocations.setImageDrawable(
                context.getDrawable(SecretR.drawable.secret_locations_button)
            )
        }

        menuBinding.secretLocations.setOnClickListener {
            markSecretLocationsRead()
            menuBinding.secretLocations.setImageDrawable(context.getDrawable(SecretR.drawable.secret_locations_button))
            activity.showSecretLocationsActivity()
        }

        menuBinding.settings.setOnClickListener { activity.showSettingsActivity() }
    }

    /**
     * Adds a 29 dp moon behind the other views, starting just right of a left guideline placed at
     * 44 raw pixels (setGuidelineBegin takes pixels). Its top guideline starts at 0 and moves to
     * 110 dp after 10 ms, so the moon drops into place.
     */
    private fun showMoon() {
        val container = binding.mainView

        val set = ConstraintSet()

        val moon = ImageView(context)
        moon.id = View.generateViewId()
        moon.setImageDrawable(context.getDrawable(R.drawable.moon))
        container.addView(moon, 0)

        val moonSize = convertDpToPixel(29F)
        set.clone(container)
        set.connect(moon.id, BOTTOM, binding.celestialBodyGuidelineTop.id, TOP)
        set.connect(moon.id, START, binding.celestialBodyGuidelineLeft.id, END)
        set.constrainWidth(moon.id, moonSize)
        set.constrainHeight(moon.id, moonSize)
        set.setGuidelineBegin(binding.celestialBodyGuidelineTop.id, 0)
        set.setGuidelineBegin(binding.celestialBodyGuidelineLeft.id, 44)
        set.applyTo(container)

        activity.viewHolder.add(moon)

        Handler().postDelayed({
            val layoutParams = binding.celestialBodyGuidelineTop.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.guideBegin = convertDpToPixel(110F)

            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator()
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
            binding.celestialBodyGuidelineTop.requestLayout()
        }, 10)
    }

    /**
     * After 280 ms, this reverses hideNavigationBar. The label's top attaches below the top
     * guideline with an 8 dp margin, and its bottom constraint is unset.
     */
    private fun showNavigationBar() {
        Handler().postDelayed({
            val layoutParams = binding.locationName.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = -1
            layoutParams.topToBottom = binding.topGuideline.id
            layoutParams.topMargin = StaticHelper.convertDpToPixel(
                8F,
                context
            ).toInt()

            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator()
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
            binding.locationName.requestLayout()
        }, 280)
    }

    /**
     * With autoCenter, the end constraint is cleared and both sides are tied to the root, which
     * centres the sensor. Its pivot is set to its middle 100 ms later, once it has a measured
     * size. The sensor then moves below the top guideline with an 80 dp margin, animated only when
     * animate is true.
     */
    private fun showOcularSensor(animate: Boolean = true, autoCenter: Boolean = false) {
        if (autoCenter) {
            val container = binding.mainView

            val set = ConstraintSet()
            set.clone(container)
            set.clear(binding.ocularSensor.id, END)
            set.connect(binding.ocularSensor.id, START, binding.root.id, START)
            set.connect(binding.ocularSensor.id, END, binding.root.id, END)
            set.applyTo(container)

            Handler().postDelayed({
                binding.ocularSensor.pivotX = binding.ocularSensor.width / 2F
                binding.ocularSensor.pivotY = binding.ocularSensor.height / 2F
            }, 100)
        }

        val layoutParams = binding.ocularSensor.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomToTop = -1
        layoutParams.topToBottom = binding.topGuideline.id
        layoutParams.topMargin = StaticHelper.convertDpToPixel(80F, context).toInt()

        if (animate) {
            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator()
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
        }

        binding.ocularSensor.requestLayout()
    }

    /**
     * Rain starts hanging above the top guideline. 600 ms later its bottom constraint is dropped
     * and its top attaches below the guideline with zero margin, so it slides down under an
     * overshoot transition. It is added last, so it draws over earlier children.
     */
    private fun showRain() {
        val container = binding.mainView

        val set = ConstraintSet()

        val rain = ImageView(context)
        rain.id = View.generateViewId()
        rain.setImageDrawable(context.getDrawable(R.drawable.raindrops))
        container.addView(rain)

        set.clone(container)
        set.connect(rain.id, BOTTOM, binding.topGuideline.id, TOP)
        set.constrainWidth(rain.id, convertDpToPixel(550F))
        set.applyTo(container)

        activity.viewHolder.add(rain)

        Handler().postDelayed({
            val layoutParams = rain.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = -1
            layoutParams.topToBottom = binding.topGuideline.id
            layoutParams.topMargin = convertDpToPixel(0F)

            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator()
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
            rain.requestLayout()
        }, 600)
    }

    /**
     * Same slide-in as showRain, but with the snowflake image and a 400 ms delay.
     */
    private fun showSnow() {
        val container = binding.mainView

        val set = ConstraintSet()

        val snow = ImageView(context)
        snow.id = View.generateViewId()
        snow.setImageDrawable(context.getDrawable(R.drawable.snowflakes))
        container.addView(snow)

        set.clone(container)
        set.connect(snow.id, BOTTOM, binding.topGuideline.id, TOP)
        set.constrainWidth(snow.id, convertDpToPixel(550F))
        set.applyTo(container)

        activity.viewHolder.add(snow)

        Handler().postDelayed({
            val layoutParams = snow.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = -1
            layoutParams.topToBottom = binding.topGuideline.id
            layoutParams.topMargin = convertDpToPixel(0F)

            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator()
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
            snow.requestLayout()
        }, 400)
    }

    /**
     * Same slide-in as showSnow after 400 ms, except the stars go in at child index 0, so they
     * draw behind the other views.
     */
    private fun showStars() {
        val container = binding.mainView

        val set = ConstraintSet()

        val stars = ImageView(context)
        stars.id = View.generateViewId()
        stars.setImageDrawable(context.getDrawable(R.drawable.stars))
        container.addView(stars, 0)

        set.clone(container)
        set.connect(stars.id, BOTTOM, binding.topGuideline.id, TOP)
        set.constrainWidth(stars.id, convertDpToPixel(550F))
        set.applyTo(container)

        activity.viewHolder.add(stars)

        Handler().postDelayed({
            val layoutParams = stars.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToTop = -1
            layoutParams.topToBottom = binding.topGuideline.id
            layoutParams.topMargin = convertDpToPixel(0F)

            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator()
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
            stars.requestLayout()
        }, 400)
    }

    /**
     * Sizes the sun at 128 dp. Its end is tied to a left guideline at half that size and its
     * bottom to a top guideline, which moves from 0 to half the size after the given delay. The
     * sun ends with its centre at the top-left corner, so only its lower-right quarter can show.
     */
    private fun showSun(delay: Long = 10) {
        val container = binding.mainView

        val set = ConstraintSet()

        val sunview = ImageView(context)
        sunview.id = View.generateViewId()
        sunview.setImageDrawable(context.getDrawable(R.drawable.sun))
        container.addView(sunview, 0)

        val sunSize = convertDpToPixel(128F)
        set.clone(container)
        set.connect(sunview.id, BOTTOM, binding.celestialBodyGuidelineTop.id, TOP)
        set.connect(sunview.id, END, binding.celestialBodyGuidelineLeft.id, START)
        set.constrainWidth(sunview.id, sunSize)
        set.constrainHeight(sunview.id, sunSize)
        set.setGuidelineBegin(binding.celestialBodyGuidelineTop.id, 0)
        set.setGuidelineBegin(binding.celestialBodyGuidelineLeft.id, sunSize / 2)
        set.applyTo(container)

        activity.viewHolder.add(sunview)

        Handler().postDelayed({
            val layoutParams = binding.celestialBodyGuidelineTop.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.guideBegin = sunSize / 2

            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator()
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
            binding.celestialBodyGuidelineTop.requestLayout()
        }, delay)
    }

    /**
     * Builds the time-travel view: platform, date, high/low label, dialogue, a one-line summary
     * and a six-item hourly preview. It needs timeTravelTime, the first daily entry with high and
     * low, and at least 23 hourly entries, because the !! calls and list indices throw otherwise.
     */
    private fun showTimeTravel(forecastDataModel: DataModel) {
        val displayedDialogue = dialogueProvider.getTimeTravelDialogue()

        val container = binding.mainView

        val set = ConstraintSet()

        val platform = ImageView(context)
        platform.id = View.generateViewId()
        platform.setImageDrawable(context.getDrawable(SecretR.drawable.timetravelplatform))
        container.addView(platform)

        // The pattern gives the full month name, the day without padding and a four-digit year,
        // formatted in the device's default locale.
        val dateFormat = SimpleDateFormat("MMMM d, yyyy")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = forecastDataModel.timeTravelTime!!

        val dateView = TextView(context)
        dateView.id = View.generateViewId()
        dateView.text = dateFormat.format(calendar.time)
        dateView.setTextColor(Color.WHITE)
        dateView.setTextSize(16F)
        dateView.setAlpha(0.7F)
        container.addView(dateView)

        val dailyObject = forecastDataModel.daily!!.data!!.first()
        val temperatureHigh = dailyObject.temperatureHigh!!
        val temperatureLow = dailyObject.temperatureLow!!

        val temperatureLabel = TextView(context)
        temperatureLabel.id = View.generateViewId()
        temperatureLabel.text = androidDataMapper.highLowTemperatureToString(temperatureHigh, temperatureLow)
        temperatureLabel.setTextColor(Color.WHITE)
        temperatureLabel.setTextSize(50F)
        container.addView(temperatureLabel)

        val dialogueView = TextView(context)
        dialogueView.id = View.generateViewId()
        dialogueView.text = displayedDialogue
        dialogueView.setTextColor(Color.WHITE)
        dialogueView.setTextSize(16F)
        dialogueView.setGravity(Gravity.CENTER)
        container.addView(dialogueView)

        // Reads the field, not the parameter. updateUI sets the field first, so both hold the same
        // model. Trace: "Snow (2 in.) overnight, then clear." becomes "Snow (2\") overnight, then
        // clear", then the text before the first comma, and then "SNOW (2\") OVERNIGHT". A piece
        // longer than 50 characters is cut again before its first " and".
        val summary = (this.forecastDataModel?.hourly?.summary ?: "")
            .replace(" in.", "\"")
            .replace(" ft.", "'")
            .replace(" cm.", " cm")
            .replace(".", "")
            .split(",").first()
            .let { if (it.length > 50) it.split(" and").first() else it }
            .uppercase(Locale.getDefault())

        val forecastLabel = TextView(context)
        forecastLabel.id = View.generateViewId()
        forecastLabel.text = summary
        forecastLabel.setTextColor(Color.BLACK)
        forecastLabel.setTextSize(12F)
        forecastLabel.setGravity(Gravity.CENTER)
        forecastLabel.setTypeface(null, Typeface.BOLD)
        forecastLabel.maxLines = 1
        forecastLabel.minLines = 1
        container.addView(forecastLabel)

        // Set up the seek preview recycler view
        val recyclerView = RecyclerView(context)
        recyclerView.id = View.generateViewId()
        container.addView(recyclerView)

        val forecastList = forecastDataModel.hourly!!.data!!
        // Samples hourly indices 2, 6, 10, 14, 20 and 22 for the preview strip.
        val items = listOf(
            forecastList[2],
            forecastList[6],
            forecastList[10],
            forecastList[14],
            forecastList[20],
            forecastList[22])

        val hasFog = forecastDataModel.currently!!.icon == "fog"
        val adapter = TimeTravelListAdapter(dataMapper, androidDataMapper, androidHelpers, items, forecastDataModel.timezone, hasFog)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false

        set.clone(container)

        // The hourly guideline starts at 120 percent, below the screen, so the platform sits off
        // screen at first. 1000 ms later the percent is set to 0.7 under an overshoot transition,
        // which raises it.
        set.connect(platform.id, BOTTOM, binding.hourlyGuideline.id, TOP)
        set.center(platform.id, binding.root.id)
        set.center(platform.id, binding.hourlyGuideline.id, true)
        set.setGuidelinePercent(binding.hourlyGuideline.id, 1.2F)

        set.connect(dateView.id, TOP, binding.topGuideline.id, BOTTOM, convertDpToPixel(80F))
        set.center(dateView.id, binding.root.id)

        set.connect(temperatureLabel.id, TOP, dateView.id, BOTTOM, convertDpToPixel(2F))
        set.center(temperatureLabel.id, binding.root.id)

        set.connect(dialogueView.id, TOP, temperatureLabel.id, BOTTOM, convertDpToPixel(10F))
        set.constrainWidth(dialogueView.id, convertDpToPixel(290F))
        set.center(dialogueView.id, binding.root.id)

        set.connect(forecastLabel.id, TOP, platform.id, TOP, convertDpToPixel(189F))
        set.constrainWidth(forecastLabel.id, convertDpToPixel(280F))
        set.center(forecastLabel.id, binding.root.id)

        set.connect(recyclerView.id, START, binding.root.id, START)
        set.connect(recyclerView.id, END, binding.root.id, END)
        set.connect(recyclerView.id, TOP, platform.id, TOP, convertDpToPixel(123F))
        set.constrainWidth(recyclerView.id, convertDpToPixel(260F))
        set.constrainHeight(recyclerView.id, convertDpToPixel(54F))

        set.applyTo(container)

        activity.viewHolder.add(platform)
        activity.viewHolder.add(dateView)
        activity.viewHolder.add(temperatureLabel)
        activity.viewHolder.add(dialogueView)
        activity.viewHolder.add(forecastLabel)
        activity.viewHolder.add(recyclerView)

        helpers.fadeOut(dateView, 0)
        helpers.fadeOut(temperatureLabel, 0)
        helpers.fadeOut(dialogueView, 0)

        // The normal forecast texts are made INVISIBLE, and resetUI sets them VISIBLE again.
        binding.temperature.visibility = View.INVISIBLE
        binding.dataPoints.visibility = View.INVISIBLE
        binding.dialogue.visibility = View.INVISIBLE

        Handler().postDelayed({
            val layoutParams = binding.hourlyGuideline.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.guidePercent = 0.7F

            val changeBounds = ChangeBounds()
            changeBounds.duration = 300
            changeBounds.interpolator = OvershootInterpolator()
            TransitionManager.beginDelayedTransition(binding.root, changeBounds)
            binding.celestialBodyGuidelineTop.requestLayout()
        }, 1000)

        // At 500 ms the finish sequence runs: the loop stops and the completion sound plays if
        // effects are enabled. The icon cycle ends 300 ms later, the sensor hides and re-anchors,
        // the labels fade in over 200 ms and the nav bar returns. The dialogue is queued after any
        // speech already playing.
        Handler().postDelayed({
            if (helpers.areSfxEnabled()) {
                stopLoopSfx()

                if (downloadCompleteSfx == null) {
                    downloadCompleteSfx = MediaPlayer.create(context, R.raw.download_complete)
                }
                downloadCompleteSfx?.seekTo(0)
                downloadCompleteSfx?.start()
            }

            Handler().postDelayed({
                didLoadData = true
                stopIconCycle()
            }, 300)

            hideOcularSensor(200, true)

            helpers.fadeIn(dateView, duration = 200)
            helpers.fadeIn(temperatureLabel, duration = 200)
            helpers.fadeIn(dialogueView, duration = 200)

            showNavigationBar()
            ttsManager.speak(displayedDialogue, TextToSpeech.QUEUE_ADD)
        }, 500)
    }

    /**
     * Cases are checked in order, so any icon containing "day" is handled before "night". For
     * example, "partly-cloudy-day" shows clouds and then a sun delayed 400 ms, while "clear-day"
     * shows the sun after 10 ms. Exact matches cover rain, thunderstorm, sleet, snow, fog,
     * apocalypse and moon, and any other icon gets the gloomy cloud cover. The gradient and status
     * bar are set after the branch, and the return value is always 0.
     */
    private fun showWeatherEffects(icon: String): Int {
        val gradientColors = when {
            icon.contains("day") -> {
                val colors: Pair<Int, Int> = Pair(Color.parseColor("#009ED8"), Color.parseColor("#62CEF5"))
                var delay: Long = 400

                when {
                    icon.contains("cloudy") -> {
                        showClouds(icon)
                    }
                    else -> {
                        delay = 10
                    }
                }

                showSun(delay)

                colors
            }
            icon.contains("night") -> {
                val colors: Pair<Int, Int> = Pair(Color.parseColor("#18193E"), Color.parseColor("#6E207F"))

                when {
                    icon.contains("cloudy") -> { showClouds(icon) }
                    else -> { showMoon() }
                }

                showStars()

                colors
            }
            icon == "rain" || icon == "thunderstorm" || icon == "sleet" -> {
                val colors: Pair<Int, Int> = Pair(Color.parseColor("#004F67"), Color.parseColor("#0A9CC8"))

                showCloudCover(icon)
                showRain()

                colors
            }
            icon == "snow" -> {
                val colors: Pair<Int, Int> = Pair(Color.parseColor("#9DAFCD"), Color.parseColor("#C8D4E9"))

                showCloudCover(icon)
                showSnow()

                colors
            }
            icon == "fog" -> {
                val colors: Pair<Int, Int> = Pair(Color.parseColor("#A6A6A6"), Color.parseColor("#A6A6A6"))

                binding.pulse.changeColor("#979797")

                colors
            }
            icon == "apocalypse" -> {
                val colors: Pair<Int, Int> = Pair(Color.parseColor("#E4213A"), Color.parseColor("#DD6B55"))

                showSun(10)

                colors
            }
            icon == "moon" -> {
                val colors: Pair<Int, Int> = Pair(Color.parseColor("#18193E"), Color.parseColor("#6E207F"))

                showStars()
                showSun(400)

                colors
            }
            else -> {
                val colors: Pair<Int, Int> = Pair(Color.parseColor("#004F67"), Color.parseColor("#0A9CC8"))

                showCloudCover(icon)

                colors
            }
        }

        setGradientColors(gradientColors.first, gradientColors.second)

        val statusBarColor = androidDataMapper.getStatusBarColor(icon)
        updateStatusBarColor(statusBarColor)

        return 0
    }

    /**
     * Swaps the icon every 150 ms by posting itself again. Example: at index 8 it shows the
     * thunderstorm icon, the index becomes 9 and wraps to 0. When the index is negative or data
     * has loaded, it stops and, 500 ms later, resets the index to 0, so the next reset starts from
     * the first icon.
     */
    private fun startIconCycle() {
        if (iconCycleIndex < 0 || didLoadData) {
            Handler().postDelayed({ iconCycleIndex = 0 }, 500)
            return
        }

        val icons = listOf(
            R.drawable.ic_clear_day,
            R.drawable.ic_rain,
            R.drawable.ic_clear_night,
            R.drawable.ic_snow,
            R.drawable.ic_fog,
            R.drawable.ic_partly_cloudy_day,
            R.drawable.ic_sleet,
            R.drawable.ic_partly_cloudy_night,
            R.drawable.ic_thunderstorm
        )

        binding.icon.setImageDrawable(context.getDrawable(icons[iconCycleIndex]))

        iconCycleIndex++

        if (iconCycleIndex >= icons.count()) iconCycleIndex = 0

        Handler().postDelayed({ startIconCycle() }, 150)
    }

    /**
     * Stops and releases any earlier loop first, so two loops never play at once. The new player
     * loops at 70 percent volume on both channels.
     */
    private fun startLoopSfx() {
        stopLoopSfx()
        loopSfx = MediaPlayer.create(context, R.raw.download_in_progress)
        loopSfx?.isLooping = true
        loopSfx?.setVolume(0.7F, 0.7F)
        loopSfx?.start()
    }

    /**
     * The -1 index makes the pending tick of startIconCycle end the chain. The resting icon is
     * shown, and isCycling is cleared so the next resetUI may start a new cycle.
     */
    private fun stopIconCycle() {
        iconCycleIndex = -1

        binding.icon.setImageDrawable(context.getDrawable(UiR.drawable.ic_carrot_icon))

        isCycling = false
    }

    /**
     * Records the tap, which stops the idle flashes, moves the tutorial to FORECAST_REQUESTED,
     * grants location access and requests a forecast for "DefaultLocation" with no coordinates.
     */
    private fun tutorialGrant() {
        didTapTutorialButton = true

        helpers.setTutorialIndex(TutorialIndex.FORECAST_REQUESTED)
        helpers.setLocationAccess(true)

        activity.checkForForecastUpdates("DefaultLocation", null, null)
    }

    /**
     * Records the tap and moves the tutorial on as tutorialGrant does, but denies location access,
     * opens the locations screen and replaces any speech with the denial line.
     */
    private fun tutorialSkip() {
        didTapTutorialButton = true

        helpers.setTutorialIndex(TutorialIndex.FORECAST_REQUESTED)
        helpers.setLocationAccess(false)

        activity.showLocationsActivity()
        ttsManager.speak(context.getString(TutorialR.string.tutorial_locationAccessDenied), TextToSpeech.QUEUE_FLUSH)
    }

    /**
     * Returns without changes until a model with a currently block and hourly data exists.
     */
    private fun updateCurrently() {
        if (forecastDataModel == null || forecastDataModel?.currently == null || forecastDataModel?.hourly?.data == null) return

        val currently = forecastDataModel?.currently!!

        when (currentlyState) {
            CurrentlyState.DETAILS -> {
                var comparativePressure = currently.pressure

                // Pressure is compared with the next hour (index 1) only when more than two hourly
                // entries exist. Otherwise it is compared with itself.
                if (forecastDataModel?.hourly != null && forecastDataModel?.hourly!!.data.size > 2) {
                    comparativePressure = forecastDataModel?.hourly!!.data[1].pressure
                }

                var data = androidDataMapper.pressureToString(currently.pressure, comparativePressure, true)
                data += "\n" + dataMapper.humidityToString(currently.humidity, true)
                data += "\n" + dataMapper.uvIndexToString(currently.uvIndex, true)

                binding.dataPoints.text = data

                var dialogue: String? = null

                // A non-empty minutely summary is used. A missing minutely block also takes this
                // branch, because null is not equal to the empty string, and dialogue then stays
                // null.
                if (forecastDataModel?.minutely?.summary != "") {
                    dialogue = forecastDataModel?.minutely?.summary

                    if (currently.nearestStormDistance != null && currently.nearestStormBearing != null && dialogue != null) {
                        // Storm text is added only when the summary mentions none of rain, snow,
                        // drizzle, sleet or precip, ignoring case.
                        if (!dialogue.contains("rain", ignoreCase = true) &&
                            !dialogue.contains("snow", ignoreCase = true) &&
                            !dialogue.contains("drizzle", ignoreCase = true) &&
                            !dialogue.contains("sleet", ignoreCase = true) &&
                            !dialogue.contains("precip", ignoreCase = true)) {

                            // The range 1..49 includes both ends. A storm 12 units away adds the
                            // distance, units and long bearing. A distance of 0 or of 50 or more
                            // instead adds the no-precipitation line, unless the summary mentions
                            // starting or stopping.
                            val range = 1..49

                            if (currently.nearestStormDistance in range) {
                                val distance = androidDataMapper.visibilityToString(currently.nearestStormDistance!!.toDouble(), showUnits = false)
                                val units = androidDataMapper.getVisibilityUnits()
                                val bearing = dataMapper.bearingToString(currently.nearestStormBearing!!, length = DataLength.LONG)

                                dialogue += " Nearest precip is $distance $units to the $bearing."
                            } else if (!dialogue.contains("start", ignoreCase = true) && !dialogue.contains("stop", ignoreCase = true)) {
                                dialogue += " No precipitation in the area."
                            }
                        }
                    }
                } else {
                    dialogue = forecastDataModel?.hourly?.summary
                }

                binding.dialogue.text = dialogue
            }
            else -> {
                // The default data points are feels-like temperature, precipitation probability
                // with type, and wind with bearing. The dialogue goes back to displayedString.
                var data = androidDataMapper.temperatureToString(currently.apparentTemperature, DataType.FEELS_LIKE_TEMPERATURE, true)
                data += "\n" + dataMapper.precipitationProbabilityToString(currently.precipProbability, showType = true)
                data += "\n" + androidDataMapper.windSpeedToString(currently.windSpeed, currently.windBearing, 0.0, true, showUnits = true)

                binding.dataPoints.text = data

                binding.dialogue.text = displayedString
            }
        }
    }

    /**
     * Converts the screen height to dp by dividing pixels by density. Example: 1920 px at density
     * 3.0 is 640 dp, which is tall enough for 0.38. 1600 px at 3.0 is about 533 dp, below 610, so
     * the guideline goes to 0.43 and the chart is compacted.
     */
    private fun updateHourlyGuideline() {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val density = displayMetrics.density
        val deviceHeight = displayMetrics.heightPixels / density
        val deviceWidth = displayMetrics.widthPixels
        val layoutParams = binding.hourlyGuideline.layoutParams as ConstraintLayout.LayoutParams

        if (deviceHeight < 610) {
            layoutParams.guidePercent = 0.43F
            shouldCompactHourlyChart = true
        } else {
            layoutParams.guidePercent = 0.38F
            shouldCompactHourlyChart = false
        }

        binding.hourlyGuideline.requestLayout()
    }

    /**
     * Takes a color resource ID, not a color value. The translucent-status flag must be cleared
     * and system bar background drawing enabled for statusBarColor to take effect.
     */
    private fun updateStatusBarColor(colorId: Int) {
        val window = activity.window as Window

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, colorId)
    }

    /**
     * The idle pulse runs only outside the tutorial, because startTutorial runs its own boot-up
     * pulse. The icon is tinted fully opaque white.
     */
    fun initialize() {
        Log.d("UserInterface", "initialize() is executed.")
        if (!helpers.isTutorial()) binding.pulse.animatePulse()
        binding.icon.setColorFilter(Color.argb(255, 255, 255, 255))
    }

    /**
     * Persists the unread flag that setupNavBar reads and switches the menu icon right away.
     */
    fun markMenuUnread() {
        sharedPreferences.edit().putBoolean("menu_unread", true).apply()
        binding.menu.setImageDrawable(context.getDrawable(R.drawable.ic_menu_unread))
    }

    /**
     * Sets the flag that makes showMenu show the new-badge image for secret locations.
     */
    fun markSecretLocationsUnread() { sharedPreferences.edit().putBoolean("secrets_unread", true).apply() }

    /**
     * Stops the icon cycle and loop, speaks the error line, replacing any queued speech, and plays
     * a one-shot sound that releases its player when done. It then builds a header, the spoken
     * line and a retry button. The header reads "Location Error" only for the exact message
     * "Unable to detect location." Every view is registered in viewHolder, so the next reset
     * removes it.
     */
    fun onError(message: String) {
        Log.e("UserInterface", "onError() is executed: $message")

        stopIconCycle()
        stopLoopSfx()

        val dialogue = dialogueProvider.errorDialogue(message)
        ttsManager.speak(dialogue, TextToSpeech.QUEUE_FLUSH)

        MediaPlayer.create(context, R.raw.network_error)?.apply { setOnCompletionListener { it.release() } }?.start()
        binding.pulse.changeColor("#E77785")
        binding.icon.setImageDrawable(context.getDrawable(R.drawable.ic_network_error))

        // Display the retry button
        val container = binding.mainView

        val set = ConstraintSet()

        val title = "Network Error"
        val errorHeader = TextView(context)
        errorHeader.id = View.generateViewId()
        errorHeader.text = if (message == "Unable to detect location.") "Location Error" else title
        errorHeader.setTextColor(Color.BLACK)
        errorHeader.setTextSize(22F)
        errorHeader.setTypeface(null, Typeface.BOLD)
        errorHeader.setTextAlignment(TEXT_ALIGNMENT_CENTER)
        container.addView(errorHeader, 0)

        val errorDialogue = TextView(context)
        errorDialogue.id = View.generateViewId()
        errorDialogue.text = dialogue
        errorDialogue.setTextColor(Color.BLACK)
        errorDialogue.setTextSize(18F)
        errorDialogue.setTextAlignment(TEXT_ALIGNMENT_CENTER)
        container.addView(errorDialogue, 0)

        val retryButton = TextView(context)
        retryButton.id = View.generateViewId()
        retryButton.background = context.getDrawable(UiR.drawable.access_button)
        retryButton.text = "RETRY?"
        retryButton.setTypeface(null, Typeface.BOLD)
        retryButton.setTextColor(Color.WHITE)
        retryButton.setTextSize(25F)
        retryButton.setPadding(0, convertDpToPixel(13F), 0, 0)
        retryButton.setTextAlignment(TEXT_ALIGNMENT_CENTER)
        container.addView(retryButton, 0)

        // Reads the theme's selectableItemBackground as the retry button's foreground for touch
        // feedback. The TypedArray is recycled as soon as the drawable is read.
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val typedArray = context.obtainStyledAttributes(attrs)
        val backgroundResource = typedArray.getDrawable(0)
        typedArray.recycle()
        retryButton.foreground = backgroundResource

        // Retry asks the activity for a "DefaultLocation" forecast with no coordinates, the same
        // request tutorialGrant makes.
        retryButton.setOnClickListener {
            activity.checkForForecastUpdates("DefaultLocation", null, null)
        }

        // The header is centred on both axes, with its vertical bias lowered to 0.57. The dialogue
        // and the 270×60 dp button stack below it, 30 dp apart.
        set.clone(container)
        set.connect(errorHeader.id, START, binding.root.id, START, convertDpToPixel(12F))
        set.connect(errorHeader.id, END, binding.root.id, END, convertDpToPixel(12F))
        set.center(errorHeader.id, binding.root.id, true)
        set.setVerticalBias(errorHeader.id, 0.57F)
        set.connect(errorDialogue.id, TOP, errorHeader.id, BOTTOM)
        set.constrainWidth(errorDialogue.id, convertDpToPixel(270F))
        set.center(errorDialogue.id, binding.root.id)
        set.constrainWidth(retryButton.id, convertDpToPixel(270F))
        set.constrainHeight(retryButton.id, convertDpToPixel(60F))
        set.connect(retryButton.id, TOP, errorDialogue.id, BOTTOM, convertDpToPixel(30F))
        set.center(retryButton.id, binding.root.id)
        set.applyTo(container)

        activity.viewHolder.add(errorHeader)
        activity.viewHolder.add(errorDialogue)
        activity.viewHolder.add(retryButton)
    }

    /**
     * resetUI runs first with SECRETS icons. It nulls secret, so the secret is stored afterwards.
     * After 2000 ms the floating rocks, title, subtitle and dialogue are built. 1000 ms after
     * that, the hourly guideline rises to 0.77, and the finish sequence runs 500 ms after the
     * views are built.
     */
    fun showSecretLocation(secretLocation: SecretLocation) {
        resetUI(NavBarType.SECRETS)
        secret = secretLocation

        Handler().postDelayed({
            binding.locationName.text = "Location Search"

            val container = binding.mainView

            val set = ConstraintSet()

            val rocks = ImageView(context)
            rocks.id = View.generateViewId()
            rocks.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    SecretR.drawable.ic_secret_floating_rocks
                )
            )

            container.addView(rocks)

            val title = TextView(context)
            title.id = View.generateViewId()
            title.text = secretLocation.title
            title.setTextColor(Color.WHITE)
            title.setTextSize(22F)
            title.setTypeface(null, Typeface.BOLD)
            container.addView(title)

            val subtitle = TextView(context)
            subtitle.id = View.generateViewId()
            subtitle.text = secretLocation.subtitle
            subtitle.setTextColor(Color.WHITE)
            subtitle.setAlpha(0.7F)
            subtitle.setTextSize(16F)
            container.addView(subtitle)

            val dialogue = TextView(context)
            dialogue.id = View.generateViewId()
            dialogue.text = secretLocation.dialogue
            dialogue.setTextColor(Color.WHITE)
            dialogue.setTextSize(16F)
            dialogue.setGravity(Gravity.CENTER)
            container.addView(dialogue)

            // The rocks are centred horizontally and on the hourly guideline, so raising that
            // guideline lifts them. The texts stack from 80 dp below the top guideline.
            set.clone(container)
            set.center(rocks.id, binding.mainView.id)
            set.center(rocks.id, binding.hourlyGuideline.id, true)
            set.connect(title.id, TOP, binding.topGuideline.id, BOTTOM, convertDpToPixel(80F))
            set.center(title.id, binding.mainView.id)
            set.connect(subtitle.id, TOP, title.id, BOTTOM, convertDpToPixel(2F))
            set.center(subtitle.id, binding.mainView.id)
            set.connect(dialogue.id, TOP, subtitle.id, BOTTOM, convertDpToPixel(10F))
            set.constrainWidth(dialogue.id, convertDpToPixel(290F))
            set.center(dialogue.id, binding.mainView.id)
            set.applyTo(container)

            activity.viewHolder.add(title)
            activity.viewHolder.add(subtitle)
            activity.viewHolder.add(dialogue)
            activity.viewHolder.add(rocks)

            helpers.fadeOut(title, 0)
            helpers.fadeOut(subtitle, 0)
            helpers.fadeOut(dialogue, 0)
            binding.temperature.visibility = View.INVISIBLE
            binding.dataPoints.visibility = View.INVISIBLE
            binding.dialogue.visibility = View.INVISIBLE

            Handler().postDelayed({
                val layoutParams = binding.hourlyGuideline.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.guidePercent = 0.77F

                val changeBounds = ChangeBounds()
                changeBounds.duration = 300
                changeBounds.interpolator = OvershootInterpolator()
                TransitionManager.beginDelayedTransition(binding.root, changeBounds)
                binding.celestialBodyGuidelineTop.requestLayout()
            }, 1000)

            // Same finish steps as updateUI, except that the texts faded in are the secret
            // location's and the spoken line is its dialogue.
            Handler().postDelayed({
                if (helpers.areSfxEnabled()) {
                    stopLoopSfx()

                    if (downloadCompleteSfx == null) {
                        downloadCompleteSfx = MediaPlayer.create(context, R.raw.download_complete)
                    }
                    downloadCompleteSfx?.seekTo(0)
                    downloadCompleteSfx?.start()
                }

                Handler().postDelayed({
                    didLoadData = true
                    stopIconCycle()
                }, 300)

                hideOcularSensor(200, true)

                helpers.fadeIn(title, duration = 200)
                helpers.fadeIn(subtitle, duration = 200)
                helpers.fadeIn(dialogue, duration = 200)

                showNavigationBar()
                ttsManager.speak(secretLocation.dialogue, TextToSpeech.QUEUE_ADD)
            }, 500)
        }, 2000)
    }

    /**
     * Acts only at step DATA_TAPPED: it marks the tutorial complete, shows the normal weather line
     * and replaces speech with the completion line. It returns true only in that case. With no
     * model, it falls back to 50.0 and 100.0 for temperature and latitude.
     */
    fun showTutorialEndDialogue(): Boolean {
        if (helpers.getTutorialIndex() == TutorialIndex.DATA_TAPPED) {
            helpers.setTutorialIndex(TutorialIndex.TUTORIAL_COMPLETE)

            val dialogue = dialogueProvider.getWeatherDialogue(
                forecastDataModel?.currently?.icon,
                forecastDataModel?.currently?.temperature ?: 50.0,
                forecastDataModel?.latitude ?: 100.0)

            binding.dialogue.text = dialogue
            displayedString = dialogue

            ttsManager.speak(context.getString(TutorialR.string.tutorial_complete), TextToSpeech.QUEUE_FLUSH)
            return true
        }

        return false
    }

    /**
     * Runs the first-launch sequence from the moment it is called. At 0 ms the boot sound and icon
     * pop play. At 1000 ms the views are built. At 1001 the intro slides up. At 2001 the message
     * slides in. At 4501 the thunder flash plays. At 5501 the tutorial reaches INTRO_COMPLETE.
     * Then, while no button has been tapped, come flashes at 11501 and 14001, white again at 12001
     * and 14501, and the second idle line at 19501.
     */
    fun startTutorial() {
        // Reset the UI to a clean slate:
        binding.root.setBackgroundColor(Color.WHITE)

        hideNavigationBar()
        hideHourlyPlatform()
        hideDailyPlatform()

        markMenuUnread()

        helpers.fadeOut(binding.temperature, 0)
        helpers.fadeOut(binding.dataPoints, 0)
        helpers.fadeOut(binding.dialogue, 0)

        binding.pulse.animateBootUp()

        // Fade in the icon
        helpers.fadeIn(binding.icon, 1000)

        // Pop the icon
        var anim = ObjectAnimator.ofPropertyValuesHolder(
            binding.icon,
            PropertyValuesHolder.ofFloat("scaleX", 0.0f),
            PropertyValuesHolder.ofFloat("scaleY", 0.0f))
        anim.duration = 0
        anim.start()

        anim = ObjectAnimator.ofPropertyValuesHolder(
            binding.icon,
            PropertyValuesHolder.ofFloat("scaleX", 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f))
        anim.duration = 1500
        anim.start()

        MediaPlayer.create(context, TutorialR.raw.bootup)?.apply { setOnCompletionListener { it.release() } }?.start()

        Handler().postDelayed({
            ttsManager.speak(context.getString(TutorialR.string.tutorial_introSpoken), TextToSpeech.QUEUE_FLUSH)

            // Set up the tutorial buttons and messages
            val container = binding.mainView

            val set = ConstraintSet()

            val introText = context.getString(TutorialR.string.tutorial_introPt1)

            val introView = TextView(context)
            introView.id = View.generateViewId()
            introView.text = introText
            introView.setTextColor(Color.BLACK)
            introView.setTextSize(22F)
            introView.setTextAlignment(TEXT_ALIGNMENT_CENTER)
            container.addView(introView, 0)

            val coloredText = context.getString(TutorialR.string.tutorial_introPt2)
            val spannable = SpannableStringBuilder(coloredText)
            // Enlarges the text to 1.5× and bolds it from character 3 up to, not including, 9 of
            // the resource string, so the string must have at least 9 characters.
            spannable.setSpan(RelativeSizeSpan(1.5f), 3, 9, 0)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val messageView = TextView(context)
            messageView.id = View.generateViewId()
            messageView.text = spannable
            messageView.setTextColor(Color.BLACK)
            messageView.setTextSize(22F)
            messageView.setTextAlignment(TEXT_ALIGNMENT_CENTER)
            container.addView(messageView, 0)

            val grantButton = TextView(context)
            grantButton.id = View.generateViewId()
            grantButton.background = AppCompatResources.getDrawable(
                context,
                UiR.drawable.access_button
            )
            grantButton.text = "GRANT LOCATION ACCESS"
            grantButton.setTypeface(null, Typeface.BOLD)
            grantButton.setTextColor(Color.WHITE)
            grantButton.setTextSize(20F)
            grantButton.setPadding(0, convertDpToPixel(16F), 0, 0)
            grantButton.setTextAlignment(TEXT_ALIGNMENT_CENTER)
            grantButton.isClickable = true
            grantButton.isFocusable = true
            container.addView(grantButton, 0)

            val attrs = intArrayOf(android.R.attr.selectableItemBackground)
            val typedArray = context.obtainStyledAttributes(attrs)
            val backgroundResource = typedArray.getDrawable(0)
            typedArray.recycle()
            grantButton.foreground = backgroundResource

            grantButton.setOnClickListener { tutorialGrant() }

            val skipButton = TextView(context)
            skipButton.id = View.generateViewId()
            skipButton.text = "DON'T USE MY LOCATION"
            skipButton.setTypeface(null, Typeface.BOLD)
            skipButton.setTextColor(Color.BLACK)
            skipButton.setTextSize(15F)
            skipButton.setTextAlignment(TEXT_ALIGNMENT_CENTER)
            skipButton.setAlpha(0.3F)
            container.addView(skipButton, 0)

            skipButton.setOnClickListener { tutorialSkip() }

            val privacyText = context.getString(TutorialR.string.tutorial_privacyPolicy)
            val privacyTextSpannable = SpannableStringBuilder(privacyText)
            // Color and bold cover characters 28 to 42 of the privacy string. setSpan throws if
            // the resource is shorter than 43 characters.
            privacyTextSpannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#00AEED")),
                28, 43,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            privacyTextSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                28, 43,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val privacyTextView = TextView(context)
            privacyTextView.id = View.generateViewId()
            privacyTextView.setTextColor(Color.DKGRAY)
            privacyTextView.text = privacyTextSpannable
            privacyTextView.setTextSize(14F)
            privacyTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER)
            container.addView(privacyTextView, 0)

            privacyTextView.setOnClickListener { privacyPolicyAction() }

            // Everything starts at zero alpha. The buttons reappear when their alpha is set back
            // to 1 during the thunder step, and the intro and message go through the fade helpers.
            introView.alpha = 0F
            messageView.alpha = 0F
            grantButton.alpha = 0F
            skipButton.alpha = 0F
            privacyTextView.alpha = 0F
            helpers.fadeOut(introView)
            helpers.fadeOut(messageView)

            set.clone(container)
            set.center(introView.id, binding.root.id)
            set.center(introView.id, binding.root.id, true)
            set.setVerticalBias(introView.id, 0.55F)
            // The intro starts 50 dp below its resting point. The next step sets the margin to 0
            // inside a transition, so it slides up.
            set.setMargin(introView.id, TOP, convertDpToPixel(50F))

            set.center(messageView.id, binding.root.id)
            set.connect(messageView.id, TOP, introView.id, BOTTOM, convertDpToPixel(70F))

            set.constrainWidth(grantButton.id, convertDpToPixel(300F))
            set.constrainHeight(grantButton.id, convertDpToPixel(60F))
            set.connect(grantButton.id, TOP, messageView.id, BOTTOM, convertDpToPixel(30F))
            set.center(grantButton.id, binding.root.id)

            set.constrainWidth(skipButton.id, convertDpToPixel(300F))
            set.constrainHeight(skipButton.id, convertDpToPixel(40F))
            set.connect(skipButton.id, TOP, grantButton.id, BOTTOM, convertDpToPixel(15F))
            set.center(skipButton.id, binding.root.id)

            set.constrainWidth(privacyTextView.id, convertDpToPixel(300F))
            set.constrainHeight(privacyTextView.id, convertDpToPixel(40F))
            set.connect(privacyTextView.id, BOTTOM, binding.bottomGuideline.id, TOP)
            set.center(privacyTextView.id, binding.root.id)

            set.applyTo(container)

            activity.viewHolder.add(introView)
            activity.viewHolder.add(messageView)
            activity.viewHolder.add(grantButton)
            activity.viewHolder.add(skipButton)
            activity.viewHolder.add(privacyTextView)

            // Animate the tutorial text and buttons into view
            Handler().postDelayed({
                introView.alpha = 1F
                messageView.alpha = 1F
                helpers.fadeIn(introView)

                var layoutParams = introView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = 0

                val changeBounds = ChangeBounds()
                changeBounds.duration = 300
                changeBounds.interpolator = OvershootInterpolator()
                TransitionManager.beginDelayedTransition(binding.root, changeBounds)
                introView.requestLayout()

                Handler().postDelayed({
                    helpers.fadeIn(messageView)

                    layoutParams = messageView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = convertDpToPixel(20F)

                    val changeBounds1 = ChangeBounds()
                    changeBounds1.duration = 300
                    changeBounds1.interpolator = OvershootInterpolator()
                    TransitionManager.beginDelayedTransition(binding.root, changeBounds1)
                    messageView.requestLayout()

                    Handler().postDelayed({
                        MediaPlayer.create(context, TutorialR.raw.thunder)?.apply { setOnCompletionListener { it.release() } }?.start()
                        grantButton.alpha = 1F
                        skipButton.alpha = 0.3F
                        privacyTextView.alpha = 1F

                        layoutParams = introView.layoutParams as ConstraintLayout.LayoutParams
                        // Lowering the vertical bias to 0.48 moves the whole stack up slightly to
                        // make room for the buttons.
                        layoutParams.verticalBias = 0.48F
                        introView.requestLayout()

                        updateStatusBarColor(R.color.black)
                        binding.root.setBackgroundColor(Color.BLACK)
                        introView.setTextColor(Color.WHITE)
                        messageView.setTextColor(Color.WHITE)
                        grantButton.background = context.getDrawable(UiR.drawable.access_button_thunder)
                        skipButton.setTextColor(Color.WHITE)
                        privacyTextView.setTextColor(Color.WHITE)
                        privacyTextView.text = privacyTextSpannable

                        // The pivot is set to the button's middle, so the pulse scales evenly.
                        // With repeatCount 2 in REVERSE mode it plays three passes, grow, shrink
                        // and grow, and ends at 1.05×.
                        grantButton.pivotX = grantButton.width / 2F
                        grantButton.pivotY = grantButton.height / 2F

                        val anim = ObjectAnimator.ofPropertyValuesHolder(
                            grantButton,
                            PropertyValuesHolder.ofFloat("scaleX", 1.05f),
                            PropertyValuesHolder.ofFloat("scaleY", 1.05f))
                        anim.duration = 150
                        anim.repeatCount = 2
                        anim.repeatMode = ValueAnimator.REVERSE
                        anim.start()

                        Handler().postDelayed({
                            // INTRO_COMPLETE is set once the thunder flash ends, whether or not
                            // the user has tapped. The first idle line is queued behind the intro
                            // speech.
                            helpers.setTutorialIndex(TutorialIndex.INTRO_COMPLETE)

                            updateStatusBarColor(CoreUiR.color.colorPrimaryDark)
                            binding.root.setBackgroundColor(Color.WHITE)
                            introView.setTextColor(Color.BLACK)
                            messageView.setTextColor(Color.BLACK)
                            grantButton.background = context.getDrawable(UiR.drawable.access_button)
                            skipButton.setTextColor(Color.BLACK)
                            privacyTextView.setTextColor(Color.DKGRAY)
                            privacyTextView.text = privacyTextSpannable

                            ttsManager.speak(context.getString(TutorialR.string.tutorial_idle1), TextToSpeech.QUEUE_ADD)
                            Handler().postDelayed({
                                if (!didTapTutorialButton) {
                                    MediaPlayer.create(context, TutorialR.raw.electricity1)?.apply { setOnCompletionListener { it.release() } }?.start()
                                    updateStatusBarColor(R.color.black)
                                    binding.root.setBackgroundColor(Color.BLACK)
                                    introView.setTextColor(Color.WHITE)
                                    messageView.setTextColor(Color.WHITE)
                                    grantButton.background = context.getDrawable(UiR.drawable.access_button_thunder)
                                    skipButton.setTextColor(Color.WHITE)
                                    privacyTextView.setTextColor(Color.WHITE)
                                    privacyTextView.text = privacyTextSpannable

                                    Handler().postDelayed({
                                        if (!didTapTutorialButton) {
                                            updateStatusBarColor(CoreUiR.color.colorPrimaryDark)
                                            binding.root.setBackgroundColor(Color.WHITE)
                                            introView.setTextColor(Color.BLACK)
                                            messageView.setTextColor(Color.BLACK)
                                            grantButton.background = context.getDrawable(UiR.drawable.access_button)
                                            skipButton.setTextColor(Color.BLACK)
                                            privacyTextView.setTextColor(Color.DKGRAY)
                                            privacyTextView.text = privacyTextSpannable

                                            Handler().postDelayed({
                                                if (!didTapTutorialButton) {
                                                    MediaPlayer.create(context, TutorialR.raw.electricity2)?.apply { setOnCompletionListener { it.release() } }?.start()
                                                    updateStatusBarColor(R.color.black)
                                                    binding.root.setBackgroundColor(Color.BLACK)
                                                    introView.setTextColor(Color.WHITE)
                                                    messageView.setTextColor(Color.WHITE)
                                                    grantButton.background = context.getDrawable(UiR.drawable.access_button_thunder)
                                                    skipButton.setTextColor(Color.WHITE)
                                                    privacyTextView.setTextColor(Color.WHITE)
                                                    privacyTextView.text = privacyTextSpannable

                                                    Handler().postDelayed({
                                                        if (!didTapTutorialButton) {
                                                            updateStatusBarColor(CoreUiR.color.colorPrimaryDark)
                                                            binding.root.setBackgroundColor(Color.WHITE)
                                                            introView.setTextColor(Color.BLACK)
                                                            messageView.setTextColor(Color.BLACK)
                                                            grantButton.background = context.getDrawable(UiR.drawable.access_button)
                                                            skipButton.setTextColor(Color.BLACK)
                                                            privacyTextView.setTextColor(Color.DKGRAY)
                                                            privacyTextView.text = privacyTextSpannable

                                                            Handler().postDelayed({
                                                                if (!didTapTutorialButton) {
                                                                    ttsManager.speak(context.getString(TutorialR.string.tutorial_idle2), TextToSpeech.QUEUE_ADD)
                                                                }
                                                            }, 5000)
                                                        }
                                                    }, 500)
                                                }
                                            }, 2000)
                                        }
                                    }, 500)
                                }
                            }, 6000)
                        }, 1000)
                    }, 2500)
                }, 1000)
            }, 1)
        }, 1000)
    }

    /**
     * Every call is null-safe. Releasing frees the player, and nulling the field makes later stop
     * calls no-ops.
     */
    fun stopLoopSfx() {
        loopSfx?.isLooping = false
        loopSfx?.stop()
        loopSfx?.release()
        loopSfx = null
    }

    /**
     * DEFAULT switches to DETAILS, and any other state, including HOURLY, switches to DEFAULT. The
     * open hourly panel is closed after the text refresh.
     */
    fun toggleCurrently() {
        currentlyState = if (currentlyState == CurrentlyState.DEFAULT) {
            CurrentlyState.DETAILS
        } else {
            CurrentlyState.DEFAULT
        }

        updateCurrently()
        hideHourlyDetails()
    }

    /**
     * Opening flips the menu icon, shows the buttons, and after 10 ms lowers the sensor and fades
     * the forecast texts. Closing reverses this. Either way the menu is marked read, the hourly
     * panel closes 50 ms later and the scenery is lined up with the list's offset.
     */
    fun toggleMenuButton(shouldShow: Boolean) {
        if (shouldShow) {
            showMenu()
            rotateMenuButton(shouldFlip = true)

            Handler().postDelayed({
                showOcularSensor()

                helpers.fadeOut(binding.temperature)
                helpers.fadeOut(binding.dataPoints)
                helpers.fadeOut(binding.dialogue)
            }, 10)
        } else {
            rotateMenuButton(shouldFlip = false)
            hideOcularSensor()

            helpers.fadeIn(binding.temperature)
            helpers.fadeIn(binding.dataPoints)
            helpers.fadeIn(binding.dialogue)
        }

        markMenuRead()

        Handler().postDelayed({ hideHourlyDetails() }, 50)
        updateSceneryPosition()
    }

    /**
     * With no argument, the hourly list's current scroll offset is used. The scenery anchor's
     * right margin equals that offset in pixels, so scrolling 300 px moves the scenery 300 px
     * left.
     */
    fun updateSceneryPosition(offset: Int? = null) {
        val offset = offset ?: binding.hourlyRecyclerView.computeHorizontalScrollOffset()

        val layoutParams = binding.sceneryAnchor.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.rightMargin = offset
        binding.sceneryAnchor.requestLayout()
    }

    /**
     * Stores the model here and in the activity cache. A name lookup starts only when the name is
     * blank.
     */
    fun updateUI(forecastDataModel: DataModel, isDataComingFromInternet: Boolean) {
        Log.d("UserInterface", "updateUI() is executed")

        this.forecastDataModel = forecastDataModel

        activity.cachedForecastData = forecastDataModel
        activity.didLoadData = true

        if (forecastDataModel.locationName.isNullOrBlank()) fetchLocationName(forecastDataModel)
        else Log.e("ForecastData", "cached name: ${forecastDataModel.locationName}")

        // A time-travel model takes its own path and returns early, skipping the tutorial step,
        // alert icon and the three normal setups.
        if (forecastDataModel.timeTravelTime != null) {
            showTimeTravel(forecastDataModel)
            return
        }
        if (helpers.isTutorial()) helpers.setTutorialIndex(TutorialIndex.FORECAST_RETRIEVED)

        // A null or empty alerts list keeps the plain icon, and any alert switches to the active
        // one.
        if (forecastDataModel.alerts.isNullOrEmpty()) {
            binding.alerts.setImageDrawable(context.getDrawable(R.drawable.ic_nav_alerts))
        } else {
            binding.alerts.setImageDrawable(context.getDrawable(UiR.drawable.ic_alerts_active))
        }

        // Order matters: the current view sets displayedString, setupHourlyView sets the compact
        // flag through updateHourlyGuideline, and the daily list comes last.
        setupCurrentView(forecastDataModel)
        setupHourlyView(forecastDataModel)
        setupDailyView(forecastDataModel)

        // At 500 ms the sound switches from loop to completion and the cycle stops 300 ms later.
        // The sensor hides and re-anchors, the texts fade in, and the nav bar, hourly chart and
        // daily list slide in at 280, 400 and 600 ms. 2000 ms after that, the next mission banner
        // is requested.
        @Suppress("DEPRECATION")
        Handler().postDelayed({
            if (helpers.areSfxEnabled()) {
                stopLoopSfx()

                if (downloadCompleteSfx == null) {
                    downloadCompleteSfx = MediaPlayer.create(context, R.raw.download_complete)
                }
                downloadCompleteSfx?.seekTo(0)
                downloadCompleteSfx?.start()
            }

            Handler().postDelayed({
                didLoadData = true
                stopIconCycle()
            }, 300)

            hideOcularSensor(200, true)

            helpers.fadeIn(binding.temperature, duration = 200)
            helpers.fadeIn(binding.dataPoints, duration = 200)
            helpers.fadeIn(binding.dialogue, duration = 200)

            showNavigationBar()
            showHourlyPlatform()
            showDailyPlatform()

            Handler().postDelayed({ secrets.getNextMission(showBanner = true) }, 2000)
        }, 500)
    }

    companion object {
        private const val IMAGE_BIAS = 0.75F
    }
}
