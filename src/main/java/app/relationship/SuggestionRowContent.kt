/*
 * Renders one suggested user as an avatar row with the username, the full name and an optional
 * mutual-friends subtitle. The trailing area shows a loader while a request is pending; otherwise
 * it shows an add or added text button plus a dismiss icon. The add button reports through
 * onClick, the dismiss icon through onDismiss, and the lambda after the content slot through
 * onAction.
 */
package app.relationship

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.Spacing
import app.ui.AvatarListItem
import app.ui.button.TextButton
import app.ui.model.BasicUserUi
import app.ui2.LottieLoader
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.l7_2

@Composable
fun SuggestionItem(
    suggestion: BasicUserUi,
    isLoading: Boolean,
    isAdded: Boolean,
    modifier: Modifier = Modifier,
    onClick: (BasicUserUi) -> Unit,
    onDismiss: (BasicUserUi) -> Unit,
    onAction: (BasicUserUi) -> Unit
) {
    // The added state swaps the label, greys the button and turns its tap into a no-op.
    val labelRes = if (isAdded) R.string.relationship_added else R.string.relationship_add
    val mutualFriends = suggestion.mutualFriends
    // Subtitle is only shown when there is at least one mutual friend
    val mutualFriendsText = if (mutualFriends != null && mutualFriends > 0) {
        // The count is passed twice, once to pick the plural form and once as the format argument,
        // so 3 yields the text for 3.
        pluralStringResource(R.plurals.relationship_people_row_mutualFriends, mutualFriends, mutualFriends)
    } else {
        null
    }

    AvatarListItem(
        suggestion.username,
        suggestion.fullname,
        mutualFriendsText,
        l7_2.r(suggestion),
        modifier,
        {
            // While a request is pending, the loader replaces both buttons, so neither add nor
            // dismiss can be tapped.
            if (isLoading) {
                LottieLoader(modifier = Modifier.padding(horizontal = Spacing.spacing_md).size(24.dp))
            } else {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // End padding applies only when added, because the dismiss icon that would
                    // follow is hidden then.
                    TextButton(
                        text = stringResource(labelRes),
                        modifier = Modifier.padding(
                            start = Spacing.spacing_md,
                            end = if (isAdded) Spacing.spacing_md else 0.dp
                        ),
                        color = if (isAdded) LocalAppColors.current.textSecondary else LocalAppColors.current.brand,
                        onClick = { if (!isAdded) onClick(suggestion) }
                    )
                    if (!isAdded) {
                        IconButton(onClick = { if (!isLoading) onDismiss(suggestion) }) {
                            SuggestionCloseIconComposable()
                        }
                    }
                }
            }
        }
    ) {
        // The lambda given to AvatarListItem after the content slot reports the suggestion through
        // onAction.
        onAction(suggestion)
    }
}
