/*
 * Turns billing callbacks into the premium membership flag stored in preferences, while the setup
 * and pricing callbacks do nothing.
 */
package com.fenteno.carrotweather.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.models.Membership
import com.fenteno.carrotweather.pref.CarrotPreferences

import javax.inject.Inject

class BillingUpdateListenerImpl @Inject constructor(
    private val carrotPreferences: CarrotPreferences,
    private val logger: Logger
) : BillingUpdatesListener {

    override fun onBillingClientSetupFinished() {
        // no-op
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        // Resetting first means the flag ends true only if some purchased entry in this list holds
        // a premium product, so an empty list leaves the user non-premium.
        carrotPreferences.membership = Membership(isPremium = false)
        for (purchase in purchases) {
            // Purchases in any state other than PURCHASED, such as pending ones, are skipped and
            // grant nothing.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            if (purchase.products.contains(BillingConstants.PRODUCT_PREMIUM_MONTHLY)) {
                logger.d("You are Monthly Premium!")
                carrotPreferences.membership = Membership(isPremium = true)
            } else if (purchase.products.contains(BillingConstants.PRODUCT_PREMIUM_YEARLY)) {
                logger.d("You are Yearly Premium! Congratulations!!!")
                carrotPreferences.membership = Membership(isPremium = true)
            }
        }
    }

    override fun onPricingFetchFinished(productDetailList: List<ProductDetails>) {
        // no-op
    }

    /**
     * Expiry and validation set the flag directly and override whatever the last purchase update
     * stored.
     */
    override fun onSubscriptionExpired() {
        carrotPreferences.membership = Membership(isPremium = false)
        logger.e("Subscription invalid/expired, restarting ads")
    }

    override fun onSubscriptionValidated() {
        carrotPreferences.membership = Membership(isPremium = true)
    }
}
