/*
 * Marks every user in the interactor's fofActivationFlow as completely hidden. It does this by
 * replacing the list with HiddenUser entries that keep each user.
 */
package app.fof.viewmodel

import fof.ui.state.HiddenUser
import kotlinx.coroutines.flow.update

internal class ViewHiddenAction(private val viewModel: DiscoveryFofViewModel) {
  internal suspend operator fun invoke() {
    val feed = viewModel.fofInteractor.fofActivationFlow
    // update retries its lambda if another writer changes the value first, so the replacement is
    // applied atomically.
    feed.update { users -> users.map { HiddenUser(it.user, HiddenUser.HiddenState.CompletelyHidden) } }
  }
}
