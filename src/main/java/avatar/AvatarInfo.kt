package avatar

import java.io.Serializable

/**
 * Represents information required to render an avatar in a stack.
 *
 * @property userName The user's display name
 * @property photoUrl URL or file path to the avatar image
 * @property id User ID
 * @property creationTime Creation time
 * @property owner Owner kind, 3 by default
 */
data class AvatarInfo(
    val userName: String,
    val photoUrl: String?,
    val id: String? = null,
    val creationTime: Long? = null,
    val owner: Int = 3,
) : Serializable {

    /**
     * Checks if this is a local file avatar (starts with "file://")
     */
    val isLocalFile: Boolean = photoUrl?.startsWith("file://") ?: false

    /** The avatar of a phone contact: its name and photo. */
    constructor(username: String, photoUri: String) : this(userName = username, photoUrl = photoUri)
}
