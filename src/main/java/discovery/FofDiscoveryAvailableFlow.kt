/*
 * Turns each triple of term acceptance, the user's posts and feature flags into one FofDialogState
 * for the downstream collector. Each upstream value is decided on its own, with no state kept
 * between emissions. The use case is consulted only after an uploaded post is found, to check
 * whether any post is visible to friends of friends.
 */
package discovery

import app.entities.MyPosts
import app.settings2.FeatureFlags
import fof.ui.state.FofDialogState
import fof.ui.state.FofDialogState.DialogState
import fof.ui.state.FofDialogState.NoDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FofDiscoveryAvailableFlow(
    private val upstream: Flow<Triple<Boolean, MyPosts?, FeatureFlags>>,
    private val useCase: FofDiscoveryAvailableUseCase,
) : Flow<FofDialogState> {

    override suspend fun collect(collector: FlowCollector<FofDialogState>) {
        upstream.collect(
            FofDiscoveryAvailableCollector(
                collector = collector,
                useCase = useCase
            )
        )
    }

    private class FofDiscoveryAvailableCollector(
        private val collector: FlowCollector<FofDialogState>,
        private val useCase: FofDiscoveryAvailableUseCase,
    ) : FlowCollector<Triple<Boolean, MyPosts?, FeatureFlags>> {

        override suspend fun emit(value: Triple<Boolean, MyPosts?, FeatureFlags>) {
            val connectFofAccepted = value.first
            val posts = value.second
            val featureFlags = value.third

            // The term must still be activated exactly when the upstream flag is false.
            val connectFofTermRequired = !connectFofAccepted

            // Null posts or a null post list count as nothing uploaded.
            val hasUploadedPostToday = posts?.posts?.any { it.isUploaded } ?: false

            // Branch order sets priority: both flags only matter while nothing is uploaded, and
            // loosefest wins over darkfest. For example, with no flags set, an uploaded post that
            // is FoF-visible and the term not accepted, the checks fall through to Shown.
            val newState = if (featureFlags.loosefest && !hasUploadedPostToday) {
                NoDialog
            } else if (featureFlags.darkfest && !hasUploadedPostToday) {
                DialogState.Hidden
            } else if (!hasUploadedPostToday) {
                DialogState.MissingTodayEvraro(requireActivateFofTerm = connectFofTermRequired)
            } else if (!useCase.hasFofVisibleMoment(posts)) {
                DialogState.TodayEvraroNotFofVisible(requireActivateFofTerm = connectFofTermRequired)
            } else if (connectFofTermRequired) { // Today's memory is FOF-visible
                DialogState.Shown
            } else {
                NoDialog
            }
            // Exactly one state is emitted per upstream value, even when it repeats the previous
            // one.
            collector.emit(newState)
        }
    }
}
