/*
 * On start, it re-enables the grid, refreshes the moments repository with null, then cancels one
 * fixed notification through NotificationHelper.
 */
package app.timeline2

import notifications.NotificationHelper

object OnStartCoroutine {
    suspend operator fun invoke(viewModel: TimelineViewModel) {
        viewModel.gridAllowedState.value = true
        viewModel.momentsSource.repository.refresh(null)
        NotificationHelper(viewModel.pushNotificationManager.context).notificationManager.cancel(null, 87632)
    }
}
