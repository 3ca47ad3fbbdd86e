package app.pelnolia

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.analytics.events.AnalyticsSink
import app.search.SearchContext
import searchbar.SearchBar
import com.evraro.ft.R

@Composable
internal fun SearchBarItemContent(
    viewModel: JalvitixViewModel,
    searchFocused: MutableState<Boolean>,
    uiState: State<JalvitixUiState>,
    keyboardController: SoftwareKeyboardController?,
    analytics: AnalyticsSink,
    focusManager: FocusManager,
    searchContext: SearchContext
) {
    // Reading these State values during composition makes the bar recompose whenever any of them
    // changes.
    val query = viewModel.searchQueryState.value
    val placeholder = stringResource(R.string.relationship_searchbar_placeholder)
    val focused = searchFocused.value
    // Cancel shows only in an enabled Search state; every other state, or a disabled one, hides
    // it.
    val showCancel = (uiState.value as? JalvitixUiState.Search)?.enabled == true

    // Handlers are rebuilt on each recomposition, so they capture the current keyboard controller
    // and focus manager.
    SearchBar(
        modifier = Modifier
            .padding(horizontal = Spacing.current),
        hint = placeholder,
        query = query,
        focused = focused,
        showCancel = showCancel,
        onFocusChange = SearchBarFocusTracker(analytics, searchContext),
        onSearch = ResetSearchState(viewModel, keyboardController, focusManager, searchFocused),
        onQueryChange = SearchQueryChangeHandler(viewModel, searchFocused)
    )
}
