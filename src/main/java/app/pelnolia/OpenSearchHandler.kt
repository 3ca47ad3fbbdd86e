/*
 * Callback that shares the chosen user through the view model and tags the share with the search
 * screen as its source.
 */
package app.pelnolia

import analytics4.ScreenName
import app.ui.model.BasicUserUi

internal class OpenSearchHandler(private val viewModel: JalvitixViewModel) : (BasicUserUi) -> Unit {
    override fun invoke(basicUserUi: BasicUserUi) {
        viewModel.shareUser(basicUserUi, ScreenName.RelationshipsSearch)
    }
}
