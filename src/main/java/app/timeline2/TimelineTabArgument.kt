package app.timeline2

/** Values of the timeline route's "tab" argument (FriendUtils.friendsFeedName), matched by name without regard to case. */
enum class TimelineTabArgument {
    FRIENDS,
    PMPMPM,
    FOF,
}
