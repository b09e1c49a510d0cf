package com.fenteno.carrotweather.core.util

import android.content.Context

object StaticHelper {
    fun convertDpToPixel(dp: Float, context: Context): Float {
        // 160 dpi is the baseline density, so 10dp at 480 dpi is 30px.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / 160f)
    }
}
