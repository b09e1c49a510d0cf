/*
 * String keys under which the preference values are stored. Renaming a key leaves any data already
 * saved under the old name unread.
 */
package com.fenteno.carrotweather.pref

/**
 * Internal, so only code in this module can refer to these keys.
 */
internal object CarrotPreferencesKeys {
    const val KEY_UNITS = "pref_units"
    const val KEY_TIME_TRAVEL_TIME = "carrot_key_time_travel_time"
    const val KEY_TUTORIAL_INDEX = "tutorialIndex"
    const val KEY_SAVED_LOCATIONS = "carrot_key_saved_locations"
    const val KEY_API_CALL_COUNT = "carrot_key_api_call_count"
    const val KEY_LIVE_DIALOGUE_LIST = "pref_live_dialogue_list"
    const val KEY_LIVE_DIALOGUE_TIMESTAMP = "pref_live_dialogue_timestamp"
    const val KEY_MEMBERSHIP = "carrot_key_membership"
    const val KEY_COMPLETED_MISSIONS = "carrot_key_completed_missions"
    const val KEY_LAST_LOCATION = "carrot_key_last_location"
    const val KEY_LAST_UPDATE_TIME = "carrot_key_last_update_time"
    const val KEY_LAST_NETWORK_REQUEST = "carrot_key_last_network_request"
}
