/*
 * A no-argument action that writes a fixed error-level log line through the activity's logger.
 */
package com.fenteno.carrotweather.location.secret

class SecretTestLogAction(
    private val activity: SecretLocationsActivity,
) : () -> Unit {
    override fun invoke() {
        activity.logger.e("Secret test")
    }
}
