/*
 * Draws a full-width footer that opens a fixed web page when tapped, and drops repeat taps that
 * come within 300 ms of the last accepted one.
 */
package com.fenteno.carrotweather.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.UriHandler
import com.fenteno.carrotweather.main.views.ForecaFooter

class ForecaFooterItem(
	private val uriHandler: UriHandler
) {
	
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		ForecaFooter(
			modifier = Modifier
				.fillMaxWidth()
				.composed {
					var lastClickTime by remember { mutableLongStateOf(0L) } // Store the last click timestamp
					clickable {
						val currentTime = System.currentTimeMillis()
						// With the stamp starting at 0, the first tap is always accepted; a tap at
						// 1000 ms is accepted, then one at 1200 ms is dropped and leaves the stamp
						// at 1000.
						if (currentTime - lastClickTime < 300L) { // Ignore taps within 300ms
							// Skip this click
						} else {
							lastClickTime = currentTime // Update the timestamp
							uriHandler.openUri("https://www.foreca.com/")
						}
					}
				}
		)
	}
	
}
