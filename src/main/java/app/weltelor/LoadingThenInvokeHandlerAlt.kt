/*
 * Marks loading as true before passing the contact id to onSelect; nothing here sets it back.
 */
package app.weltelor

import androidx.compose.runtime.MutableState

class LoadingThenInvokeHandlerAlt(
    private val loadingState: MutableState<Boolean>,
    private val onSelect: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(contactId: String) {
        loadingState.value = true
        onSelect(contactId)
    }
}
