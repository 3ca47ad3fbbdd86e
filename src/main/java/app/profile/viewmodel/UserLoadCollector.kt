/*
 * Records a profile view once a loaded profile state arrives. Loading and Error states are
 * ignored.
 */
package app.profile.viewmodel

import app.analytics.events.AnalyticsEvent
import app.tracking.TrackingEventType

class UserLoadCollector(private val viewModel: ProfileViewModel) {

    suspend operator fun invoke(state: ProfileState) {
        when (state) {
            is ProfileState.LoadedProfileState -> {
                val name = state.user.userName
                val uid = state.user.uid
                // The flag is set before reporting, so any later loaded state skips both reports.
                // The analytics event is sent only when params carry a fromAnalyticsView source,
                // but the repository ProfileView event is always reported here.
                if (!viewModel.pendingRequest) {
                    viewModel.pendingRequest = true
                    viewModel.params.fromAnalyticsView?.let {
                        viewModel.analytics.track(
                            AnalyticsEvent.ProfileViewedEvent(
                                uid = uid,
                                context = it
                            )
                        )
                    }
                    viewModel.repository.reportScreenEvent(uid, TrackingEventType.ProfileView)
                }
            }

            is ProfileState.Loading,
            is ProfileState.Error -> Unit
        }
    }
}
