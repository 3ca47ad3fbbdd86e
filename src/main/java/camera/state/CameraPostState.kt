package camera.state

/**
 * The camera can be either unlimited, unavailable or an additional post. Displays the remaining
 * post.
 */
sealed interface CameraPostState {
  /**
   * These two are singletons; AdditionalPost instances compare equal by remainingPosts.
   */
  object Unlimited : CameraPostState
  object Unavailable : CameraPostState
  data class AdditionalPost(val remainingPosts: Int) : CameraPostState
}
