package com.fenteno.carrotweather.main.views

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenteno.carrotweather.ui.R

/** Share icon content shown in the navigation bar. */
internal val shareIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_share), "Share")
}
