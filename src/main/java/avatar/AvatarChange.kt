package avatar

import android.net.Uri

/**
 * A change of the profile picture: delete it, or upload the picture at uri.
 */
sealed interface AvatarChange {
    object Delete : AvatarChange

    data class Upload(val uri: Uri) : AvatarChange
}
