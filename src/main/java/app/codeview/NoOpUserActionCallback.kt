/*
 * Event callback that discards every PhoneValidationEvent passed to it.
 */
package app.codeview

import app.phonecode.PhoneValidationEvent

object NoOpUserActionCallback : (PhoneValidationEvent) -> Unit {
    override fun invoke(p1: PhoneValidationEvent) {
        // Nothing
    }
}
