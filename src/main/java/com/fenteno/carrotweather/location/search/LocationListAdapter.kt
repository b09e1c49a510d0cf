/*
 * Shows saved locations in a RecyclerView, with the first row styled as the current location and
 * given a refresh action, and every other row given a delete action coloured for the theme.
 * updateLocations diffs the held SavedLocations against the new ones, swaps the data and
 * dispatches the changes. Each holder's onClick passes the tapped Location and an action string
 * ("DELETE", "REFRESH", or null for a row tap) to the one listener set through addOnClickListener.
 */
package com.fenteno.carrotweather.location.search

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.location.search.databinding.LocationListItemBinding
import com.fenteno.carrotweather.models.Location
import com.fenteno.carrotweather.models.SavedLocations
import javax.inject.Inject

class LocationListAdapter @Inject constructor(
    private val logger: Logger
) : RecyclerView.Adapter<LocationListAdapter.PlaceInfoHolder>() {
    private var locations = SavedLocations()
    /**
     * Defaults to a no-op, so taps made before addOnClickListener is called are ignored; each call
     * replaces the previous listener rather than adding another.
     */
    private var clickListener: ((Location, String?) -> Unit) = { _, _ -> }

    fun addOnClickListener(listener: ((Location, String?) -> Unit)) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return locations.data.size
    }

    override fun onBindViewHolder(holder: PlaceInfoHolder, position: Int) {
        holder.bindLocationItem(locations.data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceInfoHolder {
        val binding =
            LocationListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlaceInfoHolder(binding)
    }

    fun updateLocations(newLocations: SavedLocations) {
        val diffCallback = LocationDiffUtilCallback(this.locations.data, newLocations.data)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The diff has to be computed before locations is replaced, because the callback reads the
        // old list; the swap has to happen before dispatch so that rows rebound during dispatch
        // read the new data.
        this.locations = newLocations
        diffResult.dispatchUpdatesTo(this)
    }

    inner class PlaceInfoHolder(
        private val binding: LocationListItemBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            itemView?.setOnClickListener(this)
        }

        fun bindLocationItem(location: Location, position: Int) {
            val ctx = binding.root.context
            binding.titleText.text = location.locationName

            // Position 0 is always treated as the current location. For a list of three, row 0
            // shows "Current Location" with a refresh icon, and rows 1 and 2 show their names with
            // delete icons.
            if (position == 0) {
                binding.titleText.text = "Current Location"
                binding.titleText.setTypeface(null, Typeface.BOLD)
                binding.titleText.setTextColor(Color.RED)

                binding.deleteButton.setImageDrawable(AppCompatResources.getDrawable(ctx, com.fenteno.carrotweather.ui.R.drawable.ic_search_refresh))
                binding.deleteButton.setColorFilter(null)    // Clear color filter
            } else {
                // Both branches set the typeface, colour, icon and filter, because a recycled
                // holder may still carry the other branch's styling.
                binding.titleText.setTypeface(null, Typeface.NORMAL)
                // For dark theme.
                if ((ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    binding.titleText.setTextColor(Color.WHITE)
                    binding.deleteButton.setColorFilter(Color.WHITE)
                } else {
                    binding.titleText.setTextColor(Color.BLACK)
                    binding.deleteButton.setColorFilter(Color.BLACK)
                }
                binding.deleteButton.setImageDrawable(AppCompatResources.getDrawable(ctx, com.fenteno.carrotweather.ui.R.drawable.ic_search_delete))
            }

            binding.deleteButton.setOnClickListener(this)
        }


        /**
         * Reads adapterPosition at tap time rather than the bound position, so a row moved by a
         * diff still maps to the right Location. NO_POSITION means the holder is no longer bound,
         * so the tap is dropped.
         */
        override fun onClick(v: View?) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val location: Location = locations.data[adapterPosition]
            logger.v("onClick() location cell: $adapterPosition")
            // The same deleteButton acts as refresh in row 0 and as delete elsewhere; taps
            // anywhere else on the row report a null action.
            if (v?.id == binding.deleteButton.id && adapterPosition != 0) {
                clickListener(location, "DELETE")
            } else if (v?.id == binding.deleteButton.id && adapterPosition == 0) {
                clickListener(location, "REFRESH")
            } else {
                clickListener(location, null)
            }
        }
    }
}
