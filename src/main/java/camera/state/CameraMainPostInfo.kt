package camera.state

/** Class used for determining if a post is main or not */
data class CameraMainPostInfo(val isMain: Boolean, val isLate: Boolean)
