/*
 * Holds the state of the customer care topics screen and loads it through FetchTopicsAction on the
 * IO dispatcher. FetchTopicsAction writes topicsState, and topicsFlow exposes it read-only.
 * onClickBack calls pop on the DeepLinkNavigator held as analytics.
 */
package app.care.topics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.support.AttachmentRepository
import app.care.state.TopicsState
import app.injection2.DispatcherProvider
import app.deeplink2.DeepLinkNavigator

class CustomerCareTopicsViewModel(
    val params: TopicParams,
    val topicsRepository: AttachmentRepository,
    val dispatcherProvider: DispatcherProvider,
    val analytics: DeepLinkNavigator,
) : ViewModel() {
    val topicsState = MutableStateFlow<TopicsState>(TopicsState.Idle)
    val topicsFlow = topicsState.asStateFlow()

    init {
        // The first load sets no Loading, so the state goes straight from Idle to Success or
        // Error.
        viewModelScope.launch(dispatcherProvider.io) {
            FetchTopicsAction(this@CustomerCareTopicsViewModel).fetchTopics()
        }
    }

    /** Loads the topics again, from the error view's retry. */
    fun fetchTopics() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Reloads show Loading before the new action writes its result.
            topicsState.value = TopicsState.Loading
            FetchTopicsAction(this@CustomerCareTopicsViewModel).fetchTopics()
        }
    }

    fun onClickBack() {
        analytics.pop()
    }
}
