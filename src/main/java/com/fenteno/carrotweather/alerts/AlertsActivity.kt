package com.fenteno.carrotweather.alerts

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenteno.carrotweather.ads.AdHelper
import com.fenteno.carrotweather.alerts.databinding.ActivityAlertsBinding
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.ui.R
import com.fenteno.carrotweather.data.ForecastData
import com.fenteno.carrotweather.models.domain.Alert
import com.fenteno.carrotweather.models.domain.AlertDescription
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.premium.PremiumActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class AlertsActivity : Hilt_AlertsActivity() {
    @Inject
    lateinit var carrotPreferences: CarrotPreferences

    @Inject
    lateinit var adHelper: AdHelper

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var forecastData: ForecastData

    private lateinit var binding: ActivityAlertsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        logger.d("Starting AlertsActivity with membership - ${carrotPreferences.membership}")

        binding.fakeAdViewAlerts.setOnClickListener {
            val i = Intent(this, PremiumActivity::class.java)
            startActivity(i)
        }

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below RESUMED and restarts on each
            // resume, so the fake ad is refreshed again when returning to the screen.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Show or hide the fake banner ad whenever membership changes.
                carrotPreferences.observeMembership().collect {
                    // Visibility changes and ad refreshes touch views, which must happen on the
                    // main thread.
                    withContext(Dispatchers.Main) {
                        if (!it.isMember) {
                            adHelper.refreshFakeBannerAd(binding.fakeAdViewAlerts)
                            binding.fakeAdViewAlerts.visibility = View.VISIBLE
                        } else {
                            binding.fakeAdViewAlerts.visibility = View.GONE
                        }
                    }
                }
            }
        }

        //Set Status Bar Color
        val window = this.window
        // The status bar colour only takes effect once translucency is cleared and the window
        // draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorStatusBarRed)

        val forecastId = intent.getStringExtra("FORECAST_ID")
        // Without a FORECAST_ID extra, alerts come from the "CurrentLocation" forecast.
        // The cache is the View screen's DataModel (data.ForecastData); each alert's text becomes its one description.
        val alerts = forecastData.retrieveForecast(forecastId ?: "CurrentLocation")?.alerts.orEmpty()
            .map { Alert(title = it.title, descriptions = listOf(AlertDescription(text = it.description)), uri = it.uri) }

        if (alerts.isEmpty()) {
            binding.navBar.text = "Weather Alerts"

            //Handle "No Weather Alerts"
            binding.noAlertsImage.alpha = 0.2f
            binding.noAlertsTitle.alpha = 0.2f
            binding.noAlertsSubtitle.alpha = 0.2f
        } else {
            // List to hold new list of alerts that doesn't include incomplete alerts
            val completeAlerts: ArrayList<Alert> = ArrayList()
            //Remove duplicate alerts
            val alertTitles = ArrayList<String>()

            // Keeps the first alert for each title. It drops alerts with blank titles and alerts
            // whose first description text starts with "###". Alerts with no descriptions are
            // kept. For example, [A, A, B with "###" text] leaves one alert.
            for (alert: Alert in alerts) {
                if (alert.title.isNotBlank() &&
                    !alertTitles.contains(alert.title) &&
                     (alert.descriptions.isEmpty() || !alert.descriptions.first().text.startsWith("###"))
                ) {
                    completeAlerts.add(alert)
                    alertTitles.add(alert.title)
                }
            }

            val alertSize = completeAlerts.size
            // Only a count of exactly 1 is singular, so 0 reads "0 Weather Alerts".
            binding.navBar.text = when (alertSize) {
                1 -> "$alertSize Weather Alert"
                else -> "$alertSize Weather Alerts"
            }

            //Handle "No Weather Alerts"
            binding.noAlertsImage.alpha = 0.0f
            binding.noAlertsTitle.alpha = 0.0f
            binding.noAlertsSubtitle.alpha = 0.0f

            //Populate RecyclerView
            val adapter = AlertsListAdapter(completeAlerts)
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.alertsRecyclerView.adapter = adapter
            binding.alertsRecyclerView.layoutManager = layoutManager
            // The list is fixed once set here, so item changes never resize the view.
            binding.alertsRecyclerView.setHasFixedSize(true)
        }
    }

}
