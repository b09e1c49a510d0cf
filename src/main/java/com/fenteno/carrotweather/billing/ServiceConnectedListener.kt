package com.fenteno.carrotweather.billing

/**
 * Callback invoked when the service connects, with its result code.
 */
interface ServiceConnectedListener {
    fun onServiceConnected(resultCode: Int)
}
