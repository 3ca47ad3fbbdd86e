/*
 * Renders, inside one lazy list item, the contacts-section header text followed by a single
 * contact suggestion taken from a state that carries a header. The header string is the same one
 * used by RelationshipComposables.sectionHeaderComposable.
 */
package app.relationship

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.contacts.ContactsState
import app.ui.StyledText
import evraro.app.design.ContactItem
import com.evraro.ft.R

internal class HeaderedContactItemComposable(
    private val item: ContactsState,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyItem: LazyItemScope, composer: Composer, index: Int) {
        if ((index and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            StyledText(
                stringResource(R.string.setup_contactsScan_headerContactsUsingEvraRoList),
                composer = composer,
            )
            // The cast fails with ClassCastException for any other ContactsState, and it runs
            // after the header has already been emitted.
            val suggestion = (item as ContactsState.SuggestionsWithHeader).suggestions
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
