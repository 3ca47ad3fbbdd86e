package app.gesturemode

/** Which gestures a post's image answers. */
enum class GestureMode {
    /** A tap only: no zoom, no double tap. */
    OnlyTap,
}
