/*
 * Holds two reusable composable lambdas for lazy list items, each drawing only a vertical spacer.
 */
package com.fenteno.carrotweather.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(10.dp))
}

/**
 * Gives 15 dp of space, versus 10 dp from lambda1.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(15.dp))
}
