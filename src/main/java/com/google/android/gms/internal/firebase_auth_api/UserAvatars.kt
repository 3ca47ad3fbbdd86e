package com.google.android.gms.internal.firebase_auth_api

import app.entities.BasicUser
import avatar.AvatarInfo

/** Avatar of a user as lists show it: user name, photo and user id. */
object UserAvatars {

    @JvmStatic
    fun avatarOf(user: BasicUser): AvatarInfo = AvatarInfo(user.userName, user.photoUrl, user.uid)
}
