/*
 * Pairs an avatar's animation state with its info; toString prints it as AvatarStackItem.
 */
package app.avatar

import avatar.AvatarInfo
import avatar.anim.AvatarAnimState

data class StackItem(
    val anim: AvatarAnimState,
    val avatarInfo: AvatarInfo
) {
    override fun toString(): String = "AvatarStackItem(anim=$anim, avatarInfo=$avatarInfo)"
}
