/*
 * Supplies marker info-window content for a GoogleMap by inflating, on each call, a layout that
 * holds the marker's title and a fixed go icon.
 */
package com.fenteno.carrotweather.location.secret

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class SecretLocationInfoWindow(
    private val context: Context,
) : GoogleMap.InfoWindowAdapter {
    /**
     * Returning null keeps the map's default window frame and makes the map use getInfoContents.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View {
        // The cast needs the given Context to be an Activity; any other Context throws
        // ClassCastException.
        val inflater = (context as Activity).layoutInflater
        val view = inflater.inflate(R.layout.info_window_secret_locations, null)
        val title = view.findViewById<TextView>(R.id.title)
        val button = view.findViewById<ImageView>(R.id.button)

        title!!.text = marker.title
        button!!.setImageResource(R.drawable.ic_secret_locations_go)

        return view
    }
}
