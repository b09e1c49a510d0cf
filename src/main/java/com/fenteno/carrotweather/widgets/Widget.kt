/*
 * Provides the shared base for the home-screen weather widgets: on each update it loads the cached
 * forecast from preferences and passes it to the subclass through updateUI. It also listens for
 * billing events, and either checks for newer data or calls updateExpired depending on whether a
 * premium purchase is present. onEnabled and onUpdate store the context, manager and widget IDs in
 * lateinit fields, which the billing listener later reads. The companion functions let other code
 * check whether a member has widgets placed, and force both widget sizes to redraw through update
 * broadcasts.
 */
package com.fenteno.carrotweather.widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.fenteno.carrotweather.billing.BillingManager
import com.fenteno.carrotweather.billing.BillingUpdatesListener
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.DialogueProvider
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.ui.BaseUiHelper

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Named

/**
 * Implementation of App Widget functionality.
 */
@AndroidEntryPoint
open class Widget: Hilt_Widget() {

    /**
     * These three fields are written by onEnabled and overwritten by every onUpdate.
     * UpdateListener reads them, so they must be set before a purchase callback reaches
     * checkForForecastUpdates, or reading them throws.
     */
    lateinit var widgetManager: AppWidgetManager
    lateinit var widgetContext: Context
    lateinit var widgetIds: IntArray

    @Inject
    lateinit var carrotPreferences: CarrotPreferences

    @Inject
    @Named("app")
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var dialogueProvider: DialogueProvider

    @Inject
    lateinit var uiHelper: BaseUiHelper

    @Inject
    lateinit var dataMapper: DataMapper

    @Inject
    lateinit var androidDataMapper: AndroidDataMapper

    /**
     * Hook that subclasses override to render a forecast. onUpdate calls it with the forecast
     * loaded for the last location, and the base version draws nothing.
     */
    open fun updateUI(domainModel: DomainModel) {}

    /**
     * checkForForecastUpdates appends this to the package name to build a component. A subclass
     * must therefore return its own simple class name from the widgets package.
     */
    open val className: String
        get() = "Widget"

    var cachedForecastData: DomainModel? = null

    /**
     * Hook called when no premium purchase is found or the billing manager reports expiry.
     */
    open fun updateExpired() {}

    /**
     * Billing callback registered in onEnabled. It reads the outer widget fields, so it depends on
     * them already being initialised.
     */
    inner class UpdateListener() : BillingUpdatesListener {
        override fun onPurchasesUpdated(purchases: List<Purchase>) {
            logger.d("Purchases updated for widget!")
            // Premium means any purchase lists either subscription product. For example, a single
            // purchase containing "premium_club_yearly" gives true, while an empty list gives
            // false and leads to updateExpired.
            val hasPremium = purchases.firstOrNull {
                it.products.contains("premium_monthly_sub") || it.products.contains(
                    "premium_club_yearly"
                )
            } != null

            if (hasPremium) {
                logger.e("Subscription active, checking for new data")
                checkForForecastUpdates(widgetContext, widgetManager, widgetIds)
            } else {
                logger.e("Subscription expired")
                updateExpired()
            }
        }

        override fun onPricingFetchFinished(productDetailList: List<ProductDetails>) {}

        /**
         * Along with the expired UI, stores a persistent "sub_invalidated" flag.
         * onSubscriptionValidated clears this flag again.
         */
        override fun onSubscriptionExpired() {
            updateExpired()
            sharedPreferences.edit()
                .putBoolean("sub_invalidated", true).apply()
        }

        /**
         * Once the billing client is ready, it requests the product list. The resulting pricing
         * callback above ignores the details.
         */
        override fun onBillingClientSetupFinished() {
            billingManager.fetchAvailableProducts()
        }

        override fun onSubscriptionValidated() {
            logger.e("Subscription validated")
            sharedPreferences.edit()
                .putBoolean("sub_invalidated", false)
                .apply()
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        // A null context leaves widgetContext at whatever value an earlier onUpdate stored.
        if (context != null) {
            widgetContext = context
        }

        widgetManager = AppWidgetManager.getInstance(context)
        // Joins the IDs of both the compact and large providers. As a result, the listener acts on
        // every placed widget, whichever subclass was enabled.
        widgetIds = widgetManager.getAppWidgetIds(
            ComponentName(widgetContext, WidgetCompact::class.java)
        ) + widgetManager.getAppWidgetIds(ComponentName(widgetContext, WidgetLarge::class.java))

        logger.d("onEnabled executed for IDs ${widgetIds.joinToString(", ")}")

        // Each call to onEnabled registers one more listener with the billing manager.
        val listener = UpdateListener()
        billingManager.addListener(listener)
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // If any argument is null, it returns before touching the shared fields, which keep their
        // previous values.
        if (appWidgetIds == null || context == null || appWidgetManager == null) {
            logger.e("On Updated NOT executed. IDs, context or widget manager are null. cancelling update.")
            return
        }
        val ids = appWidgetIds.joinToString(", ")

        logger.d("onUpdate executed with context: $context and widgetIds: $ids")

        widgetContext = context
        widgetManager = appWidgetManager
        widgetIds = appWidgetIds

        val lastLocation = carrotPreferences.lastLocation
        var locationKey = lastLocation.locationName

        // An empty location name falls back to "DefaultLocation". checkForForecastUpdates reads
        // that same key.
        if (locationKey == "") {
            locationKey = "DefaultLocation" // default key
        }

        val forecast = carrotPreferences.retrieveForecast(locationKey)
        val locationName = forecast.locationName
        logger.v("Retrieving Forecast for key - $locationKey, and lastLocation: ${lastLocation} with location name: $locationName")

        updateUI(forecast)
    }

    /**
     * Returns the existing bitmap of a BitmapDrawable if it has one; otherwise it renders the
     * drawable into a new ARGB_8888 bitmap.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        // Drawables with no intrinsic size report zero or negative dimensions, for example -1 for
        // a plain colour. These get a 1x1 bitmap, so createBitmap is never called with an invalid
        // size.
        val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }

        val canvas = Canvas(bitmap)
        // The bounds must be set to the canvas size before drawing, otherwise the drawable paints
        // into its default empty bounds.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Measures how tall the text renders at a pixel text size. The width is capped at deviceWidth
     * with AT_MOST and the height is left unconstrained, so long text wraps and adds lines. The
     * result is the measured height in pixels.
     */
    fun getDialogueHeight(context: Context, text: String, textSize: Int, deviceWidth: Int): Int {
        val textView = TextView(context)
        textView.text = text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

        val widthSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        textView.measure(widthSpec, heightSpec)

        return textView.measuredHeight
    }

    private fun isForecastDataModelExpired(
        forecastDataModel: DomainModel,
        isWidget: Boolean = false
    ): Boolean {
        // widgets allow 45 minutes, everything else 30 minutes
        val expirationTime =
            System.currentTimeMillis() - (if (isWidget) 45 else 30) * 60 * 1000

        return forecastDataModel.lastUpdated < expirationTime
    }

    private fun checkForForecastUpdates(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray
    ) {
        logger.v("checkForForecastUpdates() executed")
        // Always checks the "DefaultLocation" entry, passing true as the second argument to
        // DomainModel.isExpired.
        val forecastDataModel = carrotPreferences.retrieveForecast("DefaultLocation")
        val isExpired = DomainModel.isExpired(forecastDataModel, true)
        logger.e("Widget data expired? $isExpired")
        if (isExpired) {
            logger.d("checkForForecastUpdates() current location data expired")
            // For example, a className of "WidgetLarge" resolves to
            // "com.fenteno.carrotweather.widgets.WidgetLarge".
            val componentName = ComponentName(context, "com.fenteno.carrotweather.widgets.$className")
            // With a null manager, widgetIds is null and the extra carries null.
            val widgetIds = appWidgetManager?.getAppWidgetIds(componentName)
            val updateIntent = Intent().apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                putExtra("widget_class_name", (className))
            }
        }
    }


    companion object {
        fun shouldShow(carrotPreferences: CarrotPreferences): Boolean {
            // Widgets are shown only while the stored membership reports isMember.
            val membership = carrotPreferences.membership
            return membership.isMember
        }

        fun shouldUpdate(context: Context, carrotPreferences: CarrotPreferences): Boolean {
            // Get the AppWidgetManager instance
            val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
            // Get all widget ids
            val appWidgetIdsCompact = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    WidgetCompact::class.java
                )
            )
            val appWidgetIdsLarge = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    WidgetLarge::class.java
                )
            )

            // Returns true only for a member with at least one widget of either size placed. For
            // example, a member with 0 compact and 2 large widgets gets true, and a non-member
            // gets false whatever is placed.
            return if (shouldShow(carrotPreferences)) {
                appWidgetIdsCompact.isNotEmpty() || appWidgetIdsLarge.isNotEmpty()
            } else false
        }

        /**
         * Forces every placed widget to refresh. It first pushes the bare layouts, then sends each
         * provider an update broadcast that goes through onUpdate and updateUI.
         */
        fun updateWidget(context: Context, logger: Logger) {
            // Get the AppWidgetManager instance
            val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
            // Create the view that you want to add to the widget
            val widgetViewCompact =
                RemoteViews(context.packageName, R.layout.widget_compact_layout)
            // Get all widget ids
            val appWidgetIdsCompact = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    WidgetCompact::class.java
                )
            )
            logger.d("Updating Compact interfaces... ${appWidgetIdsCompact.joinToString(",")}")

            val widgetViewLarge = RemoteViews(context.packageName, R.layout.widget_large_layout)

            val appWidgetIdsLarge = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    WidgetLarge::class.java
                )
            )
            logger.d("Updating Large interfaces... ${appWidgetIdsLarge.joinToString(",")}")

            // Nothing is pushed or broadcast when neither provider has any widget placed.
            if (appWidgetIdsCompact.isEmpty() && appWidgetIdsLarge.isEmpty()) {
                logger.d("No Widgets currently exist, do not update.")
                return
            }

            // Update the widget
            appWidgetManager.updateAppWidget(appWidgetIdsCompact, widgetViewCompact)
            // These RemoteViews are inflated straight from the layouts with no data set. Each
            // widget briefly shows the layout defaults until the broadcast below repopulates it.
            appWidgetManager.updateAppWidget(appWidgetIdsLarge, widgetViewLarge)

            // Update the widget
            val intentCompact = Intent(context, WidgetCompact::class.java)
            intentCompact.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intentCompact.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIdsCompact)
            // This is an explicit ACTION_APPWIDGET_UPDATE broadcast to WidgetCompact, whose
            // onUpdate receives these IDs. It is sent even when the compact list is empty, as long
            // as large widgets exist.
            context.sendBroadcast(intentCompact)

            val intentLarge = Intent(context, WidgetLarge::class.java)
            intentLarge.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intentLarge.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIdsLarge)
            // Same as above, for WidgetLarge and its IDs.
            context.sendBroadcast(intentLarge)
        }
    }
}
