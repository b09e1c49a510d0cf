/*
 * Launches PremiumActivity through an explicit intent, started from the context given at
 * construction.
 */
package com.fenteno.carrotweather.navigation.views

import android.content.Context
import android.content.Intent
import com.fenteno.carrotweather.premium.PremiumActivity

class OpenPremiumAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, PremiumActivity::class.java)
        context.startActivity(intent)
    }
}
