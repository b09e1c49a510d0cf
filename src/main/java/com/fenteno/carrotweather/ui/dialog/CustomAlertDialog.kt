/*
 * Wraps AlertDialog.Builder to show a message with a positive button, an optional title and an
 * optional cancel button. The dismiss and confirm callbacks read the listener fields only when
 * they fire, so a listener replaced after showMessage still takes effect.
 */
package com.fenteno.carrotweather.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.core.content.ContextCompat
import com.fenteno.carrotweather.core.ui.R

class CustomAlertDialog(private val context: Context) {
    private var confirmListener: () -> Unit = {}
    private var clickListener: () -> Unit = {}

    fun addOnClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    fun addOnConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    fun showMessage(title: String? = null, message: String, button: String? = null, showCancelButton: Boolean = false) {
        // Shows nothing when the context is not an Activity or the Activity is finishing.
        if (context is Activity && !context.isFinishing) {
            val builder = AlertDialog.Builder(
                context
            )
            title?.let {
                builder.setTitle(title)
            }
            builder.setMessage(message)

            // Runs on any dismissal, so pressing the positive button runs both listeners.
            builder.setOnDismissListener {
                clickListener.invoke()
            }

            builder.setPositiveButton(button ?: "Dismiss") { _, _ ->
                confirmListener.invoke()
            }

            if(showCancelButton) {
                builder.setNegativeButton("Cancel", null)
            }

            val dialog = builder.create()

            dialog.show()

            // getButton returns the button only after show(), so the recolouring has to come after
            // it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrecipitation
                )
            )
        }
    }
}
