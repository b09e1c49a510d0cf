package com.fenteno.carrotweather.models

/**
 * The Premium Club membership, stored as Gson JSON under the pref key carrot_key_membership.
 */
data class Membership(val isPremium: Boolean) {
    val isMember: Boolean
        get() = isPremium
}
