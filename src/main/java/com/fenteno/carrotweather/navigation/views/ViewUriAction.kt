/*
 * Hands any URL string to the system as an ACTION_VIEW intent, so whichever app handles that URI
 * opens it.
 */
package com.fenteno.carrotweather.navigation.views

import android.content.Context
import android.content.Intent
import android.net.Uri

class ViewUriAction(private val context: Context) : (String) -> Unit {
    override fun invoke(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }
}
