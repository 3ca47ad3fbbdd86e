/*
 * States a video list screen can be in; only Loaded carries data, a read-only list of RecapState.
 */
package app.recap

import app.collections.ReadOnlyList

sealed interface VideoListUiState {

    object Idle : VideoListUiState

    object Initial : VideoListUiState

    data class Loaded(val videoListState: ReadOnlyList<RecapState>) : VideoListUiState

    object Error : VideoListUiState

    object Empty : VideoListUiState
}
