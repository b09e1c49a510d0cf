/*
 * Shows one forecast's daily entries as a vertical list, picking the forecast by an optional
 * "FORECAST_ID" extra. All setup happens in onCreate. It shows or hides the fakeAdViewDetails
 * banner by membership, loads the forecast, colours the status bar from the theme for the current
 * icon, and then binds DailyDetailsListAdapter to the daily data. Tapping the banner opens
 * PremiumActivity. Tapping any row returns RESULT_OK to the caller.
 */
package com.fenteno.carrotweather.daily

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenteno.carrotweather.ads.AdHelper
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.daily.databinding.ActivityDailyDetailsBinding
import com.fenteno.carrotweather.data.ForecastData
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.premium.PremiumActivity
import com.fenteno.carrotweather.ui.BaseUiHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Daily Details screen
 */

@AndroidEntryPoint
class DailyDetailsActivity : Hilt_DailyDetailsActivity() {

    @Inject
    lateinit var helpers: BaseUiHelper

    @Inject
    lateinit var forecastData: ForecastData

    @Inject
    internal lateinit var dataMapper: DataMapper

    @Inject
    internal lateinit var androidDataMapper: AndroidDataMapper

    @Inject
    lateinit var adHelper: AdHelper

    @Inject
    internal lateinit var carrotPreferences: CarrotPreferences

    @Inject
    internal lateinit var logger: Logger

    private lateinit var binding: ActivityDailyDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDailyDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.detailsView.setBackgroundColor(Color.parseColor("#232323"))

        binding.fakeAdViewDetails.setOnClickListener {
            val intent = Intent(this, PremiumActivity::class.java)
            startActivity(intent)
        }

        // Membership is read only here, so a change made while this screen is open shows up on the
        // next launch.
        if (!carrotPreferences.membership.isMember) {
            adHelper.refreshFakeBannerAd(binding.fakeAdViewDetails)
            binding.fakeAdViewDetails.visibility = View.VISIBLE

        } else {
            binding.fakeAdViewDetails.visibility = View.INVISIBLE // INVISIBLE takes up space, GONE does not
        }

        // A missing or blank id falls back to the default forecast
        val forecastId = intent.getStringExtra("FORECAST_ID")
        // Both branches feed the `!!` on the theme lookup below, so a null forecast makes onCreate
        // throw.
        val forecast = if (forecastId.isNullOrBlank()) {
            forecastData.retrieveForecast()
        } else {
            forecastData.retrieveForecast(forecastId)
        }

        // Get the theme for the current forecast
        val wallpaper = dataMapper.getTheme(forecast!!.currently.icon)

        // Style the status bar
        window.apply {
            // The status bar colour set below only takes effect once translucency is cleared and
            // the window draws the system bar backgrounds.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // getGrassColor maps the theme to a colour resource id, which ContextCompat resolves
            // against this activity.
            statusBarColor = ContextCompat.getColor(this@DailyDetailsActivity, androidDataMapper.getGrassColor(wallpaper))
        }

        // The timezone is passed along so the adapter names each day in the forecast's own zone
        // rather than the device's.
        val adapter = DailyDetailsListAdapter(
            dataMapper = dataMapper,
            androidDataMapper = androidDataMapper,
            helpers = helpers,
            forecast = forecast.daily,
            timeZone = forecast.timezone,
            logger = logger,
        )

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The tapped Conditions value is ignored, and the result intent has no extras, so the
        // caller learns only that a row was chosen.
        adapter.addOnClickListener {
            // User touched a cell: return to the calling screen

            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.detailsRecyclerView.adapter = adapter
        binding.detailsRecyclerView.layoutManager = layoutManager
    }

}
