/*
 * Renders the compact home-screen widget. updateUI caches the forecast, then for each widget id
 * fills one layout with the weather icon, current temperature, today's high and low, location, and
 * a dialogue line short enough to fit; tapping it opens MainActivity. updateExpired fills the same
 * layout with a fixed thunderstorm icon, blank fields and a renewal message; tapping it opens
 * PremiumActivity. Both hand their views to widgetManager.updateAppWidget, so widgetManager must
 * be set before either runs.
 */
package com.fenteno.carrotweather

import android.app.PendingIntent
import android.content.Intent
import android.widget.RemoteViews
import com.fenteno.carrotweather.model.DataMapper
import com.fenteno.carrotweather.model.DataModel
import com.fenteno.carrotweather.model.Dialogue
import com.fenteno.carrotweather.view.MainActivity
import com.fenteno.carrotweather.view.PremiumActivity

class WidgetCompact : Widget() {

    override fun getClassName(): String {
        return "WidgetCompact"
    }

    override fun updateUI(dataModel: DataModel) {
        // Save new data in cache
        setCachedForecastData(dataModel)


        // Each widget id gets its own freshly built RemoteViews, so no state carries over from one
        // widget to the next.
        for (widgetId in widgetIds) {
            Log.e("Widget", "WidgetCompact UI update executed (ID $widgetId)")
            val remoteViews = RemoteViews(widgetContext.packageName, R.layout.widget_compact_layout)

            // Update icon
            val iconName = dataModel.currently!!.icon
            val resID = DataMapper(widgetContext).getDrawableForIcon(iconName!!, darkMode = true, text = true)
            val drawable = widgetContext.getDrawable(resID)
            // The drawable is converted to a bitmap so it can be sent with setImageViewBitmap.
            remoteViews.setImageViewBitmap(R.id.widget_icon, drawableToBitmap(drawable!!))

            // Update temperature
            remoteViews.setTextViewText(R.id.widget_temp, DataMapper(widgetContext).temperatureToString(dataModel.currently!!.temperature, null, false, true, null))

            // Update high/low temperature
            if (dataModel.daily!!.data!!.isNotEmpty()) {
                // The first daily entry is taken as today. When the list is empty this step is
                // skipped and the hi/lo view keeps the layout's own text.
                val highTemp = dataModel.daily!!.data!!.first().temperatureHigh
                val lowTemp = dataModel.daily!!.data!!.first().temperatureLow

                remoteViews.setTextViewText(R.id.widget_hilo, DataMapper(widgetContext).highLowTemperatureToString(highTemp, lowTemp))
            }

            // Update location
            remoteViews.setTextViewText(R.id.widget_location, (if (dataModel.locationName != "") dataModel.locationName else "Location"))

            // Update dialogue
            var dialogue = Dialogue(widgetContext).getWeatherDialogue(dataModel, dataModel.latitude, false)
            // Check dialogue height
            var dialogueHeight = getDialogueHeight(widgetContext, dialogue, 15, 300)
            // If it's too long, find a new one
            var attempts = 0
            // The loop re-draws a dialogue at most 10 times. If the first measures 70 and every
            // retry stays above 50, that is 11 measurements in all, and the fallback below is
            // used.
            while (dialogueHeight > 50) {
                if (attempts >= 10)
                    break

                dialogue = Dialogue(widgetContext).getWeatherDialogue(dataModel, dataModel.latitude, false)
                // Re-measure
                dialogueHeight = getDialogueHeight(widgetContext, dialogue, 15, 300)
                attempts++

                Log.e("Widget", "WidgetCompact looking for different dialogue...")
            }
            // Fall back to the default dialogue
            if (dialogueHeight > 50) {
                // The extra true argument asks for the fallback line, which is used without being
                // measured.
                dialogue = Dialogue(widgetContext).getWeatherDialogue(dataModel, dataModel.latitude, false, true)
            }

            remoteViews.setTextViewText(R.id.widget_dialogue, dialogue)

            // Register an onClickListener that opens MainActivity
            val intent = Intent(widgetContext, MainActivity::class.java)
            // NEW_TASK is needed because the activity is started from the widget, outside any
            // existing activity task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            // Each widget uses request code 0 with the same intent, so FLAG_UPDATE_CURRENT makes
            // them share one PendingIntent. updateExpired's intent names a different activity, so
            // it gets a separate one.
            remoteViews.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(widgetContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))

            widgetManager!!.updateAppWidget(widgetId, remoteViews)

            Log.e("Widget", "WidgetCompact UI finished updating! (ID $widgetId)")
        }
    }

    override fun updateExpired() {
        for (widgetId in widgetIds) {
            Log.e("Widget", "WidgetCompact updateExpired executed")
            val remoteViews = RemoteViews(widgetContext.packageName, R.layout.widget_compact_layout)

            // Update icon
            val resID = DataMapper(widgetContext).getDrawableForIcon("thunderstorm", darkMode = true, text = true)
            val drawable = widgetContext.getDrawable(resID)
            remoteViews.setImageViewBitmap(R.id.widget_icon, drawableToBitmap(drawable!!))

            // bottom 4 elements
            remoteViews.setTextViewText(R.id.widget_temp, "--°")
            // Empty strings blank these views instead of leaving the layout's own text visible.
            remoteViews.setTextViewText(R.id.widget_hilo, "")
            remoteViews.setTextViewText(R.id.widget_location, "")
            remoteViews.setTextViewText(R.id.widget_dialogue, "Your subscription has expired, meatbag. Renew now or else.")

            // Register an onClickListener that opens PremiumActivity
            val intent = Intent(widgetContext, PremiumActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            // Same request code and flag as updateUI, but the intent targets PremiumActivity.
            remoteViews.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(widgetContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))

            // This replaces whatever updateUI last pushed for this widget id.
            widgetManager!!.updateAppWidget(widgetId, remoteViews)
        }
    }
}
