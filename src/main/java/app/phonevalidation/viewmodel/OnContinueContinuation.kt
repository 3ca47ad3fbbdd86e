/*
 * Emits SubmitCode, then verifies whatever code the current view state holds.
 */
package app.phonevalidation.viewmodel

import app.phonecode.PhoneCodeAction

internal suspend fun PhoneValidationViewModel.onContinueAction() {
    eventChannel.emit(PhoneCodeAction.SubmitCode)
    val code = codeState.value.code
    verifyCode(code)
}
