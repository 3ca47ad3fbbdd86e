/*
 * Shows the invite row that shares a link built from the user name in the view model's
 * pendingRequestsFlow. It reports the row's laid-out size into rowSize through
 * InviteRowSizeCallback. Tapping the row opens the system share sheet through ShareTextLauncher.
 */
package app.pelnolia

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.l7_2
import avatar.AvatarInfo
import app.theme.Spacing

@Composable
internal fun InviteRowItem(
    viewModel: JalvitixViewModel,
    density: Density,
    rowSize: MutableState<Dp>,
    context: Context
) {
    val horizontalPadding = Spacing.dp
    val shareData by viewModel.pendingRequestsFlow.collectAsState()
    val shareContentTitle = stringResource(R.string.relationship_invite_row_title)
    // The shared link keeps the name's case and has a scheme, while the shown shareUrl drops the
    // scheme and lowercases the name; with no data both end in an empty name.
    val shortUrl = "https://invite.example/${shareData?.userName ?: ""}"
    // Keyed on its inputs so the same callback is reused across recompositions and rebuilt only
    // when density, padding or the target state changes.
    val onRowPositioned = remember(density, horizontalPadding, rowSize) {
        InviteRowSizeCallback(density, horizontalPadding, rowSize)
    }
    // With no data yet, the avatar falls back to an empty AvatarInfo.
    ShareFriendRow(
        avatarInfo = shareData?.let { l7_2.q(it) } ?: AvatarInfo("", null),
        shareUrl = "invite.example/${shareData?.userName?.lowercase() ?: ""}",
        modifier =
        Modifier
            .onGloballyPositioned(onRowPositioned)
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),

        onClick = ShareTextLauncher(context, shareContentTitle, shortUrl)
    )

}
