package friends

import avatar.AvatarInfo
import app.collections.ReadOnlyList
import app.text.LabelText

/**
 * totalCount is stored separately, so it is not derived from the avatars list size.
 */
data class FriendWith(
    val avatars: ReadOnlyList<AvatarInfo>,
    val label: LabelText,
    val totalCount: Int,
)
