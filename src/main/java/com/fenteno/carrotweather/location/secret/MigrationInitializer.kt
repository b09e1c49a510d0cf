/*
 * Runs the Secrets storage migration as an app start-up step.
 */
package com.fenteno.carrotweather.location.secret

import com.fenteno.carrotweather.core.AppInitializer
import javax.inject.Inject

class MigrationInitializer @Inject constructor(
    private val secrets: Secrets,
): AppInitializer {
    override fun init() {
        secrets.migrateToNewDataStorage()
    }
}
