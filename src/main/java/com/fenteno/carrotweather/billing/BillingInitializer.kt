/*
 * Startup hook that passes the injected billing listener to the billing manager, so billing events
 * reach it.
 */
package com.fenteno.carrotweather.billing

import com.fenteno.carrotweather.core.AppInitializer

import javax.inject.Inject

class BillingInitializer @Inject constructor(
    private val billingUpdatesListener: BillingUpdatesListener,
    private val billingManager: BillingManager
) : AppInitializer
{
    override fun init() {
        billingManager.init(billingUpdatesListener)
    }
}
