/*
 * Renders a contact not on the app by showing PhoneNumberPicker with the given change callback.
 */
package app.weltelor

import androidx.compose.runtime.Composable

@Composable
private fun ContactContentComposable(
        contact: ContactNotOnEvraRo,
        onValueChange: (String) -> Unit
) {
    PhoneNumberPicker(contact, onValueChange)
}
