package requests

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import app.friends.ui2.emptyRowDividerComposable
import app.friends.ui2.emptyRowSpacerComposable2
import app.friends.ui2.emptyRowTitleComposable2
import app.friends.ui2.removeIconComposable
import app.image.LocalImageLoaders
import app.paging.LoadStatus
import app.paging.PagedState
import app.theme.InterFontDefaults.typography
import app.theme.Spacing
import app.ui.model.BasicUserUi
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.l7_2
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize

/**
 * The sent requests in the friends screen's sheet: none (or a failed load) says so, the first load
 * shows a spacer; a row shows the user's avatar, names and mutual friends, a tap on it opens that
 * user, its cross cancels the request.
 * Reaching the end of the list loads the next page while more follow.
 */
@Composable
fun SentRequestsSheetContent(
    requests: PagedState<BasicUserUi>,
    onCancel: (BasicUserUi) -> Unit,
    onOpen: (BasicUserUi) -> Unit,
    onLoadMore: () -> Unit,
) = LazyColumn {
    item(content = emptyRowDividerComposable)
    when {
        requests.items.isNotEmpty() -> items(requests.items, key = { it.uid }) { user -> SentRequestRow(user, onCancel, onOpen) }
        requests.status != LoadStatus.Idle && requests.error == null -> item(content = emptyRowSpacerComposable2)
        else -> item(content = emptyRowTitleComposable2)
    }
    if (requests.hasMore == true) item { LaunchedEffect(requests.items.size) { onLoadMore() } }
}

@Composable
private fun SentRequestRow(user: BasicUserUi, onCancel: (BasicUserUi) -> Unit, onOpen: (BasicUserUi) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onOpen(user) }.padding(Spacing.mediumSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AvatarImage(avatarInfo = l7_2.r(user), imageLoader = LocalImageLoaders.current.imageLoader(), size = AvatarSize.MEDIUM)
        Column(Modifier.weight(1f).padding(start = Spacing.small)) {
            Text(user.fullName ?: user.userName, style = typography.body.emphasized)
            Text(user.userName)
            // Only a positive count is shown.
            user.mutualFriendsCount?.takeIf { it > 0 }?.let {
                Text(pluralStringResource(R.plurals.relationship_people_row_mutualFriends, it, it))
            }
        }
        IconButton(onClick = { onCancel(user) }, content = removeIconComposable)
    }
}
