package com.fenteno.carrotweather.network.carrot

import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.core.util.XmlParser
import com.fenteno.carrotweather.models.LiveDialogueList
import com.fenteno.carrotweather.pref.CarrotPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Provider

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
     * Only a 2xx answer with an expiry calls success; anything else, including no connection,
     * calls default.
     */
    override suspend fun validateSubscription(
        orderId: String,
        successCallback: (availability: Long) -> Unit,
        defaultCallback: () -> Unit
    ) {
        val availability = try {
            val response = api.get().validateSubscription(orderId)
            if (response.isSuccessful) {
                gson.fromJson(response.body()?.string(), JsonObject::class.java)?.get("expirationTime")?.asString?.toLong()
            } else {
                logger.e("ParseServer Subscription not validated, status ${response.code()}")
                null
            }
        } catch (e: Exception) {
            logger.e(e)
            null
        }
        if (availability != null) successCallback(availability) else defaultCallback()
    }
}
