/*
 * Holds a domain model and, when invoked within a coroutine scope, hands it to the success
 * callback.
 */
package com.fenteno.carrotweather.main

import com.fenteno.carrotweather.models.domain.DomainModel
import kotlinx.coroutines.CoroutineScope

internal class InternalMainPageSuccessLambda(
  private val onSuccessState: Function1<DomainModel, Unit>,
  private val domainModel: DomainModel,
) {
  public suspend fun CoroutineScope.invoke() {
    onSuccessState(domainModel)
  }
}
