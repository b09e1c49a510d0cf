package com.fenteno.carrotweather.network.carrot

import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.util.XmlParser
import com.fenteno.carrotweather.models.LiveDialogueList
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.google.gson.Gson
import com.parse.ParseCloud
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CarrotDataSourceImpl @Inject constructor(
    private val api: Provider<CarrotApi>,
    private val logger: Logger,
    private val xmlParser: XmlParser,
    private val carrotPreferences: CarrotPreferences,
    private val gson: Gson,
) : CarrotDataSource {

    /**
     * Stores the parsed list under pref_live_dialogue_list, where DialogueProvider reads it. A
     * failed request leaves the stored list as it was.
     */
    override suspend fun getLiveSnark() {
        try {
            val response = api.get().getLiveDialogue()
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                logger.e("getLiveSnark() failed with status ${response.code()}")
                return
            }
            carrotPreferences.liveDialogue = LiveDialogueList(xmlParser.parseDialogueXml(body.string()))
            logger.d("getLiveSnark() stored ${carrotPreferences.liveDialogue.data.size} live dialogues")
        } catch (e: Exception) {
            logger.e(e)
        }
    }

    /**
     * Calls the Parse cloud function validateSubscription. Only an answer with an expiry calls
     * success; a ParseException (a refusal, no connection) or a missing value calls default.
     */
    override suspend fun validateSubscription(
        orderId: String,
        successCallback: (availability: Long) -> Unit,
        defaultCallback: () -> Unit
    ) {
        val availability = try {
            withContext(Dispatchers.IO) {
                ParseCloud.callFunction<Map<String, Any?>>("validateSubscription", mapOf("orderId" to orderId))
            }?.get("expirationTime")?.toString()?.toLong()
        } catch (e: Exception) {
            logger.e("ParseServer Subscription not validated: ${e.message}")
            null
        }
        if (availability != null) successCallback(availability) else defaultCallback()
    }
}
