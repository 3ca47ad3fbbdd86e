package app.camera.state2

/**
 * Values stored in the nullable selected fields of the post option states.
 */
enum class PostOption {
    PostVisibility, Location, Music, OnTime
}
