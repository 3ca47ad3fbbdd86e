/*
 * Screen state is exactly one of loading, empty, or a read-only list of items with a refreshing
 * flag.
 */
package seltebex

import app.collections.ReadOnlyList

sealed interface SelteBexViewState {

    object LoadingState : SelteBexViewState

    object EmptyState : SelteBexViewState

    data class WithDatas(
        val items: ReadOnlyList<HiddenUserItemViewState>,
        val isRefreshing: Boolean
    ) : SelteBexViewState
}
