package app.pelnolia.search

import kotlinx.collections.immutable.ImmutableList

/**
 * The search: no query, nothing found, or the sections found (isLoading while the server search
 * runs).
 */
sealed interface SearchViewState {
    object Idle : SearchViewState

    object Empty : SearchViewState

    data class Results(val sections: ImmutableList<SearchSection>, val isLoading: Boolean) : SearchViewState
}
