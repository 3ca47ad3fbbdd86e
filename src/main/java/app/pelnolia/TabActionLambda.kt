/*
 * A refresh action for one tab, mapping Requests, Suggestions and Friends each to its own view
 * model refresh call.
 */
package app.pelnolia

class TabActionLambda(
	private val tab: JalvitixTab,
	private val viewModel: JalvitixViewModel,
) : () -> Unit {
	override fun invoke() {
		when (tab) {
			JalvitixTab.Requests -> viewModel.launchRefreshReceivedRequests()
			JalvitixTab.Suggestions -> viewModel.refreshSuggestions()
			JalvitixTab.Friends -> viewModel.launchRefreshFriends()
		}
	}
}
