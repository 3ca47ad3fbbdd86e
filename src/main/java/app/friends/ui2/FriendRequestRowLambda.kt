/*
 * Draws the trailing controls of a friend-request row. While loading it shows a progress
 * indicator; otherwise it shows an accept text button and, until the request is accepted, a
 * decline icon button. The accepted flag picks the accept button's label, colour and end padding.
 * The accept click goes through FriendRequestAcceptAction, and the decline click goes through
 * FriendRequestDeclineAction wrapped by rememberOnClick.
 */
package app.friends.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.TextButton
import app.ui.util.rememberClickAction as rememberOnClick
import app.ui.loading.LoadingIndicator as ProgressIndicatorRow
import app.theme.LocalAppColors
import app.theme.Spacing as Space
import app.ui.model.BasicUserUi
import com.evraro.ft.R

internal class FriendRequestRowLambda(
    private val loading: Boolean,
    private val accepted: Boolean,
    private val onAccept: (BasicUserUi) -> Unit,
    private val request: BasicUserUi,
    private val onDecline: (BasicUserUi) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The loading branch replaces both buttons, so neither button can be clicked while
        // loading.
        if (loading) ProgressIndicatorRow(Modifier.padding(horizontal = Space.large).size(24.dp)) else Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(
                text = stringResource(if (accepted) R.string.relationship_people_row_button_accepted else R.string.relationship_accept),
                modifier = Modifier.padding(start = Space.large, end = if (accepted) Space.large else 0.dp),
                color = if (accepted) LocalAppColors.current.secondary else LocalAppColors.current.primary,
                debounceOnClick = FriendRequestAcceptAction(
                    accepted = accepted,
                    onClick = onAccept,
                    request = request
                )
            )
            // Once the request is accepted, the row ends here, and the accept button carries its
            // own end padding of Space.large because no icon button follows it.
            if (accepted) return@Row
            // The action's accepted argument is loading, which is always false in this branch, so
            // every click reaches onDecline.
            IconButton(
                onClick = rememberOnClick(FriendRequestDeclineAction(accepted = loading, onClick = onDecline, request = request)),
                content = emptyRowIconComposable
            )
        }
    }
}
