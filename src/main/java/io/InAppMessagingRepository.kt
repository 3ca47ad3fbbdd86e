package io

import com.google.android.gms.internal.firebase_auth_api.q0_2
import app.injection2.DispatcherProvider
import flows.createStateFlow
import session2.RequestHolder
import modal.ModalState
import scopes.createScope

class InAppMessagingRepository(
  dispatcherProvider: DispatcherProvider,
  val config :RequestHolder
) {

  val scope = createScope(dispatcherProvider.dispatcher())

  /**
   * Starts null, so no message shows until one is set; messageFlow derives from it.
   */
  val messageState = createStateFlow<ModalState?>(null)
  val messageFlow = q0_2.l(messageState)

}
