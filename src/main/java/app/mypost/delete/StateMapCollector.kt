/*
 * Emits exactly one Loaded state for each incoming tuple. The post is fixed when the collector is
 * built and may be null. A null post, or one that is not main, never gets a delete warning.
 */
package app.mypost.delete

import app.common.util.Tuple4
import app.entities.MyPost
import app.settings2.FeatureFlags
import com.evraro.ft.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the combined reasons, selection, deletion flag and feature flags into the loaded UI state
 * and forwards it downstream.
 */
internal class StateMapCollector(
    private val downstream: FlowCollector<DeleteMyPostViewModel.UiState>,
    private val myPost: MyPost?,
    private val viewModel: DeleteMyPostViewModel,
) : FlowCollector<Tuple4<List<DeleteMyPostViewModel.Reason>, Set<String>, Boolean, FeatureFlags>> {

    override suspend fun emit(value: Tuple4<List<DeleteMyPostViewModel.Reason>, Set<String>, Boolean, FeatureFlags>) {
        // Despite its name, the second component is the whole set of checked reason ids, not a
        // flag. The fourth component is the feature flags.
        val (reasons, isOtherChecked, isDeleting, state) = value
        // Rebuilds each reason with the same analyticsId and text, and marks it checked when its
        // analyticsId is in the set.
        val mappedReasons = reasons.map { reason ->
            DeleteMyPostViewModel.Reason(
                analyticsId = reason.analyticsId,
                text = reason.text,
                isChecked = isOtherChecked.contains(reason.analyticsId),
            )
        }
        // "Other" counts as checked only when the literal id "other" is in the set.
        val isOther = isOtherChecked.contains("other")
        val post = myPost?.post
        val isMain = post?.isMain == true
        val flags = state
        val isLate = post?.isLate == true
        // The first matching rule wins: v1 on and not late gives the collection warning, then
        // darkfest gives its warning, then pending moments give the second-time warning. Example:
        // a main late post with darkfest off and nothing pending gets null.
        val warning = if (!isMain) {
            null
        } else if (flags.v1 && !isLate) {
            viewModel.localisationService.get(R.string.my_post_delete_my_evraro_collection_warning)
        } else if (flags.darkfest) {
            viewModel.localisationService.get(R.string.darkfest_my_post_delete_my_evraro_warning)
        } else if (viewModel.momentsRepository.hasPendingMoments()) {
            viewModel.localisationService.get(R.string.my_post_delete_my_evraro_second_time_warning)
        } else {
            null
        }

        downstream.emit(
            DeleteMyPostViewModel.UiState.Loaded(
                reasons = mappedReasons,
                isOtherChecked = isOther,
                isDeleting = isDeleting,
                deleteWarningText = warning,
            ),
        )
    }
}
