/*
 * Runs the premium subscription screen. It shows a tabbed pager of promo pages, yearly and monthly
 * buttons that start purchase flows through billingManager, and a restore button. The activity
 * registers itself as a billing listener in onCreate. When pricing arrives, onPricingFetchFinished
 * fills in the button and terms text through setupPricing. When purchases arrive,
 * onPurchasesUpdated checks membership, shows a message, and for members routes through the
 * background-location permission check. completePurchase is the only place that sets RESULT_OK and
 * closes the screen.
 */
package com.fenteno.carrotweather.premium

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.material.tabs.TabLayout
import com.fenteno.carrotweather.billing.BillingManager
import com.fenteno.carrotweather.billing.BillingUpdatesListener
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.util.isNotNullOrBlank
import com.fenteno.carrotweather.location.CarrotLocationManager
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.premium.databinding.ActivityPremiumBinding
import com.fenteno.carrotweather.model.PremiumClubPageModel
import com.fenteno.carrotweather.ui.dialog.CustomAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumActivity : Hilt_PremiumActivity(), BillingUpdatesListener {

    @Inject
    internal lateinit var billingManager: BillingManager

    @Inject
    internal lateinit var carrotPreferences: CarrotPreferences

    @Inject
    internal lateinit var logger: Logger

    @Inject
    internal lateinit var carrotLocationManager: CarrotLocationManager
    /**
     * Snapshot of the subscription products taken once in onCreate; setupPricing reads this field,
     * not the list passed to onPricingFetchFinished.
     */
    private var subscriptionDetailList: List<ProductDetails>? = null

    /**
     * Set true only when setupPricing found both a yearly and a monthly price.
     */
    private var didSetupPricing = false

    /**
     * True from a restore tap until the final coroutine in onPurchasesUpdated clears it; while
     * true, that method swaps in restore-specific messages.
     */
    internal var isRestoringPurchases = false

    internal lateinit var binding: ActivityPremiumBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The default result is canceled, so leaving the screen by any other route reports no
        // purchase; only completePurchase replaces it.
        setResult(RESULT_CANCELED)

        val viewPager: ViewPager = binding.viewPager
        val adapter = CustomPagerAdapter()
        viewPager.adapter = adapter
        val tabLayout: TabLayout = binding.tabLayout
        // With autoRefresh true, the tabs are rebuilt from the adapter, one tab per page model.
        tabLayout.setupWithViewPager(viewPager, true)

        // A missing extra or 0 keeps the first tab; an index past the last tab makes getTabAt
        // return null, so nothing is selected.
        if (intent.getIntExtra("tab", 0) > 0) {
            binding.tabLayout.getTabAt(
                intent.getIntExtra(
                    "tab",
                    0
                )
            )?.select()
        }

        // Registering before the fetch lets the later pricing and purchase callbacks reach this
        // activity.
        billingManager.addListener(this)

        // On a fresh instance the field is still null here, so the fetch always runs and its
        // result arrives later through onPricingFetchFinished.
        if (subscriptionDetailList.isNullOrEmpty()) {
            billingManager.fetchAvailableProducts()
        }

        // This takes whatever list the manager already holds, which can be null or empty. The two
        // lookups below are then null for the life of this activity, and the buttons only log.
        this.subscriptionDetailList = billingManager.subProductDetailsList
        val yearlyProduct = subscriptionDetailList?.find {
            it.productId == "premium_club_yearly"
        }

        val monthlyProduct = subscriptionDetailList?.find {
            it.productId == "premium_monthly_sub"
        }

        // Two coroutines run here. The main one flags the restore and shows the overlay, and the
        // IO one asks the manager to refresh purchases. The outcome comes back through
        // onPurchasesUpdated, which hides the overlay again.
        binding.restoreButton.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                isRestoringPurchases = true
                binding.loadingScreen.visibility = View.VISIBLE
            }

            lifecycleScope.launch(Dispatchers.IO) {
                billingManager.updatePurchases()
            }
        }

        binding.yearlyButton.setOnClickListener {
            // yearlyProduct was captured during onCreate, so a product that loads later is not
            // picked up by this button.
            if (yearlyProduct != null) {
                billingManager.initiatePurchaseFlow(
                    yearlyProduct,
                    BillingClient.ProductType.SUBS,
                    this@PremiumActivity
                )
            } else {
                logger.e("Hit Free Trial button with no product available")
            }
        }

        binding.monthlyButton.setOnClickListener {
            if (monthlyProduct != null) {
                billingManager.initiatePurchaseFlow(
                    monthlyProduct,
                    BillingClient.ProductType.SUBS,
                    this@PremiumActivity
                )
            } else {
                logger.e("Hit Monthly button with no product available")
            }
        }
    }

    /**
     * setupPricing writes to views, so it is posted to the main dispatcher whatever thread the
     * callback runs on.
     */
    override fun onPricingFetchFinished(productDetailList: List<ProductDetails>) {
        super.onPricingFetchFinished(productDetailList)
        lifecycleScope.launch(Dispatchers.Main) {
            setupPricing()
        }
    }

    /**
     * Walks every pricing phase of every offer in subscriptionDetailList and returns true only if
     * both prices were found. For example, yearly phases (Free, P7D) and ($29.99, P1Y) give
     * trialPeriod "P7D" and priceYearly "$29.99".
     */
    private fun setupPricing(): Boolean {
        var trialPeriod: String? = null
        var priceYearly: String? = null
        var priceMonthly: String? = null

        subscriptionDetailList?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach { product ->
                    logger.d("product - $product")

                    product.subscriptionOfferDetails?.forEach { offerDetails ->

                        logger.d("offerDetails - $offerDetails")

                        val pricingPhase = offerDetails.pricingPhases.pricingPhaseList

                        pricingPhase.forEach { item ->

                            logger.d("pricingPhase Item - Period: ${item.billingPeriod}, price: ${item.formattedPrice}")

                            // The monthly price is overwritten on each phase, so the last phase of
                            // the last offer wins.
                            if (product.productId == "premium_monthly_sub") {
                                priceMonthly = item.formattedPrice
                            } else if (product.productId == "premium_club_yearly") {
                                // A free phase is recognised only by its formatted price text
                                // being exactly "Free", and its billing period becomes the trial
                                // length.
                                if (item.formattedPrice == "Free") trialPeriod =
                                    item.billingPeriod
                                if (item.billingPeriod == "P1Y") priceYearly =
                                    item.formattedPrice
                            }
                        }
                    }
                }
            }
        }

        return if (priceYearly != null && priceMonthly != null) {
            didSetupPricing = true
            val formattedTrialPeriod: String
            // Maps ISO 8601 periods to words, and any other period falls back to "Three day". A
            // null trial also falls back here, but that case uses the no-trial strings below
            // instead.
            when (trialPeriod) {
                "P3D" -> formattedTrialPeriod = "Three day"
                "P4D" -> formattedTrialPeriod = "Four day"
                "P5D" -> formattedTrialPeriod = "Five day"
                "P6D" -> formattedTrialPeriod = "Six day"
                "P7D" -> formattedTrialPeriod = "Seven day"
                "P10D" -> formattedTrialPeriod = "Ten day"
                "P14D" -> formattedTrialPeriod = "Two week"
                else -> formattedTrialPeriod = "Three day"
            }
            // With no free phase, the yearly button shows the price and the terms describe a
            // completed trial.
            if (trialPeriod.isNullOrEmpty()) {
                binding.yearlyButton.text =
                    resources.getString(R.string.premium_yearly_button_no_trial, priceYearly)
                binding.trialTerms.text =
                    resources.getString(R.string.premium_trial_trial_completed, priceYearly)
            } else {
                binding.yearlyButton.text = resources.getString(R.string.premium_yearly_button)
                binding.trialTerms.text =
                    resources.getString(R.string.premium_trial, formattedTrialPeriod, priceYearly)
            }
            binding.monthlyButton.text =
                resources.getString(R.string.premium_monthly_button, priceMonthly)
            true
        } else {
            // If either price is missing, default strings are shown, and the yearly button keeps
            // its current text.
            binding.trialTerms.text = resources.getString(R.string.premium_trial_default)
            binding.monthlyButton.text =
                resources.getString(R.string.premium_monthly_button_default)
            false
        }
    }

    /**
     * One page per PremiumClubPageModel entry, inflated from its layoutResId. The page view itself
     * is the key object, so isViewFromObject compares by identity.
     */
    private inner class CustomPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return PremiumClubPageModel.values().size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val modelObject = PremiumClubPageModel.values()[position]
            val inflater = LayoutInflater.from(container.context)
            val layout = inflater.inflate(
                modelObject.layoutResId, container, false
            ) as ViewGroup
            // The layout is inflated with attachToRoot false, so it is added here, and destroyItem
            // removes the same view.
            container.addView(layout)
            return layout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    override fun onBillingClientSetupFinished() {
        super.onBillingClientSetupFinished()
    }

    /**
     * Members with a non-empty purchase list go to the permission check, which may finish the
     * activity, and get no message; an empty list gets an error message. Non-members get refreshed
     * pricing and, when restoring, a not-found dialog. The final coroutine shows any message and
     * then clears the restore state.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        super.onPurchasesUpdated(purchases)
        // An empty phrase means no dialog is shown, because of the isNotNullOrBlank check below.
        var catchPhrase = ""

        if (carrotPreferences.membership.isMember) {
            catchPhrase = if (purchases.isNotEmpty()) {
                checkBackgroundPermission()
                ""
            } else {
                "Blast, I just received an error from the Google Play servers.\n\nThis is probably my Maker's fault, so go complain to him.."
            }
            // When restoring, this replaces both the empty text and the error text, so even an
            // empty purchase list shows the restored message.
            if (isRestoringPurchases) catchPhrase = "Your subscription has been restored, meatbag."
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                setupPricing()

                if (isRestoringPurchases) {
                    CustomAlertDialog(this@PremiumActivity).showMessage(
                        message = "Sorry, meatbag. I couldn't find a valid subscription in my databanks."
                    )
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {

            if (catchPhrase.isNotNullOrBlank()) {
                // Clicking the dialog calls completePurchase, so a member message always ends with
                // RESULT_OK.
                CustomAlertDialog(this@PremiumActivity).apply {
                    showMessage(message = catchPhrase)
                    addOnClickListener {
                        completePurchase()
                    }
                }
            }

            // The restore flag and the overlay stay in place for 250 ms after the dialog is
            // queued.
            delay(250)
            isRestoringPurchases = false
            binding.loadingScreen.visibility = View.GONE
        }
    }

    override fun onSubscriptionValidated() {
        super.onSubscriptionValidated()
    }

    override fun onSubscriptionExpired() {
        super.onSubscriptionExpired()
    }

    /**
     * Background location became a separate permission at API 29 (Q), so below it the check
     * passes. If the permission is granted, or the API is below Q, the purchase completes at once.
     * Otherwise the user gets either a rationale dialog or a direct system request.
     */
    private fun checkBackgroundPermission() {
        if (carrotLocationManager.checkBackgroundPermissions(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            logger.d("Background Permissions allowed, continue as normal")
            completePurchase()
        } else {
            logger.d("Background Permissions presently not allowed")
            lifecycleScope.launch(Dispatchers.Main) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this@PremiumActivity,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                ) {
                    logger.d("Should show Background Permissions rationale")

                    // Any dismissal of the rationale dialog finishes the purchase flow.
                    AlertDialog.Builder(this@PremiumActivity)
                        .setMessage("CARROT can collect location data to keep widgets up to date even when the app is closed or not in use. Enable this feature in the Settings app.")
                        .setPositiveButton("Go to Settings") { _, _ ->
                            carrotLocationManager.launchBackgroundPermissionRequest(this@PremiumActivity)
                        }
                        .setNegativeButton("No thanks") { dialog, _ ->
                            dialog.dismiss()
                            completePurchase()
                        }
                        .setOnDismissListener {
                            it.dismiss()
                            completePurchase()
                        }.show()
                } else {
                    logger.d("Don't show Background Permissions rationale")
                    // Without a rationale, the system request is launched directly, and
                    // completePurchase is not called on this path.
                    carrotLocationManager.launchBackgroundPermissionRequest(this@PremiumActivity)
                }
            }
        }
    }

    /**
     * Returns RESULT_OK with an empty Intent to the caller and closes the screen. Several dialog
     * callbacks and the permission check can reach it.
     */
    fun completePurchase() {
        setResult(RESULT_OK, Intent())
        finish()
    }
}
