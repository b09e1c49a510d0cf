/*
 * Shows a tabbed, paged premium-club screen with yearly and monthly subscription buttons, filling
 * the price labels from the billing manager's cached subscription SKU details. In onCreate it
 * registers itself with App, and onDestroy clears that registration. If the details are not cached
 * yet, it asks the billing manager to fetch them and shows placeholder prices instead. The result
 * stays RESULT_CANCELED unless completePurchase replaces it with RESULT_OK and finishes.
 */
package com.fenteno.carrotweather.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.BillingClient
import com.fenteno.carrotweather.App
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.billing.BillingConstants
import com.fenteno.carrotweather.model.PremiumClubPageModel
import kotlinx.android.synthetic.main.activity_premium.*

class PremiumActivity : AppCompatActivity() {
    lateinit var app: App
    var didSetupPricing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_premium)

        app = application as App
        app.setPremiumActivity(this)
        // Default result, so leaving the screen without a completed purchase reports cancellation
        // to the caller.
        setResult(Activity.RESULT_CANCELED)

        val customPagerAdapter = CustomPagerAdapter(this)
        view_pager.adapter = customPagerAdapter
        tab_layout.setupWithViewPager(view_pager, true)

        // A missing extra or 0 keeps the first tab, and getTabAt returns null for an index past
        // the last tab, so the safe call skips selection.
        if (intent.getIntExtra("tab",0) > 0) {
            tab_layout.getTabAt(intent.getIntExtra("tab", 0))?.select()
        }

        // setupPricing returns false when any of the monthly price, yearly price or trial period
        // is missing; this method does not call it again after the fetch.
        val didSetupPricing = setupPricing()
        if (!didSetupPricing) {
            app.billingManager.fetchAvailableSkus()
        }

        // Each button starts a subscription purchase flow for its own SKU, hosted by this
        // activity.
        yearly_button.setOnClickListener {
                this.app.billingManager.initiatePurchaseFlow(BillingConstants().SKU_PREMIUM_YEARLY,
                        BillingClient.SkuType.SUBS, this)
        }

        monthly_button.setOnClickListener {
                this.app.billingManager.initiatePurchaseFlow(BillingConstants().SKU_PREMIUM_MONTHLY, BillingClient.SkuType.SUBS, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        app.setPremiumActivity(null)
    }

    // Succeeds only when both SKUs are present and the yearly one carries a trial period. Example:
    // monthly "$1.99" and yearly "$9.99" with "P7D" give "Seven day free trial, $9.99 per year
    // after that." and "$1.99 PER MONTH". The yearly button's text is never changed here.
    fun setupPricing(): Boolean {
        var monthlyPrice: String? = null
        var yearlyPrice: String? = null
        var freeTrialPeriod: String? = null

        val subSkuDetailsList = app.billingManager.mSubSkuDetailsList
        if (subSkuDetailsList != null && subSkuDetailsList.size > 0) {
            // If an SKU appears twice, the later entry's values win.
            for (sku in subSkuDetailsList)
                if (sku.sku == BillingConstants().SKU_PREMIUM_MONTHLY) {
                    monthlyPrice = sku.price
                } else if (sku.sku == BillingConstants().SKU_PREMIUM_YEARLY) {
                    yearlyPrice = sku.price
                    freeTrialPeriod = sku.freeTrialPeriod
                }
        }

        if (freeTrialPeriod != null && yearlyPrice != null && monthlyPrice != null) {
            didSetupPricing = true
            // Trial periods are duration strings; any period not listed, such as "P1M", falls back
            // to "Three day".
            val trialLabel =
                when (freeTrialPeriod) {
                    "P7D" -> {
                        "Seven day"
                    }
                    "P6D" -> {
                        "Six day"
                    }
                    "P5D" -> {
                        "Five day"
                    }
                    "P4D" -> {
                        "Four day"
                    }
                    "P3D" -> {
                        "Three day"
                    }
                    "P10D" -> {
                        "Ten day"
                    }
                    "P14D" -> {
                        "Two week"
                    }
                    else -> {
                        "Three day"
                    }
                }
            trial_terms.text = "$trialLabel free trial, $yearlyPrice per year after that."
            monthly_button.text = "$monthlyPrice PER MONTH"
            return true
        } else {
            trial_terms.text = "Three day free trial, ??? per year after that."
            monthly_button.text = "??? PER MONTH"
            return false
        }
    }

    fun completePurchase() {
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // One page per PremiumClubPageModel constant, in declaration order, since position indexes
    // values() directly.
    private inner class CustomPagerAdapter(private val context: Context) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val customPagerEnum = PremiumClubPageModel.values()[position]
            val inflater = LayoutInflater.from(context)
            // Inflated without attaching, then added once by hand; the returned view itself serves
            // as the page key that isViewFromObject compares against.
            val layout = inflater.inflate(customPagerEnum.layoutResId, container, false) as ViewGroup
            container.addView(layout)
            return layout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return PremiumClubPageModel.values().size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

    }
}
