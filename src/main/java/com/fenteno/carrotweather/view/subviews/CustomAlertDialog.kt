/*
 * Shows a platform alert dialog with the message, an optional title, a positive button and an
 * optional cancel button, then reads the message aloud through the App. The listeners are read
 * only when the dialog fires, so they can be set any time before it closes.
 */
package com.fenteno.carrotweather.view.subviews

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.support.v4.content.ContextCompat

import com.fenteno.carrotweather.App
import com.fenteno.carrotweather.R

class CustomAlertDialog(private val context: Context) {

    private var clickListener: () -> Unit = {}
    private var confirmListener: () -> Unit = {}
    lateinit var app: App

    fun showMessage(title: String? = null, message: String, button: String? = null, showCancelButton: Boolean = false) {
        // The lateinit app is only set here, so reading it before the first showMessage call
        // throws.
        app = context.applicationContext as App
        val dialogBuilder = AlertDialog.Builder(context)
        if (title != null) {
            dialogBuilder.setTitle(title)
        }
        dialogBuilder.setMessage(message)

        // This runs on every close, including button presses, so clickListener always fires and
        // speech stops.
        dialogBuilder.setOnDismissListener {
            clickListener.invoke()
            //stop TTS
            app.ttsManager.stop()
        }

        dialogBuilder.setPositiveButton(button ?: "Dismiss") { _, _ ->
            confirmListener.invoke()
        }

        if (showCancelButton) {
            dialogBuilder.setNegativeButton("Cancel", null)
        }

        val dialog = dialogBuilder.create()
        dialog.show()
        // This comes after show(), when the positive button exists.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPrecipitation))

        //speak the message -------
        app.speak(message, 0)

    }

    fun addOnClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    fun addOnConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }
}
