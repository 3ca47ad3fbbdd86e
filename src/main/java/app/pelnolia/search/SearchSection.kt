package app.pelnolia.search

import app.ui.model.BasicUserUi
import kotlinx.collections.immutable.ImmutableList

/**
 * One section of the search results with the actions its rows offer (null: no such button):
 * primary adds or accepts, secondary removes, rejects or cancels.
 */
data class SearchSection(
    val type: SearchSectionType,
    val title: String,
    val users: ImmutableList<SearchUser>,
    val onSecondary: ((BasicUserUi) -> Unit)?,
    val onPrimary: ((BasicUserUi) -> Unit)?,
)
