/*
 * Click handler for suggestion rows that shares the user, tagged with the suggestions screen name.
 */
package app.pelnolia

import analytics4.ScreenName
import app.ui.model.BasicUserUi

internal class OnSuggestionsClick(private val viewModel: JalvitixViewModel): Function1<BasicUserUi, Unit> {

	override fun invoke(user: BasicUserUi) {
		viewModel.shareUser(user, ScreenName.RelationshipsSuggestions)
	}
}
