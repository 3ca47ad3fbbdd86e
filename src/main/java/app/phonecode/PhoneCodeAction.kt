/*
 * The two actions on the code step: submitting the entered code or asking for a new one.
 */
package app.phonecode

sealed interface PhoneCodeAction {
    object SubmitCode : PhoneCodeAction
    object ResendCode : PhoneCodeAction
}
