package searchbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The search bar in the form the friends grid calls it: always active, with no loader; clearing is
 * its Cancel, and focusing it is a search. The other form shows its cross from the text and never
 * takes focus by itself, so [showClearButton] and [autoFocus] are not read.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    placeholderText: String,
    searchQuery: String?,
    showClearButton: Boolean,
    autoFocus: Boolean,
    height: Dp = 40.dp,
    onClear: () -> Unit,
    onSearch: () -> Unit,
    onQueryChanged: (String) -> Unit,
) {
    SearchBar(
        modifier = modifier,
        placeholder = placeholderText,
        text = searchQuery,
        isActive = true,
        showLoader = false,
        height = height,
        onCancelClick = onClear,
        onFocused = onSearch,
        onTextChange = onQueryChanged,
    )
}
