package com.fenteno.carrotweather.radar

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.radar.databinding.ActivityRadarBinding
import com.fenteno.carrotweather.radar.databinding.FragmentRadarBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The radar screen: the nav bar (title; a tap goes back) above the radar map, centred on the last
 * location. Opened from the main page's menu, which lets only members in.
 */
@AndroidEntryPoint
class RadarActivity : Hilt_RadarActivity() {

    @Inject
    lateinit var carrotPreferences: CarrotPreferences

    @Inject
    lateinit var logger: Logger

    private lateinit var binding: ActivityRadarBinding

    private lateinit var mapBinding: FragmentRadarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRadarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The map fills the space under the nav bar.
        mapBinding = FragmentRadarBinding.inflate(layoutInflater)
        val params = ConstraintLayout.LayoutParams(0, 0).apply {
            topToBottom = R.id.nav_bar
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.root.addView(mapBinding.root, params)

        val location = carrotPreferences.lastLocation
        logger.d("Radar centred on ${location.locationName} (${location.latitude}, ${location.longitude})")
        mapBinding.mapView.moveToLocation(location.latitude, location.longitude)
    }
}
