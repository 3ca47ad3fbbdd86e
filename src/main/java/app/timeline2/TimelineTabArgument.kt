package app.timeline2

/** Values of the timeline route's "tab" argument, matched by name without regard to case. */
enum class TimelineTabArgument {
    FRIENDS,
    RELATED,
    FOF,
}
