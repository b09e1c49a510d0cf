/*
 * Pairs each premium club page with a string resource for its title and a layout resource for its
 * content. values() returns the pages in declared order, ADS first and CAT last.
 */
package com.fenteno.carrotweather.model

import com.fenteno.carrotweather.R

enum class PremiumClubPageModel(val titleResId: Int,
                                val layoutResId: Int) {
    ADS(R.string.premium_ads, R.layout.fragment_premium_ads),
    WIDGET(R.string.premium_widget, R.layout.fragment_premium_widget),
    TIME_TRAVEL(R.string.premium_time_travel, R.layout.fragment_premium_time_travel),
    CAT(R.string.premium_cat, R.layout.fragment_premium_cat)
}
