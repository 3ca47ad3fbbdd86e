/*
 * Renders the mutual friends header of a profile as a single lazy-list item, choosing a row of
 * three avatars or a text-only header from the header's variant; both use the same fixed width and
 * height and the same click callback.
 */
package app.avatars

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.profile.ProfileUiState
import evraro.app.design.AvatarSize

class ProfileItemContent(
    private val item: ProfileUiState.MutualFriendsHeader, private val theme: AvatarSize,
    private val onClick: () -> Unit) {

    /**
     * Any other header variant renders nothing.
     */
    @Composable
    operator fun invoke(items: LazyItemScope) = when (item) {
        is ProfileUiState.MutualFriendsHeader.WithAvatars -> {
            // Keyed on onClick so the wrapper stays the same instance across recompositions and is
            // rebuilt only when the callback changes.
            val onAvatarsClick = remember(onClick) { RunClickAction(onClick) }
            AvatarRow(
                modifier = Modifier.width(ItemWidth).height(ItemHeight),
                avatar1 = item.avatar1,
                avatar2 = item.avatar2,
                avatar3 = item.avatar3,
                title = item.title,
                subtitle = item.subtitle,
                avatarSize = theme,
                onClick = onAvatarsClick,
            )
        }
        is ProfileUiState.MutualFriendsHeader.WithoutAvatars -> {
            val onHeaderClick = remember(onClick) { RunRetryAction(onClick) }
            TextHeader(
                modifier = Modifier.width(ItemWidth).height(ItemHeight),
                title = item.title,
                subtitle = item.subtitle,
                onClick = onHeaderClick,
            )
        }

        else -> Unit
    }
}
