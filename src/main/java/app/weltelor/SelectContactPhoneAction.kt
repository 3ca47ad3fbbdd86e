/*
 * Handles a tap on a contact not on the app. Exactly one phone number goes straight to
 * onPhoneNumberSelected; zero or several numbers store the contact in state instead.
 */
package app.weltelor

import androidx.compose.runtime.MutableState
import app.entities.Contact

class SelectContactPhoneAction(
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
