/*
 * Shows an indeterminate circular progress spinner on the theme's background colour, sized to its
 * content. Being an AnimatedVisibilityScope extension, it can only be called inside such a scope,
 * though it uses nothing from it.
 */
package com.fenteno.carrotweather.location.secret.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedVisibilityScope.SecretLocationPageIndicator() {
    CircularProgressIndicator(
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.background)
                .wrapContentSize(),
    )
}
