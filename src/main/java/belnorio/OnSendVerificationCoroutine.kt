/*
 * Sends a verification to the current email with the loading flag raised meanwhile, and navigates
 * to the returned destination on success.
 */
package belnorio

import app.common.util.Failure
import app.common.util.Success

internal suspend fun ElreVikViewModel.onSendVerificationCoroutine() {
    isLoading.value = true

    when (
        val res = elreVikDataSource.sendVerification(
            email.value,
        )
    ) {
        is Failure -> Unit
        is Success -> navigator.send(res.value)
    }

    isLoading.value = false
}
