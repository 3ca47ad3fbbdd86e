/*
 * Fetches attachments from the view model's repository and writes the outcome into its
 * topicsState. Success pairs an immutable copy of the list with the selected topic from params.
 * Failure becomes Error carrying the failure's value.
 */
package app.care.topics

import kotlinx.collections.immutable.toImmutableList
import app.care.state.TopicsState
import app.common.util.Failure
import app.common.util.Success

class FetchTopicsAction(
    private val viewModel: CustomerCareTopicsViewModel
) {
    suspend fun fetchTopics() {
        // On failure the error view offers a retry.
        when (val result = viewModel.topicsRepository.getAttachments()) {
            is Success -> {
                val topics = result.value.toImmutableList()

                viewModel.topicsState.value = TopicsState.Success(
                    selected = viewModel.params.selectedTopic,
                    topics = topics
                )
            }
            is Failure -> viewModel.topicsState.value = TopicsState.Error(result.value)
        }
    }
}
