/*
 * Plain callback that asks the view model to load more sent requests.
 */
package app.pelnolia

internal class LoadMoreSentRequestsAction(private val viewModel: JalvitixViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreFriendRequestsSent()
    }

}
