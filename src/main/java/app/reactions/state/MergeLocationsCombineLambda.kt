/*
 * Merges the latest location strings from combined flows with fixed reaction details, the current
 * user and three feature flags into one intermediate state, which it emits to the collector on
 * each call.
 */
package app.reactions.state

import evraro.app.entities.User
import app.reactions.details.ReactionDetails
import app.reactions.state.ObserveReactionsStateUseCase.ReactionStateIntermediaryData
import kotlinx.coroutines.flow.FlowCollector

class MergeLocationsCombineLambda(
    private val state: ReactionDetails,
    private val sourceConfig: User,
    private val isFirstEnabled: Boolean,
    private val isSecondEnabled: Boolean,
    private val isThirdEnabled: Boolean,
) : suspend FlowCollector<ReactionStateIntermediaryData>.(Array<String?>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<ReactionStateIntermediaryData>,
        array: Array<String?>,
    ) {
        // The array keeps its order, so each location stays at its source flow's index, and null
        // entries stay null.
        val locations = array.asList()
        // The first flag feeds birthday, the second music and the third multi-post.
        collector.emit(
            ReactionStateIntermediaryData(
                details = state,
                myUser = sourceConfig,
                isBirthdayEnabled = isFirstEnabled,
                isMusicFeatureEnabled = isSecondEnabled,
                locations = locations,
                isMultiPostEnabled = isThirdEnabled,
            ),
        )
    }
}
