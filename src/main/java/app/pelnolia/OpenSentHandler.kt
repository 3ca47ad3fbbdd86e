/*
 * Callback that shares the chosen user through the view model and gives the sent-requests screen
 * as the source page.
 */
package app.pelnolia

import analytics4.ScreenName
import app.ui.model.BasicUserUi

internal class OpenSentHandler(private val viewModel: JalvitixViewModel) : (BasicUserUi) -> Unit {
    override fun invoke(basicUserUi: BasicUserUi) {
        viewModel.shareUser(user = basicUserUi, sourcePage = ScreenName.RelationshipsSent)
    }
}
