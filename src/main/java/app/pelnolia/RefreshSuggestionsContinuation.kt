/*
 * A coroutine body that refreshes suggestions through the contacts delegate's suggestions
 * repository.
 */
package app.pelnolia

import kotlinx.coroutines.CoroutineScope

class RefreshSuggestionsContinuation(
	private val viewModel: JalvitixViewModel,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.contactsDelegate.suggestions.repository.refreshSuggestions(3)
	}
}
