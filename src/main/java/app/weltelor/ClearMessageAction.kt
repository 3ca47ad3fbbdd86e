/*
 * Passes the stored message to onMessage and then clears the selected contact by setting it to
 * null.
 */
package app.weltelor

import androidx.compose.runtime.MutableState
import app.entities.Contact

class ClearMessageAction(
    private val onMessage: (String) -> Unit,
    private val message: String,
    private val selectedContact: MutableState<Contact?>
) : () -> Unit {
    override fun invoke() {
        onMessage(message)
        selectedContact.value = null
    }
}
