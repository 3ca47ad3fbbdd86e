package camera

/**
 * How a picture was held. In int form (as CameraImage keeps it) portrait is 1 and landscape 2.
 */
enum class Orientation {
    SCREEN_ORIENTATION_PORTRAIT,
    SCREEN_ORIENTATION_LANDSCAPE,
}
