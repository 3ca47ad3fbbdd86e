/*
 * Tracks how many contacts are on the app and how many are not the first time a loaded state
 * arrives, then sets scanEnabled so later states are not tracked.
 */
package app.weltelor

import app.friends.events.FriendsEvent
import app.weltelor.WelteLorViewState.ContactLoaded as Loaded

internal class ContactStateUpdater(
        private val viewModel: ScanContactViewModel
) {
    suspend operator fun invoke(it: Loaded) {
        if (!viewModel.scanEnabled) {
            viewModel.dataStore.track(
                    FriendsEvent.FoundFriendsCount(
                            onApp = it.contactListOnEvraRo.size,
                            notOnApp = it.contactListNotOnEvraRo.size
                    )
            )
            // The flag is set after tracking, so if track throws, the event is tried again with
            // the next state.
            viewModel.scanEnabled = true
        }
    }
}
