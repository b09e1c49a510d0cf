/*
 * Starts LocationSearchActivity through an explicit intent from the held context, outside the
 * NavController graph that the other actions use.
 */
package com.fenteno.carrotweather.navigation.views

import android.content.Context
import android.content.Intent
import com.fenteno.carrotweather.location.search.LocationSearchActivity

class OpenLocationSearchAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, LocationSearchActivity::class.java)
        context.startActivity(intent)
    }
}
