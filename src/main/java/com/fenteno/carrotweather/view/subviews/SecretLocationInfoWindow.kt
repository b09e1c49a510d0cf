/*
 * Builds the inner view of Google Maps marker info windows by inflating a fresh layout per marker,
 * filling in its title and setting a fixed icon. The context must be an Activity, because the cast
 * reaches its layout inflater.
 */
package com.fenteno.carrotweather.view.subviews

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.fenteno.carrotweather.R

class SecretLocationInfoWindow (private val context: Context) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? {

        // Returning null keeps the map's default frame, so the map asks getInfoContents for the
        // inner view.
        return null

    }

    override fun getInfoContents(marker: Marker): View {
        // Set the view for the contents of the window here.

        val infoWindow = (context as Activity).layoutInflater.inflate(R.layout.info_window_secret_locations, null)
        val title = infoWindow.findViewById<TextView>(com.fenteno.carrotweather.R.id.title)
        val infoButton = infoWindow.findViewById<ImageView>(com.fenteno.carrotweather.R.id.button)
        title.text = marker.title
        infoButton.setImageResource(com.fenteno.carrotweather.R.drawable.ic_secret_locations_go)

        return infoWindow
    }

}
