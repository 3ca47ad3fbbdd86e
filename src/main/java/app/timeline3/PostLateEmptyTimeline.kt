/*
 * Lazy list item for an empty timeline that offers posting late. It shows one description and one
 * outlined button, and hasFriends picks both. With friends the button calls addFriends, and
 * without friends it calls onClickPostLate. The caller must pass both lambdas even though each
 * state uses only one.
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
import app.theme.OutlinedButton
import app.theme.Spacing
import com.evraro.ft.R

@Composable
fun LazyItemScope.PostLateEmptyTimeline(
    hasFriends: Boolean,
    addFriends: () -> Unit,
    onClickPostLate: () -> Unit,
) {
    // Both strings switch together. For example, hasFriends = false gives the discovery button
    // with the not-posted-yet text.
    val (buttonLabel, description) =
        when {
            hasFriends -> {
                R.string.timeline_empty_friends_button to R.string.timeline_empty_noFriendsPostedYet
            }
            else -> {
                R.string.timeline_empty_discovery_button to R.string.timeline_empty_notPostedYet
            }
        }

    Column(
        modifier = Modifier
            .fillParentMaxWidth()
            .padding(horizontal = Spacing.xl)
            .padding(
                top = Spacing.xl,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(description),
            style = InterFontDefaults.typography.body.regular,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = Spacing.m),
        )

        // The click target uses the same hasFriends test as the strings above, so a change to one
        // branch must be matched in the other.
        OutlinedButton(
            text = stringResource(buttonLabel),
            debounceOnClick = if (hasFriends) addFriends else onClickPostLate,
        )
    }
}
