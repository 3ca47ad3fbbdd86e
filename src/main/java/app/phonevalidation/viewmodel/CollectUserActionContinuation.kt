/*
 * Emits the ResendCode action on the view model's event channel.
 */
package app.phonevalidation.viewmodel

import app.phonecode.PhoneCodeAction

internal suspend fun PhoneValidationViewModel.collectUserAction() {
    eventChannel.emit(PhoneCodeAction.ResendCode)
}
