/*
 * Holds the request config, a coroutine scope on the default dispatcher and the current modal
 * message. The message is kept as mutable state and exposed read-only through messageFlow.
 */
package io

import app.injection2.DispatcherProvider
import flows.createStateFlow
import session2.RequestHolder
import model.InAppMessage as ModalState
import scopes.createScope
import kotlinx.coroutines.flow.asStateFlow

class InAppMessagingRepository(
  dispatcherProvider: DispatcherProvider,
  val config :RequestHolder
) {

  val scope = createScope(dispatcherProvider.default())

  val messageState = createStateFlow<ModalState?>(null)
  val messageFlow = messageState.asStateFlow()

}
