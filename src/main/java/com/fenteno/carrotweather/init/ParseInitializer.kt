package com.fenteno.carrotweather.init

import android.content.Context
import com.fenteno.carrotweather.R
import com.fenteno.carrotweather.core.AppInitializer
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.network.Hosts
import com.parse.Parse
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ParseInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
) : AppInitializer {
    override fun init() {
        Parse.initialize(
            Parse.Configuration.Builder(context)
                .applicationId(context.getString(R.string.parse_application_id))
                .clientKey(context.getString(R.string.parse_client_key))
                .server(Hosts.parse)
                .build()
        )
        logger.d("Parse initialized")
    }
}
