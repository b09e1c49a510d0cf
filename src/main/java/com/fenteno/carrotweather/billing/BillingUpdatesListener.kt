/*
 * Billing event callbacks with empty default bodies, so an implementer overrides only the events
 * it needs.
 */
package com.fenteno.carrotweather.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

interface BillingUpdatesListener {

    fun onBillingClientSetupFinished() {}

    fun onPurchasesUpdated(purchases: List<Purchase>) {}

    fun onPricingFetchFinished(productDetailList: List<ProductDetails>) {}

    fun onSubscriptionExpired() {}

    fun onSubscriptionValidated() {}
}
