/*
 * Adapts the view model's tutorial-completion call into a plain () -> Unit callback.
 */
package com.fenteno.carrotweather.navigation.views

import com.fenteno.carrotweather.navigation.NavigationViewModel

class MarkTutorialCompleteAction(private val navViewModel: NavigationViewModel) : () -> Unit {
    override fun invoke() { navViewModel.markTutorialComplete() }
}
