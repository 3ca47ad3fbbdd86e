/*
 * Publishes an already built modal state straight into the repository's shared message state, with
 * no checks.
 */
package io

import model.InAppMessage as ModalState

class ShowMessageCoroutine(
  private val repository : InAppMessagingRepository,
  private val message: ModalState
) {

  operator fun invoke() {
    repository.messageState.value = message
  }

}
