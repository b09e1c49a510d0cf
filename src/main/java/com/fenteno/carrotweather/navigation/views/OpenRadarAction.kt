/*
 * Opens RadarActivity with an explicit intent on the stored context, as a separate activity rather
 * than a navigation destination.
 */
package com.fenteno.carrotweather.navigation.views

import android.content.Context
import android.content.Intent
import com.fenteno.carrotweather.radar.RadarActivity

class OpenRadarAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, RadarActivity::class.java)
        context.startActivity(intent)
    }
}
