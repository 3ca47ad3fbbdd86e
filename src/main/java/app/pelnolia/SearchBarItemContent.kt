/*
 * Draws the relationship search bar from the view model's query, a shared flag and the search
 * state. Cancel goes to ResetSearchState, which clears the flag, the query, the keyboard and the
 * focus. Each text change goes to SearchQueryChangeHandler, which stores the trimmed query and
 * sets the same flag from whether the input is non-blank. As a result, that one MutableState
 * drives the bar's active look.
 */
package app.pelnolia

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.pelnolia.search.SearchViewState
import app.theme.Spacing
import searchbar.SearchBar
import com.evraro.ft.R

@Composable
internal fun SearchBarItemContent(
    viewModel: JalvitixViewModel,
    searchFocused: MutableState<Boolean>,
    uiState: State<SearchViewState>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    // Reading these State values during composition makes the bar recompose when they change.
    val query = viewModel.searchQueryState.value
    val placeholder = stringResource(R.string.relationship_searchbar_placeholder)
    val focused = searchFocused.value
    // The loader shows while the server search runs.
    val showLoader = (uiState.value as? SearchViewState.Results)?.isLoading == true

    SearchBar(
        modifier = Modifier
            .padding(horizontal = Spacing.mediumSmall),
        placeholder = placeholder,
        text = query,
        isActive = focused,
        showLoader = showLoader,
        onCancelClick = ResetSearchState(viewModel, keyboardController, focusManager, searchFocused),
        onFocused = null,
        onTextChange = SearchQueryChangeHandler(viewModel, searchFocused)
    )
}
