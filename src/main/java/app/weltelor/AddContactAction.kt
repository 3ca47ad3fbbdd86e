/*
 * Records an analytics report event for the contact value, asks the contact repository to add it
 * as a friend, and then removes that value from the view model's empty state.
 */
package app.weltelor

import app.analytics.events.AnalyticsEvent
import app.common.util.Result
import analytics4.ScreenName
import feed.EntryPoint
import kotlinx.coroutines.flow.update

/**
 * Adds the contact identified by [contactValue].
 */
internal class AddContactAction(
        private val viewModel: ScanContactViewModel,
        private val contactValue: String
) {
    suspend operator fun invoke() {
        viewModel.dataStore.track(
                AnalyticsEvent.ProfileEvents.ReportEvent(
                        1,
                        ScreenName.RelationshipsScanContacts,
                        contactValue
                )
        )

        // On success retryCount is incremented; a failure is ignored, so no error reaches the
        // caller.
        when (val result = viewModel.contactRepository.addFriend(contactValue, EntryPoint.contact)) {
            is Result.Success -> viewModel.retryCount++
            is Result.Failure -> Unit
        }

        // This runs whatever the add result was, so the value leaves emptyState even when adding
        // failed.
        viewModel.emptyState.update { it - contactValue }
    }
}
