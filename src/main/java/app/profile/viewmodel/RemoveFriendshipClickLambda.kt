/*
 * Click handler that removes the friendship with the captured user on the view model's scope.
 */
package app.profile.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.util.Failure
import app.common.util.Success
import app.entities.BasicUser
import app.entities.FriendRequestStatus
import kotlinx.coroutines.launch

class RemoveFriendshipClickLambda(
    private val user: BasicUser,
    private val viewModel: ProfileViewModel,
) : () -> Unit {

    override fun invoke() {
        val uid = user.uid
        // invoke returns at once; the removal runs on the IO dispatcher. Success refreshes that
        // uid with status Unknown, and Failure leaves everything untouched.
        viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
            when (val result = viewModel.repository.removeFriendship(uid)) {
                is Success -> {
                    viewModel.refreshUserAfterRelationShipChanged(uid, FriendRequestStatus.Unknown)
                }

                is Failure -> Unit
            }
        }
    }
}
