/*
 * Pairs a read-only avatar list and a styled label with a separately stored total count.
 */
package friends

import avatar.AvatarInfo
import androidx.compose.ui.text.AnnotatedString
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList

data class FriendWith(
    val avatars: ReadOnlyList<AvatarInfo>,
    val label: AnnotatedString,
    val totalCount: Int,
)
