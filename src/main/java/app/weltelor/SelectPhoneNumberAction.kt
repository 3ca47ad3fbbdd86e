/*
 * Handles a tap on a contact not on the app. A single phone number is passed straight to
 * onPhoneNumberSelected; with zero or several numbers, the contact is stored in state.
 */
package app.weltelor

import androidx.compose.runtime.MutableState
import app.entities.Contact

class SelectPhoneNumberAction(
    private val contact: ContactNotOnEvraRo,
    private val onPhoneNumberSelected: (String) -> Unit,
    private val state: MutableState<Contact?>
) : () -> Unit {
    override fun invoke() {
        val phones = contact.contact.phoneNumbers
        if (phones.size == 1) {
            onPhoneNumberSelected(phones.first())
        } else {
            state.value = contact.contact
        }
    }
}
