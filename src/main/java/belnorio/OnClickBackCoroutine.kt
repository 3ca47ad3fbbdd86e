/*
 * Sends the back direction from the consent sender to the navigator, or does nothing on failure.
 */
package belnorio

import app.common.util.Failure
import app.common.util.Success

internal suspend fun ElreVikViewModel.onClickBackCoroutine() {
    when (val result = elreVikDataSource.consentSender.getBackDirection()) {
        is Failure -> Unit
        is Success -> navigator.send(result.value)
    }
}
