/*
 * Acts as the configuration screen for a home-screen widget, and places the widget only once the
 * Widget.shouldShow check passes on the injected preferences. onCreate marks the result as
 * cancelled, listens for a purchase-validated broadcast and calls checkForPremium. That call
 * either finishes with the widget id through addWidget or sends the user to PremiumActivity. The
 * purchase outcome returns through onActivityResult, and a later broadcast re-runs the same check,
 * so either path can complete the widget. The receiver registered in onCreate is released in
 * onDestroy.
 */
package com.fenteno.carrotweather.widgets

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.fenteno.carrotweather.billing.BillingManager
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.premium.PremiumActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WidgetActivity : Hilt_WidgetActivity() {
  /**
   * Request code that ties the PremiumActivity launch to its result in onActivityResult.
   */
  private val PREMIUM_REQUEST = 92

  /**
   * Set on the first launch of PremiumActivity so that later checks show a dialog instead of
   * launching it again; it lives only in this instance and is not saved to the bundle.
   */
  private var didShowPremiumActivity = false
  /**
   * Stays null when the launching intent has no extras; otherwise it holds the EXTRA_APPWIDGET_ID
   * value, or INVALID_APPWIDGET_ID when that key is absent.
   */
  private var widgetId: Int? = null

  @Inject
  lateinit var carrotPreferences: CarrotPreferences

  @Inject
  lateinit var logger: Logger

  @Inject
  lateinit var billingManager: BillingManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_widget_config)
    logger.d("onCreate called")

    // Not exported, so only broadcasts from this app reach the receiver; it stays paired with the
    // unregister call in onDestroy.
    ContextCompat.registerReceiver(
      this,
      broadcastReceiver,
      IntentFilter("com.fenteno.carrotweather.PURCHASEVALIDATED"),
      ContextCompat.RECEIVER_NOT_EXPORTED
    )
    // Set before any check, so leaving the screen without reaching addWidget reports cancellation
    // and the host drops the pending widget.
    setResult(RESULT_CANCELED)
    checkForPremium()
  }

  override fun onDestroy() {
    logger.d("onDestroy called")
    unregisterReceiver(broadcastReceiver)

    super.onDestroy()
  }

  @Suppress("OVERRIDE_DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // The widget is added only when the result is OK and the check now passes; any other outcome,
    // including backing out, finishes with a cancelled result.
    if (requestCode == PREMIUM_REQUEST) {
      if ((resultCode == RESULT_OK) && Widget.shouldShow(carrotPreferences)) {
        // Always add widget if premium subscription completed successfully
        addWidget()
      } else {
        logger.d("Sub purchase failed, removing widget")
        setResult(RESULT_CANCELED, Intent())
        finish()
      }
    }
  }

  /**
   * Initialised when the object is constructed, so it already exists when onCreate registers it.
   */
  private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      logger.d("broadcastOnReceive executed")
      checkForPremium()
    }
  }

  /*
   * This is run whenever a new widget is created and when a premium purchase is validated.
   * Check to see if user needs to be redirected to activity.
   * Premium not bought - Redirect to new activity
   * Premium bought - Add widget
   */
  fun checkForPremium() {
    logger.d("checkForPremium executed")

    if (Widget.shouldShow(carrotPreferences)) {
      logger.d("Is a member - add Widget")
      addWidget()
    } else {
      logger.d("NOT a member - Show Premium Activity")
      showPremiumActivity()
    }
  }

  private fun addWidget() {
    logger.d("addWidget executed")

    val extras = intent.extras
    if (extras != null) {
      widgetId = extras.getInt(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
      )
    }

    // Refreshes widget content before the result is returned and the screen closes.
    Widget.updateWidget(this.application, logger)

    val resultValue = Intent()
    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
    setResult(RESULT_OK, resultValue)
    finish()
  }

  private fun showPremiumActivity() {
    val showPremium = {
      val intent = Intent(applicationContext, PremiumActivity::class.java)
      intent.putExtra("tab", 1)
      startActivityForResult(intent, PREMIUM_REQUEST)
    }

    // Reached on a second call, for example when a purchase-validated broadcast arrives while the
    // check still fails; Cancel only closes the dialog and leaves this screen open with its
    // cancelled result.
    if (didShowPremiumActivity) {
      // if returning from premium activity but not subscribed, ask if they want to subscribe or cancel.
      logger.d("Shown Premium Activity before. Ask if they want to subscribe or cancel")
      AlertDialog.Builder(this)
        .setMessage("To add CARROT Weather widgets, sign up for a Premium membership.")
        .setPositiveButton("Purchase Membership") { _, _ ->
          showPremium()
        }
        .setNegativeButton("Cancel") { dialog, _ ->
          dialog.dismiss()
        }.show()
    } else {
      logger.d("showPremiumActivity executed")
      didShowPremiumActivity = true
      showPremium()
    }
  }
}
