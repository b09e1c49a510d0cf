/*
 * Compares two Location lists for RecyclerView's DiffUtil: entries with equal latitude and
 * longitude count as the same item, and full equality decides whether that item's shown content
 * changed.
 */
package com.fenteno.carrotweather.location.search

import androidx.recyclerview.widget.DiffUtil
import com.fenteno.carrotweather.models.Location

class LocationDiffUtilCallback : DiffUtil.Callback {

    private val oldList: List<Location>
    private val newList: List<Location>

    constructor(oldList: List<Location>, newList: List<Location>) {
        this.oldList = oldList
        this.newList = newList
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Entries at the same coordinates match even if their names differ; areContentsTheSame then
     * decides whether the row is rebound.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition].latitude == oldList[oldItemPosition].latitude &&
                newList[newItemPosition].longitude == oldList[oldItemPosition].longitude
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition] == oldList[oldItemPosition]
    }
}
