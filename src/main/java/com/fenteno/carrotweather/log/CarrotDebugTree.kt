/*
 * Routes each Timber log call to Orhanobut Logger, which prints it in a boxed layout with four
 * call-stack lines.
 */
package com.fenteno.carrotweather.log

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import timber.log.Timber

class CarrotDebugTree : Timber.DebugTree() {
    init {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .methodCount(4)
            .methodOffset(5)
            .build()
        // The adapter registers globally, once per constructed tree.
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Logger.log(priority, tag, message, t)
    }
}
