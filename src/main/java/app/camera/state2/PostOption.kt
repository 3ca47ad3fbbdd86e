package app.camera.state2

/**
 * Values stored in the nullable selected fields of the post option states.
 */
enum class PostOption {
    PostVisibility, Location, Music, OnTime;

    // Names the send screen's badges give the audience and timing options.
    companion object {
        val Audience get() = PostVisibility
        val Timing get() = OnTime
    }
}
