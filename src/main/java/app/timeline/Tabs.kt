package app.timeline

import app.social.FriendUtils

/**
 * The timeline's tabs in their order, each named in links by its feed name.
 */
enum class Tabs {
    Friends,
    Explore,
    You;

    val friendsFeedName: String get() = FriendUtils.friendsFeedName(ordinal + 1)
}
