/*
 * Shows the timeline's empty-state message as a lazy list item. It picks a title and description
 * pair by whether the user has friends, and it always offers an add-friends button. The
 * LazyItemScope receiver provides fillParentMaxWidth, so this can only be called from inside a
 * lazy list item.
 */
package app.timeline3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import app.ui.button.TextButton
import com.evraro.ft.R

@Composable
fun LazyItemScope.EmptyTimeline(
    hasFriends: Boolean,
    addFriends: () -> Unit,
) {
    // With friends it uses the lonely-state strings. Without friends it uses the general
    // empty-state strings.
    val (title, description) =
        when {
            hasFriends -> {
                R.string.darkfest_timeline_lonelyState_title to R.string.darkfest_timeline_lonelyState_description
            }
            else -> {
                R.string.darkfest_timeline_emptyState_title to R.string.darkfest_timeline_emptyState_description
            }
        }

    // fillParentMaxWidth sizes the column to the list's width rather than the item's own width, so
    // the centered texts wrap against the full width.
    Column(
        modifier = Modifier
            .fillParentMaxWidth()
            .padding(horizontal = Spacing.xl)
            .padding(top = Spacing.xl),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = title),
            modifier = Modifier.padding(horizontal = Spacing.m),
            textAlign = TextAlign.Center,
            style = InterFontDefaults.typography.subHeadline.emphasized,
        )

        Text(
            text = stringResource(id = description),
            modifier = Modifier.padding(horizontal = Spacing.m),
            textAlign = TextAlign.Center,
            style = InterFontDefaults.typography.caption.regular,
        )

        // The label and the action stay the same whatever hasFriends is: the button always calls
        // addFriends.
        TextButton(
            text = stringResource(id = R.string.timeline_emptyState_addMoreFriends_button),
            modifier = Modifier.padding(vertical = Spacing.m),
            color = LocalAppColors.current.onBackground,
            debounceOnClick = addFriends,
        )
    }
}
