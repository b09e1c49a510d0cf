/*
 * Sets up the main Compose screen behind a splash screen and starts background jobs tied to the
 * activity lifecycle. onCreate hosts CarrotNavHost in a ComposeView, then registers three
 * launchRepeatWork blocks: one refreshes a stored update timestamp, one fetches snark and
 * purchases, and one schedules widget updates and checks location. Navigation and onStop share the
 * TTSManager, and each stops speech.
 */
package com.fenteno.carrotweather.navigation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.work.WorkManager
import com.fenteno.carrotweather.billing.BillingManager
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.util.launchRepeatWork
import com.fenteno.carrotweather.main.MainViewModel
import com.fenteno.carrotweather.navigation.views.CarrotNavHost
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.ui.extensions.LocalLogger
import com.fenteno.carrotweather.voice.TTSManager
import com.fenteno.carrotweather.widgets.Widget
import com.fenteno.carrotweather.widgets.WidgetUpdateTask
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ComposeMainActivity : Hilt_ComposeMainActivity() {

    /**
     * Hilt fills these fields during super.onCreate, so they can be read only after that call.
     */
    @Inject
    lateinit var carrotPreferences: CarrotPreferences

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var ttsManager: TTSManager

    /**
     * Created lazily on first access and scoped to this activity.
     */
    private val viewModel: MainViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        setContentView(ComposeView(this).apply {
            setContent {
                // Make the injected logger available to the composables below
                CompositionLocalProvider(
                    LocalLogger provides logger,
                ) {
                    // Each page change stops text-to-speech so speech from the previous page does
                    // not continue.
                    CarrotNavHost(onPageChange = {
                        logger.d("Navigating to $it page")
                        ttsManager.stop()
                    })

                }
            }
        })

        launchRepeatWork(dispatcher = Dispatchers.IO) {
            val currentTime = LocalDateTime.now()
            // lastWeatherRequest is read as epoch milliseconds, but lastUpdateTime below is
            // written as epoch seconds.
            val lastUpdate =
                LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(carrotPreferences.lastWeatherRequest),
                    ZoneId.systemDefault()
                )
            // With a request at 09:00, the timestamp is updated at 09:11 (09:10 is before 09:11)
            // but not at exactly 09:10.
            if (lastUpdate.plusMinutes(10).isBefore(currentTime)) {
                // The last weather request is more than ten minutes old, so push the last update time forward
                carrotPreferences.lastUpdateTime = currentTime.atZone(ZoneId.systemDefault()).toEpochSecond()
            }
        }

        launchRepeatWork(dispatcher = Dispatchers.IO) {
            viewModel.retrieveSnark()
            billingManager.updatePurchases()
        }

        launchRepeatWork(dispatcher = Dispatchers.IO, lifecycleState = Lifecycle.State.CREATED) {
            // LiveData.observe must be called on the main thread, so this block switches
            // dispatchers; checkCurrentLocation then runs back on the IO dispatcher.
            withContext(Dispatchers.Main) {
                if (Widget.shouldUpdate(this@ComposeMainActivity, carrotPreferences)) {
                    WidgetUpdateTask.scheduleToRun(this@ComposeMainActivity)
                }
                // The observer is tied to this activity and only logs each WidgetUpdateTask work
                // state.
                WorkManager.getInstance(this@ComposeMainActivity).getWorkInfosByTagLiveData("WidgetUpdateTask").observe(this@ComposeMainActivity) { workInfos ->
                    workInfos.forEach {
                        logger.v("observing work info $it")
                    }
                }
            }
            viewModel.checkCurrentLocation(this@ComposeMainActivity)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops speech when the activity is no longer visible.
        ttsManager.stop()
    }
}
