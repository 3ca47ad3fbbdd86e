package avatar.anim

import androidx.compose.animation.core.Animatable
import app.avatar.StackLayout
import kotlinx.coroutines.coroutineScope
import evraro.app.design.AvatarSize
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the animatable states used when a [StackLayout] is shown.
 */
class StackAnimator(
  val avatarSize: AvatarSize,
  val stackIndex: Int,
) {

  val scale = Animatable(0f)
  val scaleState = scale.asState()

  val offset = Animatable(0f)
  val offsetState = offset.asState()

  val labelText = MutableStateFlow("")
  val labelFlow = labelText.asStateFlow()

  /**
   * Snaps the animated values to the given state without animating.
   */
  suspend fun setup(state: StackLayout) {
    when (state) {
      is StackLayout.Display -> {
        scale.snapTo(1f)
        // This matches the labeled animation target. Each index shifts by 0.7 of the avatar size,
        // so size 40 at index 2 gives 56, and index 0 stays at 0.
        offset.snapTo(avatarSize.size.value * 0.7f * stackIndex)
        labelText.value = state.moreText
      }
      is StackLayout.None -> {
        scale.snapTo(0f)
        labelText.value = ""
      }
    }
  }

  /** Moves the "+n" label to the given layout. */
  suspend fun animateTo(state: StackLayout) {
    coroutineScope { AnimateCoroutine2(this@StackAnimator, state)(this) }
  }
}
