/*
 * Row callback delegating the given user to the view model's removeSuggestions.
 */
package app.pelnolia

import app.ui.model.BasicUserUi

internal class RemoveSuggestionsHandler(
	private val viewModel: JalvitixViewModel,
) :
	(BasicUserUi) -> Unit {

	override fun invoke(user: BasicUserUi) {
		viewModel.removeSuggestions(user)
	}
}
