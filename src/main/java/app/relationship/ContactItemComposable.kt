/*
 * Renders one contact suggestion inside a lazy list item when the state holds suggestions without
 * contact permission, and reuses the previous output when the composer allows skipping.
 */
package app.relationship

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.contacts.ContactsState
import evraro.app.design.ContactItem

internal class ContactItemComposable(
    private val item: ContactsState,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyItem: LazyItemScope, composer: Composer, index: Int) {
        // The third argument is only read as bit flags: 0x10 masks to 0x10 and may skip, while
        // 0x11 masks to 0x11 and renders.
        if ((index and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws ClassCastException for any other ContactsState; the cast runs only on the
            // render path.
            val suggestion = (item as ContactsState.SuggestionsWithoutContactPermission).suggestions
            ContactItem(
                name = suggestion.name,
                phoneNumber = suggestion.phoneNumber,
                photo = suggestion.photo,
                onClick = suggestion.onClick,
                composer = composer,
            )
        }
    }
}
