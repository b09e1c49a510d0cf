/*
 * Connects to Google Play Billing, loads product details, starts subscription purchases and checks
 * each returned purchase with a local signature check followed by remote validation. init must run
 * first: it builds the lateinit BillingClient with this class as purchase listener, then
 * startSetup connects and, once setup reports OK, fetches products and launches processPurchases.
 * Purchases from the purchase flow and from queryPurchases both pass through onPurchasesUpdated to
 * handlePurchase, which acknowledges them and hands them to validatePurchase. Validation tries
 * carrotRepo first, falls back to an HTTP post, and reports the outcome to every registered
 * BillingUpdatesListener as validated or expired. Retry state is shared by didTimeout and
 * didValidate through plain fields and the injected SharedPreferences.
 */
package com.fenteno.carrotweather.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.models.Helpers
import com.fenteno.carrotweather.network.repo.carrot.CarrotRepo
import com.fenteno.carrotweather.ui.dialog.CustomAlertDialog
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.JsonHttpResponseHandler
import com.loopj.android.http.RequestParams
import cz.msebera.android.httpclient.Header
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
@Singleton
class BillingManager @Inject constructor(
    private val helpers: Helpers,
    @param:Named("app") private val sharedPreferences: SharedPreferences,
    @ApplicationContext private val context: Context,
    internal val logger: Logger,
    private val carrotRepo: CarrotRepo
) : PurchasesUpdatedListener, CoroutineScope {

    /**
     * Returns the value Billing client response code or BILLING_MANAGER_NOT_INITIALIZED if the
     * client connection response was not received yet.
     */
    val billingClientResponseCode: Int
        get() = mBillingClientResponseCode

    /**
     * Written only by the two success paths in validatePurchase.
     */
    private var expiryTimeMillis: Long = 0

    /**
     * Epoch milliseconds at which the validated subscription expires; 0 while unknown.
     */
    fun getExpiryTimeMillis(): Long = expiryTimeMillis

    /**
     * Filled by init and addListener; duplicates are not filtered, so a listener added twice is
     * notified twice.
     */
    internal val updateListeners = mutableListOf<BillingUpdatesListener>()

    /**
     * Holds purchases that passed the signature check and were handed to validation; cleared
     * before each re-query in onQueryPurchasesFinished.
     */
    private val mPurchases = ArrayList<Purchase>()

    /**
     * Stays -1 until the first onBillingSetupFinished, which stores whatever code it received, OK
     * or not.
     */
    private var mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED

    /**
     * Set true only on an OK setup result and false on disconnect; while false,
     * executeServiceRequest reconnects before running its request.
     */
    private var mIsServiceConnected: Boolean = false
    /**
     * Assigned only in init, so calling any other public method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Counts in-memory retries for didTimeout and is reset only by didValidate, so after one retry
     * later timeouts skip the retry branch until a validation succeeds.
     */
    private var validationRetryAttempts: Int = 0
    /**
     * Set by didValidate and never reset here, so updatePurchases stops re-querying for the life
     * of this instance.
     */
    private var isValidated: Boolean = false
    /**
     * Lets only one HTTP validation run at a time; a request made while it is true is skipped, not
     * queued.
     */
    internal var isQueryingValidationServer: Boolean = false
    /**
     * Same one-at-a-time guard for the carrotRepo call.
     */
    internal var isQueryingParseServer: Boolean = false
    /**
     * True from launching the billing flow until the next onPurchasesUpdated; handlePurchase
     * checks it to decide on the cash-register sound.
     */
    private var isMakingPurchase: Boolean = false

    /**
     * Jobs started through scope run on Dispatchers.Default from the getter below, under a
     * SupervisorJob so one failing child does not cancel the rest, and destroy cancels them all.
     * The bare launch calls in validatePurchase use the class's own context and are not part of
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    /**
     * Set by the INAPP query in fetchAvailableProducts, only when that query returns OK with a
     * non-empty list.
     */
    private var inAppProductDetailsList: List<ProductDetails>? = null
    /**
     * Set by the SUBS query under the same condition; stays null until then.
     */
    var subProductDetailsList: List<ProductDetails>? = null

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Handles both live purchase results and the list replayed by onQueryPurchasesFinished.
        // Each purchase gets its own IO coroutine, so listeners receive mPurchases as it stands
        // now, before those coroutines add to it.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                scope.launch(Dispatchers.IO) {
                    handlePurchase(purchase)
                }
            }

            for (listener in updateListeners) {
                listener.onPurchasesUpdated(mPurchases)
            }
        } else if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancellation is only logged; no dialog is shown.
            logger.w("onPurchasesUpdated() - user cancelled the purchase flow - skipping")
        } else {
            // Every other code lands here, and so does OK with a null list.
            logger.w("onPurchasesUpdated() got unknown resultCode: " + result.responseCode)
            showErrorMessage("Blast, I just received error code ${result.responseCode} from the Google Play servers.\n\nThis is probably my Maker's fault, so go complain to him.")
        }
        // Cleared on every outcome, so a cancelled or failed flow does not leave the flag set.
        isMakingPurchase = false
    }

    /**
     * Checks if subscriptions are supported for current client
     */
    private fun areSubscriptionsSupported(): Boolean {
        // queryPurchases returns early without querying when this check fails.
        val featureResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (featureResult.responseCode != BillingClient.BillingResponseCode.OK) {
            logger.w("areSubscriptionsSupported() got an error response: " + featureResult.responseCode)
        }
        return featureResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Runs on each failed validation; retryAttempts is the persisted count plus one. With fewer
     * than 4 stored failures, the first timeout only retries queryPurchases and saves nothing.
     * Later timeouts save the count and notify expiry once it exceeds 1, or 3 after any earlier
     * success set use_twitter_api. Example with nothing stored and no prior success: the first
     * call retries; the second saves 1, and 1 > 1 is false; the third saves 2, and 2 > 1 notifies
     * every listener.
     */
    internal fun didTimeout() {
        val retryAttempts = sharedPreferences.getInt("referral_link_requests", 0) + 1
        if (validationRetryAttempts == 0 && retryAttempts < 5) {
            logger.e("Validation timeout, retrying once...")
            // The retry re-runs the whole query, so every purchase goes through handlePurchase and
            // validatePurchase again.
            scope.launch(Dispatchers.IO) { queryPurchases() }
            validationRetryAttempts++
        } else {
            logger.e("Validation timed out again, logging as failure...")
            val useTwitterApi = sharedPreferences.getBoolean("use_twitter_api", false)
            sharedPreferences.edit().putInt("referral_link_requests", retryAttempts).apply()
            if (retryAttempts > if (useTwitterApi) 3 else 1) {
                for (listener in updateListeners) {
                    listener.onSubscriptionExpired()
                }
                showErrorMessage("I'm having trouble connecting to my subscription validation servers, meatbag.\n\nIt's probably my Maker's fault, so you can go yell  at him for having to look at more ads.")
            }
        }
    }

    /**
     * Both validation success paths call this. It clears the persisted failure count and sets
     * use_twitter_api, which raises didTimeout's expiry threshold from 1 to 3.
     */
    internal fun didValidate() {
        isValidated = true
        validationRetryAttempts = 0
        sharedPreferences.edit().putInt("referral_link_requests", 0).putBoolean("use_twitter_api", true).apply()
    }

    /**
     * Runs the request at once when connected. Otherwise it reconnects, and the runnable runs only
     * if that setup returns OK; after a failed setup the request is dropped without a callback.
     */
    private fun executeServiceRequest(runnable: Runnable) {
        if (mIsServiceConnected) {
            runnable.run()
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable)
        }
    }

    /**
     * Order matters: signature check, then acknowledgement, then validatePurchase, and only then
     * is the purchase added to mPurchases.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        val signedData = purchase.originalJson
        val signature = purchase.signature

        // A bad signature stops here: the purchase is neither acknowledged, validated nor stored.
        if (!verifyValidSignature(signedData, signature)) {
            logger.w("Got a purchase: " + purchase + "; but signature is bad. Skipping...")
            showErrorMessage("Yarr, the Google Play servers are telling me your subscription is invalid, matey.")
            return
        }

        // Only unacknowledged purchases are acknowledged; the result is logged, and a failure does
        // not stop validation.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            val billingResult = withContext(Dispatchers.IO) { billingClient.acknowledgePurchase(params) }
            logger.d("Acknowledge billing result - $billingResult")
        }

        logger.d("Got a verified purchase: ${purchase.orderId}")
        // The sound plays only while a purchase flow is marked in progress and sound effects are
        // enabled.
        if (isMakingPurchase && helpers.areSfxEnabled()) {
            val cashRegisterSound = MediaPlayer.create(context, R.raw.cashregister)
            cashRegisterSound.start()
        }
        // validatePurchase returns after starting asynchronous work, so the purchase is stored
        // before its validation result is known.
        validatePurchase(purchase)
        mPurchases.add(purchase)
    }

    /**
     * Routed through executeServiceRequest so the flow also starts after a reconnect; oldProducts
     * only changes the log line.
     */
    private fun initiatePurchaseFlow(
        productDetails: ProductDetails,
        oldProducts: List<String>?,
        billingType: String,
        activity: Activity
    ) {
        executeServiceRequest(Runnable {
            // Set before launching so handlePurchase can see it; onPurchasesUpdated clears it.
            isMakingPurchase = true
            logger.d("Launching in-app purchase flow. Replace old SKU? " + (oldProducts != null))
            // Uses the first offer's token; the !! throws when subscriptionOfferDetails is null,
            // as for non-subscription products, so only subscription details may be passed.
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    // To get an offer token, call ProductDetails.subscriptionOfferDetails()
                    // for a list of offers that are available to the user
                    .setOfferToken(productDetails.subscriptionOfferDetails!!.first().offerToken)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()


            // Launch the billing flow
            val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            // Only launch errors appear here; the purchase outcome arrives later through
            // onPurchasesUpdated.
            logger.v("Billing Result - " + billingResult.responseCode + " + " + billingResult.debugMessage)
        })
    }

    /**
     * Called from queryPurchases; stops if the client was closed in the meantime, for example by
     * destroy, or the code is not OK.
     */
    private suspend fun onQueryPurchasesFinished(result: PurchasesResult) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (billingClient.connectionState == BillingClient.ConnectionState.CLOSED || result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            logger.w("Billing client was null or result code (" + result.billingResult.responseCode + ") was bad - quitting")
            return
        }

        logger.v("Query inventory was successful.")
        // Sent after every successful query, before any purchase in it has been validated.
        val broadcast = Intent(BROADCAST_FILTER)
        context.sendBroadcast(broadcast)
        // Update the UI and purchases inventory with new list of purchases
        mPurchases.clear()
        onPurchasesUpdated(result.billingResult, result.purchasesList.toMutableList())
    }

    /**
     * Queries subscription product details on IO after setup; the result is only logged, nothing
     * is stored.
     */
    internal suspend fun processPurchases() {
        val productListSubs = BillingConstants.getProductList(BillingClient.SkuType.SUBS)
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productListSubs)
        val productDetailsResult = withContext(Dispatchers.IO) { billingClient.queryProductDetails(queryProductDetailsParams.build()) }
        val billingResult = productDetailsResult.billingResult
        val subsProductDetailList = productDetailsResult.productDetailsList
        logger.v("Billing Results - $billingResult, Subscription Product Detail results - $subsProductDetailList")
    }

    /**
     * Forwards the billing result and product list unchanged to listener.
     */
    private fun queryProductDetailsAsync(
        itemType: String,
        productList: List<QueryProductDetailsParams.Product>,
        listener: ProductDetailsResponseListener
    ) {
        val productDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
        billingClient.queryProductDetailsAsync(productDetailsParams.build()) {
                billingResult, subsProductDetailList -> listener.onProductDetailsResponse(billingResult, subsProductDetailList)
        }
    }

    /**
     * Builds a new dialog from the application context for each message; callers include billing
     * callbacks, IO coroutines and the HTTP handler.
     */
    internal fun showErrorMessage(message: String) {
        CustomAlertDialog(context.applicationContext).showMessage(message = message)
    }

    /**
     * If already connected it runs executeOnSuccess at once; otherwise it starts a new connection.
     */
    private fun startServiceConnection(executeOnSuccess: Runnable) {
        logger.v("Starting service connection " + billingClient)
        if (!mIsServiceConnected) {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // On OK the flag is set and the runnable runs before the code is stored below,
                    // so inside executeOnSuccess billingClientResponseCode still holds the
                    // previous value, -1 on first setup.
                    @BillingClient.BillingResponseCode
                    val billingResponseCode = result.responseCode
                    logger.v("Setup finished. Response code: $billingResponseCode + Debug Message: ${result.debugMessage}")
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        mIsServiceConnected = true
                        executeOnSuccess.run()
                    }
                    mBillingClientResponseCode = billingResponseCode
                }

                // Nothing reconnects here; the next executeServiceRequest or startSetup starts a
                // new connection.
                override fun onBillingServiceDisconnected() {
                    mIsServiceConnected = false
                    logger.v("Service disconnected")
                }
            })
        } else {
            executeOnSuccess.run()
        }
    }

    /**
     * Connects to the billing service, then fetches the available products
     * and processes the subscription purchases.
     */
    private fun startSetup() {
        // Runs from both init and addListener, so each added listener triggers another product
        // fetch and another processPurchases.
        startServiceConnection(Runnable {
            fetchAvailableProducts()

            logger.v("Setup successful. Querying subscription inventory.")
            // processPurchases suspends, so it is launched in scope rather than called from the
            // callback.
            scope.launch { processPurchases() }
        })
    }

    /**
     * Tries carrotRepo first and falls back to the HTTP validation server only when carrotRepo
     * reports failure. Purchases without an orderId are not validated.
     */
    private fun validatePurchase(purchase: Purchase) {
        // Built first but run only from carrotRepo's failure callback, on Dispatchers.Main.
        val validationQuery = Runnable {
            if (!isQueryingValidationServer) {
                isQueryingValidationServer = true
                val params = RequestParams()
                // The receipt is a JSON string assembled by concatenating the purchase's original
                // JSON and its signature.
                params.put("receipt", "{\"data\":" + purchase.originalJson + ",\"signature\":\"" + purchase.signature + "\"}")
                params.put("orderId", purchase.orderId)
                logger.e("ValidationServer Couldn't validate with Parse, validate with Google Play!")
                AsyncHttpClient().post(com.fenteno.carrotweather.network.Hosts.validation, params, object : JsonHttpResponseHandler() {
                    override fun onFailure(statusCode: Int, headers: Array<Header>?, throwable: Throwable?, errorResponse: JSONObject?) {
                        isQueryingValidationServer = false
                        didTimeout()
                        logger.e("ValidationServer Couldn't reach IAP verification server $errorResponse $throwable $statusCode")
                    }

                    override fun onSuccess(statusCode: Int, headers: Array<Header>?, response: JSONObject?) {
                        super.onSuccess(statusCode, headers, response)
                        isQueryingValidationServer = false

                        // 200 means active, 400 invalid, 401 expired; any other status is handled
                        // like a timeout.
                        when (statusCode) {
                            200 -> {
                                logger.e("ValidationServer Subscription active!")
                                for (listener in updateListeners) {
                                    listener.onSubscriptionValidated()
                                }
                                didValidate()
                                // Runs after listeners were told the subscription is valid and
                                // after didValidate, so they see the previous expiry value.
                                expiryTimeMillis = if (response != null && response.getString("expirationTime") != null) response.getString("expirationTime").toLong() else 0
                            }

                            // Both 400 and 401 notify every listener of expiry; only the dialog
                            // text differs.
                            400 -> {
                                logger.e("ValidationServer Subscription invalid!")
                                for (listener in updateListeners) {
                                    listener.onSubscriptionExpired()
                                }
                                showErrorMessage("Yarr, the Google Play servers are telling me your subscription is invalid, matey.")
                            }

                            401 -> {
                                logger.e("ValidationServer Subscription expired!")
                                for (listener in updateListeners) {
                                    listener.onSubscriptionExpired()
                                }
                                showErrorMessage("Your subscription has expired, meatbag.\\n\\nKindly renew your subscription now, or I'll see that you expire as well.")
                            }

                            else -> {
                                // A success callback with an unexpected status still counts toward
                                // didTimeout's failure threshold.
                                logger.e("ValidationServer Couldn't reach Play Store subscription verification server")
                                didTimeout()
                            }
                        }
                    }
                })
            }
        }

        // The guard and the orderId check come first, so the !! below cannot see a null orderId
        // from this check.
        if (!isQueryingParseServer && purchase.orderId != null) {
            isQueryingParseServer = true
            launch {
                logger.d("Validating purchase for order - ${purchase.orderId}")
                // The first lambda receives the expiry in milliseconds; the second is the failure
                // path.
                carrotRepo.validateSubscription(purchase.orderId!!,{
                    logger.e("ParseServer Subscription active")
                    isQueryingParseServer = false
                    expiryTimeMillis = it
                    didValidate()
                    for (listener in updateListeners) {
                        listener.onSubscriptionValidated()
                    }
                }, {
                    isQueryingParseServer = false
                    // Clears the guard before falling back, so a later purchase can query
                    // carrotRepo again.
                    launch(Dispatchers.Main) { validationQuery.run() }
                })
            }
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     *
     * Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     *
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        // If the key constant still contains the marker text, this throws instead of verifying.
        val base64Key = BASE_64_ENCODED_PUBLIC_KEY

        if (base64Key.contains("CONSTRUCT_YOUR")) throw RuntimeException("Please update your app's public key at: BASE_64_ENCODED_PUBLIC_KEY")

        // Defaults to false, so an IOException from Security.verifyPurchase rejects the purchase.
        var result = false
        try {
            result = Security.verifyPurchase(base64Key, signedData, signature)
        } catch (e: IOException) {
            logger.e("Got an exception trying to validate a purchase: $e")
        }

        return result
    }

    /**
     * Add new {@link BillingUpdatesListener}.
     * @param updatesListener listener to receive billing updates.
     */
    fun addListener(updatesListener: BillingUpdatesListener) {
        // Does not create the client, so init must already have run; startSetup then connects or
        // reuses the connection.
        updateListeners.add(updatesListener)
        startSetup()
    }

    /**
     * Clean resources.
     */
    fun destroy() {
        logger.v("Destroying the manager.")
        // endConnection runs only if the client is ready; a client that never connected is left as
        // is.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }

        // After this, coroutines launched in scope are cancelled at once, so the instance cannot
        // be reused.
        scope.cancel("Manager is being destroyed, canceling all remaining jobs.")
    }

    /**
     * Creates the Billing client, registers the listener and starts the setup.
     */
    fun init(billingUpdatesListener: BillingUpdatesListener) {
        logger.v("Creating Billing client.")
        updateListeners.add(billingUpdatesListener)
        // This instance becomes the PurchasesUpdatedListener, so every flow result comes back to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        startSetup()
    }

    /**
     * Execute in-app subscription purchase flow.
     */
    fun initiatePurchaseFlow(productDetails: ProductDetails, billingType: String, activity: Activity) {
        // Public entry point; passes null for oldProducts.
        initiatePurchaseFlow(productDetails, null, billingType, activity)
    }

    /**
     * Gets ProductDetail list for IAP types and stores the
     * those details for each respective IAP type
     */
     fun fetchAvailableProducts() {
         // Starts two independent async queries whose callbacks can arrive in either order. A
         // failed or empty result leaves the stored list as it was, and only a non-empty SUBS
         // result notifies listeners.
         logger.v("Fetching available products.")

         queryProductDetailsAsync(BillingClient.SkuType.INAPP, BillingConstants.getProductList(BillingClient.SkuType.INAPP)) { billingResult, productDetailsList ->
             if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                 logger.w("Unsuccessful query for type: " + BillingClient.SkuType.INAPP + ". Error code: " + billingResult.responseCode)
             } else if (productDetailsList.isNotEmpty()) {
                 inAppProductDetailsList = productDetailsList
                 for (productDetails in productDetailsList) {
                     logger.w("Found in-app product: $productDetails")
                 }
             }
         }

         // IAP subscription Detail list fetching
         queryProductDetailsAsync(BillingClient.SkuType.SUBS, BillingConstants.getProductList(BillingClient.SkuType.SUBS)) { billingResult, productDetailsList ->
             if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                 logger.w("Unsuccessful query for type: " + BillingClient.SkuType.SUBS + ". Error code: " + billingResult.responseCode)
             } else if (productDetailsList.isNotEmpty()) {
                 subProductDetailsList = productDetailsList
                 for (subsProductDetail in productDetailsList) {
                     logger.w("Found sub product: $subsProductDetail")
                 }
                 for (listener in updateListeners) {
                     listener.onPricingFetchFinished(productDetailsList)
                 }
             }
         }
    }

    /**
     * Suspends while the billing library queries subscription purchases; the elapsed time is only
     * logged.
     */
    suspend fun queryPurchases() {
        val time = System.currentTimeMillis()
        if (!areSubscriptionsSupported()) {
            return
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()
        val result = billingClient.queryPurchasesAsync(params)
        val responseCode = result.billingResult.responseCode

        logger.v("Querying purchases and subscriptions elapsed time: " + (System.currentTimeMillis() - time) + "ms")
        logger.v("Querying subscriptions result code: " + result.billingResult.responseCode + " res: " + result.purchasesList.size)


        // A non-OK code is only logged; unlike a validation failure, it does not count toward
        // didTimeout.
        if (responseCode == BillingClient.BillingResponseCode.OK) {

            logger.v("Adding Subscription purchase list to purchase result " + result.purchasesList)


            // Handle the result.

            onQueryPurchasesFinished(result)
        } else {
            logger.e("Got an error response trying to query subscription purchases")
        }
    }

    /**
     * Re-queries the subscription purchases while the billing client is ready
     * and no purchase has been validated yet.
     */
    suspend fun updatePurchases() {
        logger.v("Update Purchase results")

        // Re-queries only after an OK setup and before any validation has succeeded; otherwise it
        // does nothing.
        if(mBillingClientResponseCode == BillingClient.BillingResponseCode.OK) {
            if (!isValidated) {
                logger.v("Billing response code is OK and validated purchase")
                queryPurchases()
            }
        }
    }


    companion object {

        // Default value of mBillingClientResponseCode until BillingManager is initialized
        private const val BILLING_MANAGER_NOT_INITIALIZED = -1

        /**
         * Passed to Security.verifyPurchase by verifyValidSignature.
         */
        private const val BASE_64_ENCODED_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuTjOPN6CJEaw8b9NKgi3Gn9rm9XgPKf+1QOKtTVTbr7/sdSPSDUsyHgZQEdxdAKuX8Jn5rQLXb90flCN4CwtXN6lRvk4XCPf/ZZ92k9t3l3wdGbQqwbptMUpLDhD1M3R0cFQ3LLNOxqDSYjh2kuwiuQ6X8A/8J0HGJvpWDC5bhLCjN7cDE+gztTU/LFhKIo3uGZ30ZBmFp8UUbTsRR7wAPoNztmRGimB1cklhCTjGas/sZm/d5VXC0ZWIs9y0NTQiR/YZ5UAlRzHCAr0q18/MtU/+0Ba163mGmTFFfQ14b0uH+tkj6eyNK9pQX5Yq6yk4mmZ+DkvP0rdsM0+t6GzrQIDAQAB"
        /**
         * Action of the broadcast sent by onQueryPurchasesFinished after each successful purchase
         * query.
         */
        const val BROADCAST_FILTER: String = "com.fenteno.carrotweather.PURCHASEVALIDATED"
    }
}
