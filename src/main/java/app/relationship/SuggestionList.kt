/*
 * Adds suggestion rows to a lazy list. A title appears in the Loading or Success state, a spacer
 * appears while loading, and each suggestion gets one keyed row on Success. Idle and Error add
 * nothing.
 */
package app.relationship

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.ui.model.BasicUserUi
import app.ui.model.RelationshipStatusUi as FriendRequestStatus

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.suggestionList(
	suggestions: Suggestions,
	ids: List<String>,
	onClick: (BasicUserUi) -> Unit,
	onDismiss: (BasicUserUi) -> Unit,
	onAction: (BasicUserUi) -> Unit
) {
	val loading = suggestions is Suggestions.Loading

	if (loading || suggestions is Suggestions.Success) {
		item {
			SuggestionTitleComposable()
		}
	}

	if (suggestions != Suggestions.Idle && suggestions !is Suggestions.Error) {
		if (loading) {
			item {
				SuggestionSpacerComposable()
			}
		} else if (suggestions is Suggestions.Success) {
			val items = suggestions.items
			// Rows are keyed by uid, so animateItemPlacement can follow a row that moves. A uid in
			// ids shows the loader, and a Sent status marks the row as added.
			items(
				items,
				key = { "suggestion_" + it.uid }
			) { suggestion ->
				SuggestionItem(
					suggestion = suggestion,
					isLoading = ids.contains(suggestion.uid),
					isAdded = suggestion.status == FriendRequestStatus.Sent,
					modifier = Modifier.animateItemPlacement(),
					onClick = onClick,
					onDismiss = onDismiss,
					onAction = onAction
				)
			}
		}
	}
}
