/*
 * Lists saved locations in a RecyclerView. Row 0 is labelled as the current location and shows a
 * refresh button, while every other row shows a delete button. Taps on a row and on its button
 * both go to the one holder click handler, which tells them apart by view id. It then forwards the
 * Location and an action string to the listener set by addOnClickListener.
 */
package com.fenteno.carrotweather.view.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.model.Location
import com.fenteno.carrotweather.model.SavedLocations

import kotlinx.android.synthetic.main.location_list_item.view.*

class LocationListAdapter(private val context: Context, var locations: SavedLocations): RecyclerView.Adapter<LocationListAdapter.PlaceInfoHolder>() {

    // The second argument is null for a row tap, and "DELETE" or "REFRESH" for a button tap; the
    // default ignores both.
    private var clickListener: (Location, String?) -> Unit = {_, _ ->}

    override fun onBindViewHolder(holder: PlaceInfoHolder, position: Int) {
        holder.bindLocationItem(locations.data[position], position)
    }

    override fun getItemCount(): Int {
        // Every saved location gets a row, with no cap.
        return locations.data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceInfoHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.location_list_item, parent, false)
        return PlaceInfoHolder(view)
    }

    fun addOnClickListener(listener: (Location, String?) -> Unit) {
        this.clickListener = listener
    }

    inner class PlaceInfoHolder(itemView: View?): RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView?.setOnClickListener(this)
        }

        fun bindLocationItem(location: Location, position: Int){
            itemView.title_text.text = location.locationName
            if (position == 0) {
                // Row 0 always shows this label, whatever its locationName is.
                itemView.title_text.text = "Current Location"
                itemView.title_text.setTypeface(null, Typeface.BOLD)
                itemView.title_text.setTextColor(Color.RED)
                itemView.delete_button.setImageDrawable(context.getDrawable(R.drawable.ic_search_refresh))
            }
            else {
                // These resets are needed because a recycled holder may last have shown row 0's
                // bold red style and refresh icon.
                itemView.title_text.setTypeface(null, Typeface.NORMAL)
                itemView.title_text.setTextColor(Color.BLACK)
                itemView.delete_button.setImageDrawable(context.getDrawable(R.drawable.ic_search_delete))
            }
            // The button reuses this holder as its listener, so its taps reach the same onClick as
            // row taps.
            itemView.delete_button.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Returns before indexing locations.data when the holder is no longer bound to a
            // position.
            if (this.adapterPosition == RecyclerView.NO_POSITION) return
            val location = locations.data[this.adapterPosition]
            // A button tap means refresh on row 0 and delete on any other row. A tap on any other
            // view, such as the row itself, sends null.
            if (v?.id == itemView.delete_button.id && this.adapterPosition != 0) {
                clickListener(location, "DELETE")
            }
            else if (v?.id == itemView.delete_button.id && this.adapterPosition == 0) {
                clickListener(location, "REFRESH")
            }
            else {
                clickListener(location, null)
            }
            Log.d("ForecastListAdapter", "onClick() location cell: ${this.adapterPosition}")
        }



    }


}
