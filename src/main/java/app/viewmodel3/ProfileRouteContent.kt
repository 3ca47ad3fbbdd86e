/*
 * Picks the signed-in user's own profile screen or another user's profile screen from navigation
 * arguments. An "encoded" argument, URL-decoded and parsed as JSON, takes precedence and is
 * matched by user id; otherwise "username" is matched by name.
 */
package app.viewmodel3

import android.os.Bundle
import androidx.compose.runtime.Composable
import evraro.app.entities.User
import app.entities2.ProfilePlaceholder
import myprofile.MyProfileScreen
import app.userprofile.ui.ProfileScreen
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Composable
internal fun ProfileRouteContent(
    args: Bundle,
    json: Json,
    myUser: User
) {
    val username = args.getString("username")
    val encoded = args.getString("encoded")

    val placeholder: ProfilePlaceholder? = if (encoded != null) {
        val decodedProfilePlaceholder = URLDecoder.decode(encoded, StandardCharsets.UTF_8.toString())
        // Malformed JSON throws here instead of falling back to the username.
        json.decodeFromString<ProfilePlaceholder>(decodedProfilePlaceholder)
    } else null

    // With neither argument present, isMe is false and the other-user screen shows.
    val isMe = when {
        placeholder != null -> myUser.uid == placeholder.userId
        username != null -> myUser.userName == username
        else -> false
    }

    if (isMe) {
        MyProfileScreen()
    } else {
        ProfileScreen()
    }
}
