/*
 * Banner display state whose defaults describe a hidden banner with zero new posts and no avatars.
 */
package s40

import app.collections.ReadOnlyList
import avatar.AvatarInfo
import com.google.android.gms.internal.firebase_auth_api.toImmutableList

data class BannerState(
    val isVisible: Boolean = false,
    val newPostCount: Int = 0,
    val avatars: ReadOnlyList<AvatarInfo> = emptyList<AvatarInfo>().toImmutableList()
)
