/*
 * Two singleton outcomes of phone verification: Verified or Dismissed.
 */
package app.phone

sealed interface PhoneVerificationEvent {
    object Verified : PhoneVerificationEvent
    object Dismissed : PhoneVerificationEvent
}
