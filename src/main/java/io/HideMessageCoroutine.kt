/*
 * Sets the repository's shared message state to null, clearing the current message.
 */
package io

class HideMessageCoroutine(
  private val repository : InAppMessagingRepository
) {

  operator fun invoke() {
    repository.messageState.value = null
  }

}
