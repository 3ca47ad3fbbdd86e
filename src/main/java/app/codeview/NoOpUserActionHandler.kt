/*
 * Event handler whose invoke ignores each PhoneValidationEvent it receives.
 */
package app.codeview

import app.phonecode.PhoneValidationEvent

object NoOpUserActionHandler : (PhoneValidationEvent) -> Unit {
    override fun invoke(event: PhoneValidationEvent) {} // Nothing
}
