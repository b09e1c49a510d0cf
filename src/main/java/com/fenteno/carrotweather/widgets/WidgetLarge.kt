/*
 * Renders the large widget layout for every id in widgetIds, in the same way as the compact
 * variant but with its own layout and text fields. updateUI stores the forecast in
 * cachedForecastData, then builds one RemoteViews per id. Each holds a time-aware icon,
 * temperature, high/low in widget_data1, location in widget_data2 and a dialogue line whose
 * measured height must fall within a band. updateExpired swaps that content for a storm icon,
 * blank data fields and a renewal message that opens PremiumActivity when tapped.
 */
package com.fenteno.carrotweather.widgets

import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import androidx.appcompat.content.res.AppCompatResources
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.premium.PremiumActivity

class WidgetLarge : Widget() {
  /**
   * Fixed name that identifies this subclass.
   */
  override val className: String get() {
    return "WidgetLarge"
  }


  /*
   * UI update to show in expired widget state
   */
  override fun updateExpired() {
    for (widgetId in widgetIds) {
      logger.d("WidgetLarge updateExpired executed")
      val views = RemoteViews(widgetContext.packageName, R.layout.widget_large_layout)
      val drawable: Drawable? = AppCompatResources.getDrawable(
        widgetContext,
        uiHelper.getDrawableForIcon("thunderstorm")
      )
      // The bitmap is set only when the storm drawable resolves; otherwise the icon view keeps its
      // layout default.
      drawable?.let {
        val widgetIcon = drawableToBitmap(it)
        views.setImageViewBitmap(R.id.widget_icon, widgetIcon)
      }

      views.setTextViewText(R.id.widget_temp, "--°")
      // Both data fields are blanked so no stale forecast text stays visible in the expired state.
      views.setTextViewText(R.id.widget_data1, "")
      views.setTextViewText(R.id.widget_data2, "")
      views.setTextViewText(R.id.widget_dialogue, "Your subscription has expired, meatbag. Renew now or else.")

      val intent = Intent(widgetContext, PremiumActivity::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      intent.addCategory(Intent.CATEGORY_LAUNCHER)
      // Request code 0 differs from the 1 used in updateUI, so the two PendingIntents stay
      // separate under FLAG_UPDATE_CURRENT.
      val pendingIntent = PendingIntent.getActivity(
        widgetContext, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
      views.setOnClickPendingIntent(R.id.widget, pendingIntent)
      widgetManager.updateAppWidget(widgetId, views)
    }
  }

  /*
   * Main UI update - Set all UI elements here
   */
  override fun updateUI(domainModel: DomainModel) {
    // Stored before iterating, so the cache is updated even when no widget ids exist.
    cachedForecastData = domainModel

    for (widgetId in widgetIds) {
      logger.v("WidgetLarge UI update executed (ID $widgetId) for location - (${domainModel.latitude}, ${domainModel.longitude})")
      val views = RemoteViews(widgetContext.packageName, R.layout.widget_large_layout)
      val currentDailyForecast = domainModel.getCurrentDailyForecast()
      // Sunrise and sunset from today's daily forecast let the helper choose between drawables for
      // the same condition depending on the current time.
      val drawable: Drawable? = AppCompatResources.getDrawable(
        widgetContext,
        uiHelper.getDrawableForIcon(
          domainModel.currently.icon,
          domainModel.currently.time,
          currentDailyForecast.sunriseTime,
          currentDailyForecast.sunsetTime
        )
      )

      drawable?.let {
        val widgetIcon = drawableToBitmap(it)
        views.setImageViewBitmap(R.id.widget_icon, widgetIcon)
      }

      views.setTextViewText(
        R.id.widget_temp,
        androidDataMapper.temperatureToString(domainModel.currently.temperature)
      )

      views.setTextViewText(
        R.id.widget_data1,
        androidDataMapper.highLowTemperatureToString(
          currentDailyForecast.temperatureHigh,
          currentDailyForecast.temperatureLow
        )
      )

      var locationName = domainModel.locationName
      // An empty location name is shown as the literal "Location".
      if (locationName == "") {
        locationName = "Location"
      }

      views.setTextViewText(R.id.widget_data2, locationName)

      var dialogue = dialogueProvider.getWeatherDialogue(
        domainModel.currently.icon,
        domainModel.currently.temperatureF,
        domainModel.latitude,
        false
      )

      // Measured with the 18 and 240 arguments; unlike the compact layout, lines that come out too
      // short are rejected too.
      var dialogueHeight = getDialogueHeight(widgetContext, dialogue, 18, 240)
      var count = 0
      // A line is kept only if its height is between 20 and 80. For example, heights of 90, 15 and
      // then 60 mean two redraws, ending with count at 2 and the 60 line.
      while ((dialogueHeight > 80 || dialogueHeight < 20) && count < 10) {
        dialogue = dialogueProvider.getWeatherDialogue(
          domainModel.currently.icon,
          domainModel.currently.temperatureF,
          domainModel.latitude,
          false
        )
        logger.v("WidgetLarge looking for different dialogue...")
        dialogueHeight = getDialogueHeight(widgetContext, dialogue, 18, 240)
        count += 1
      }

      // After ten redraws the generic variant selected by the final true argument is used,
      // whatever the last measured height was.
      if (count >= 10) {
        // We could not find dialogue that fits the layout. Show generic dialogue
        dialogue = dialogueProvider.getWeatherDialogue(
          domainModel.currently.icon,
          domainModel.currently.temperatureF,
          domainModel.latitude,
          false,
          true
        )
      }

      views.setTextViewText(R.id.widget_dialogue, dialogue)

      val intent = Intent()

      try {
        // Looked up by name; when loading fails, the intent has no target class and carries only
        // the flags and category set below.
        val activityClass = Class.forName("com.fenteno.carrotweather.navigation.ComposeMainActivity");
        intent.setClass(widgetContext, activityClass);
      } catch (e: ClassNotFoundException) {
        // Main activity class missing; the intent keeps no explicit target
      }

      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      intent.addCategory(Intent.CATEGORY_LAUNCHER)
      // Request code 1 keeps this launch PendingIntent apart from the expired-state one.
      val pendingIntent = PendingIntent.getActivity(
        widgetContext, 1, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
      views.setOnClickPendingIntent(R.id.widget, pendingIntent)
      widgetManager.updateAppWidget(widgetId, views)
      logger.d("WidgetLarge UI finished updating! (ID $widgetId)")
    }
  }
}
