/*
 * A coroutine body that removes the user's contact by id, calling the data source of the contacts
 * store repository directly.
 */
package app.pelnolia

import app.ui.model.BasicUserUi
import kotlinx.coroutines.CoroutineScope

class RemoveContactContinuation(
	private val viewModel: JalvitixViewModel,
	private val user: BasicUserUi,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.contactsDelegate.contactsStore.repository.dataSource.removeContact(user.id)
	}
}
