/*
 * Suspending action that asks addFriend to add the user with the given numeric type and, on
 * failure, shows a snackbar naming the user or a generic error. The LoadState subtype inside the
 * Failure picks which friend-limit message appears, and any result that is not a Failure shows
 * nothing.
 */
package app.pelnolia

import app.common.util.Result
import app.ui.model.BasicUserUi
import com.evraro.ft.R
import feed.LoadState

internal class AddFriendContinuation(
	private val viewModel: JalvitixViewModel,
	private val user: BasicUserUi,
	private val type: Int,
) {
	suspend operator fun invoke() {

			val result = viewModel.sources.addFriend.add(user, type)

			when (result) {

				is Result.Failure -> when (result.value) {

					is LoadState.Idle -> {

						// Each limit message is formatted with the user's userName as its only
						// argument.
						viewModel.notifier.showSnackWithAction(viewModel.resources.getFormattedString(
							R.string.relationship_add_friend_error_friendHasTooManyFriendsPending,
							user.userName
						))
					}
					is LoadState.Ready -> {

						viewModel.notifier.showSnackWithAction(viewModel.resources.getFormattedString(
							R.string.relationship_add_friend_error_friendHasTooManyFriends,
							user.userName
						))
					}
					is LoadState.Loading -> {

						viewModel.notifier.showSnackWithAction(viewModel.resources.getFormattedString(
							R.string.relationship_add_friend_error_youHaveTooManyFriendsPending,
							user.userName
						))
					}
					is LoadState.Empty -> {

						viewModel.notifier.showSnackWithAction(viewModel.resources.getFormattedString(
							R.string.relationship_add_friend_error_youHaveTooManyFriends,
							user.userName
						))
					}
					is LoadState.Failure -> {

						// Only this branch skips the user name and passes the failure's
						// genericError straight to displayError.
						viewModel.notifier.displayError((result.value as LoadState.Failure).genericError)
					}
				}
				else -> {

				}
			}
	}
}
