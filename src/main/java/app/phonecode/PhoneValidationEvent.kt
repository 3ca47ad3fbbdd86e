/*
 * Inputs the phone validation screen reports: a newly entered code, continue, resend and back
 * clicks, and the screen being shown.
 */
package app.phonecode

sealed interface PhoneValidationEvent {
    data class OnNewCode(val code: String) : PhoneValidationEvent
    object OnContinueClick : PhoneValidationEvent
    object OnResendClick : PhoneValidationEvent
    object OnBackClick : PhoneValidationEvent
    object OnScreenShown : PhoneValidationEvent
}
