/*
 * Acts as a widget configuration screen that only confirms a new widget once the premium
 * subscription check passes. onCreate registers a receiver for the purchase-validated broadcast,
 * sets a cancelled result as the default, and runs checkForPremium. That check does nothing until
 * the App reports that purchases have been queried, so the broadcast is what re-runs it later.
 * Subscribed users go straight to addWidget, which refreshes the placed widgets and returns OK.
 * Other users are sent once to PremiumActivity, and its result decides between addWidget and
 * cancelling.
 */
package com.fenteno.carrotweather.view

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.android.billingclient.api.SkuDetails
import com.fenteno.carrotweather.App
import com.fenteno.carrotweather.Log
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.WidgetCompact
import com.fenteno.carrotweather.WidgetLarge

class WidgetActivity : AppCompatActivity() {

    /**
     * Stays null if the launch intent has no extras. Otherwise it holds the host's widget id, or
     * INVALID_APPWIDGET_ID when that extra is absent.
     */
    private var widgetId: Int? = null
    private val PREMIUM_REQUEST = 92

    /**
     * Ensures PremiumActivity is launched at most once per instance, even when checkForPremium
     * runs from both onCreate and the broadcast.
     */
    private var didShowPremiumActivity: Boolean = false

    /**
     * Re-runs the premium check when purchase validation is broadcast. This covers the case where
     * the check in onCreate returned early because purchases were not yet queried.
     */
    var broadcastReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("WidgetConfig", "broadcastOnReceive executed")
            checkForPremium()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_config)

        Log.d("WidgetConfig", "onCreate called")

        registerReceiver(broadcastReceiver,
                IntentFilter("com.fenteno.carrotweather.PURCHASEVALIDATED"))

        // set result incase no premium activity takes place
        setResult(RESULT_CANCELED)

        checkForPremium()
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the premium request is handled here. Any non-OK result, such as backing out or a
        // failed purchase, cancels so the host drops the widget.
        if (requestCode == PREMIUM_REQUEST) {
            if (resultCode == RESULT_OK) {
                addWidget()
            } else {
                Log.d("WidgetConfig", "Sub purchase failed, removing widget")
                setResult(RESULT_CANCELED, Intent())
                finish()
            }
        }
    }

    fun checkForPremium() {

        val GlobalApplication = application as App

        // Returns silently until the purchase query has finished. The broadcast receiver triggers
        // this check again afterwards.
        if (!GlobalApplication.didQueryPurchases) {
            return
        } else {
            Log.d("WidgetConfig", "checkForPremium executed")
            if (!GlobalApplication.isPremiumSubscribed) {
                showPremiumActivity()
            } else {
                addWidget()
            }
        }
    }

    fun addWidget() {

        Log.d("WidgetConfig", "addWidget executed")

        // get widget id
        val intent: Intent = intent

        val extras = intent.extras
        if (extras != null) {
            widgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }

        // update the compact widget(s)
        val widgetManager = AppWidgetManager.getInstance(application)
        // Refreshes every placed instance of each widget type, not only the one being configured.
        var ids = widgetManager.getAppWidgetIds(ComponentName(application, WidgetCompact::class.java))
        val widgetCompact = WidgetCompact()
        widgetCompact.onUpdate(this, AppWidgetManager.getInstance(this),
                ids)
        // update the normal widget(s)
        val widgetManager2 = AppWidgetManager.getInstance(application)
        ids = widgetManager2.getAppWidgetIds(ComponentName(application, WidgetLarge::class.java))
        val widgetLarge = WidgetLarge()
        widgetLarge.onUpdate(this, AppWidgetManager.getInstance(this),
                ids)

        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // Returning RESULT_OK with the widget id tells the host that configuration succeeded.
        setResult(RESULT_OK, resultValue)
        finish()
    }

    fun showPremiumActivity() {

        // A second call, for example from the broadcast, returns here without launching another
        // PremiumActivity.
        if (didShowPremiumActivity) { return }

        Log.d("WidgetConfig", "showPremiumActivity executed")

        didShowPremiumActivity = true

        val GlobalApplication = application as App
        val premiumIntent = Intent(applicationContext, PremiumActivity::class.java)

        // Each SKU's price and trial period are passed as extras keyed by its sku id plus a
        // suffix, e.g. SKU "s" yields "s_price" and "s_trial".
        if (GlobalApplication.billingManager.mSubSkuDetailsList != null) {
            for (sku : SkuDetails in GlobalApplication.billingManager.mInAppSkuDetailsList!!) {
                premiumIntent.putExtra(sku.sku + "_price", sku.price)
                premiumIntent.putExtra(sku.sku + "_trial", sku.freeTrialPeriod)
            }
        }

        // subscription tab selected by default
        premiumIntent.putExtra("tab", 1)

        // The result comes back to onActivityResult under PREMIUM_REQUEST.
        startActivityForResult(premiumIntent, PREMIUM_REQUEST)
    }
}
