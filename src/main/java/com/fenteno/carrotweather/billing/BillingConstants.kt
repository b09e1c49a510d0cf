/*
 * Holds the Play Billing product IDs and prebuilt product query entries, and picks the in-app or
 * subscription list for a given product type.
 */
package com.fenteno.carrotweather.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams

object BillingConstants {

    private const val TEST_PRODUCT = "test_product"

    private val IN_APP_PRODUCTS = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(TEST_PRODUCT)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build())

    /**
     * Can reference the constants declared further down because const vals are compile-time
     * constants and are inlined.
     */
    private val SUBSCRIPTIONS_PRODUCTS = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PRODUCT_PREMIUM_MONTHLY)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
            QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PRODUCT_PREMIUM_YEARLY)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
    )

    /**
     * INAPP returns only the test product, and every other value (SUBS or any unknown string)
     * returns the two subscription products.
     */
    fun getProductList(billingType: String): List<QueryProductDetailsParams.Product> {
        return if (billingType == BillingClient.ProductType.INAPP) {
            IN_APP_PRODUCTS
        } else {
            SUBSCRIPTIONS_PRODUCTS
        }
    }


    /**
     * BillingUpdateListenerImpl also checks purchases against these two IDs to grant premium.
     */
    const val PRODUCT_PREMIUM_MONTHLY = "premium_monthly_sub"
    const val PRODUCT_PREMIUM_YEARLY = "premium_club_yearly"
}
