package com.fenteno.carrotweather.core.util

import android.content.Context
import android.util.DisplayMetrics

object StaticHelper {
    fun convertDpToPixel(dp: Float, context: Context): Float {
        // The baseline density is 160 dpi, so 10dp at 480 dpi is 30px.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
