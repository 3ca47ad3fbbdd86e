package app.recap

sealed interface VideoListUiState {

    object Idle : VideoListUiState

    object Initial : VideoListUiState

    /**
     * Only Loaded carries data; the other states are singletons without fields.
     */
    data class Loaded(val videoListState: fn0.a_2<RecapState>) : VideoListUiState

    object Error : VideoListUiState

    object Empty : VideoListUiState
}
