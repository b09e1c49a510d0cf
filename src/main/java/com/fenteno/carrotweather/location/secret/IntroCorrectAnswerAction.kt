/*
 * Runs a timed chain of dialog messages when invoked as a plain function. After 500 ms it shows
 * the first message, and each button click queues the next step. The chain ends by showing the
 * tap-and-hold hint one second after the second click.
 */
package com.fenteno.carrotweather.location.secret

import android.os.Handler
import com.fenteno.carrotweather.ui.dialog.CustomAlertDialog

class IntroCorrectAnswerAction constructor(
    private val alertDialog: CustomAlertDialog,
    private val activity: SecretLocationsActivity
) : () -> Unit {
    override fun invoke() {
        Handler().postDelayed({
            alertDialog.showMessage(
                message = "You're right. So I'll make the first one easy for your cottage cheese brain.\n\n" +
                        "Just locate the official residence of the president of the United States of America.",
                button = "Umm..."
            )

            // The listener is registered after showMessage, so it reacts to the button on this
            // first message.
            alertDialog.addOnClickListener {
                // The hint container fades in right on the click, ahead of the second message that
                // follows 500 ms later.
                activity.helpers.fadeIn(activity.binding.hintContainer, 280)
                Handler().postDelayed({
                    alertDialog.showMessage(
                        message = "Are you really that bad at geography?\n\n" +
                                "Zoom in on the east coast of the U.S., find Washington D.C., then hold your fat finger " +
                                "down on the screen to search an area of the map for the president's house.",
                        button = "Okay!"
                    )

                    alertDialog.addOnClickListener {
                        Handler().postDelayed({
                            // This is the last step; nothing else is chained after the hint.
                            activity.showTapAndHoldHint()
                        }, 1000)

                    }
                }, 500)
            }
        }, 500)
    }
}
