/*
 * Shares a contact by passing it to the view model's shareUser, tagged with
 * ScreenName.RelationshipsFriends.
 */
package app.pelnolia

import app.ui.model.BasicUserUi
import analytics4.ScreenName

internal class SelectFriendsTabAction(
    private val viewModel: JalvitixViewModel,
) : Function1<BasicUserUi, Unit> {

    override fun invoke(contact: BasicUserUi) {
        val screenName = ScreenName.RelationshipsFriends
        viewModel.shareUser(contact, screenName)
    }
}
