/*
 * Click handler for received-request rows that shares the user, tagged with the received-requests
 * screen name.
 */
package app.pelnolia

import analytics4.ScreenName
import app.ui.model.BasicUserUi

internal class OnReceivedClick(private val viewModel: JalvitixViewModel): Function1<BasicUserUi, Unit> {

	override fun invoke(user: BasicUserUi) {
		
		viewModel.shareUser(user, ScreenName.RelationshipsReceived)
	}
}
