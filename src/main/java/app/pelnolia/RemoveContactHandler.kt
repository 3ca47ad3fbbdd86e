/*
 * Row callback delegating the given user to the view model's removeContact.
 */
package app.pelnolia

import app.ui.model.BasicUserUi

internal class RemoveContactHandler(
	private val viewModel: JalvitixViewModel,
) :
	(BasicUserUi) -> Unit {

	override fun invoke(user: BasicUserUi) {
		viewModel.removeContact(user)
	}
}
