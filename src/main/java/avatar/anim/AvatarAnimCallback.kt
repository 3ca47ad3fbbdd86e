/*
 * Receives an immutable list of AvatarInfo items through accept.
 */
package avatar.anim

import avatar.AvatarInfo
import kotlinx.collections.immutable.ImmutableList

interface AvatarAnimCallback {
    fun accept(items: ImmutableList<AvatarInfo>)
}
