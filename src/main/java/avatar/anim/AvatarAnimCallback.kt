package avatar.anim

import app.collections.ReadOnlyList

interface AvatarAnimCallback {
    fun accept(items: ReadOnlyList<CardFace>)
}
