package com.fenteno.carrotweather.log

import com.fenteno.carrotweather.core.log.Logger
import timber.log.Timber
import javax.inject.Inject

/**
 * Logger on top of Timber; init(true) plants the CarrotDebugTree, so release builds log nothing.
 */
class CarrotLogger @Inject constructor() : Logger {
    override fun init(debug: Boolean) {
        if (debug) {
            Timber.plant(CarrotDebugTree())
        }
    }

    override fun v(message: String) = Timber.v(message)

    override fun d(message: String) = Timber.d(message)

    override fun i(message: String) = Timber.i(message)

    override fun w(message: String) = Timber.w(message)

    override fun e(message: String) = Timber.e(message)

    override fun e(throwable: Throwable) = Timber.e(throwable)
}
