package app.care.topics

import kotlinx.collections.immutable.toImmutableList
import ub.TopicsState
import app.common.util.Failure
import app.common.util.Success

class FetchTopicsAction(
    private val viewModel: CustomerCareTopicsViewModel
) {
    suspend fun fetchTopics() {
        // On failure the state is left unchanged, so it stays whatever it was, Idle at first.
        when (val result = viewModel.topicsRepository.getAttachments()) {
            is Success -> {
                val topics = result.value.toImmutableList()

                viewModel.topicsState.value = TopicsState.Loaded(
                    selected = viewModel.params.selectedTopic,
                    topics = topics
                )
            }
            is Failure -> Unit
        }
    }
}
