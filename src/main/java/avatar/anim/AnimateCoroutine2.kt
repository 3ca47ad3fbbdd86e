/*
 * Drives a StackAnimator's offset, scale and label toward a StackLayout by launching child
 * coroutines in the given scope and joining them; Display staggers them at 0, 300 and 600 ms, and
 * None shrinks the scale and clears the label first.
 */
package avatar.anim

import androidx.compose.animation.core.tween
import app.flip.FlipEasings
import app.avatar.StackLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Animates the [StackAnimator] when a [StackLayout] is being transformed.
 */
internal class AnimateCoroutine2(
  private val owner: StackAnimator,
  private val state: StackLayout,
) {

  suspend operator fun invoke(scope: CoroutineScope): Any =
    when (state) {
      is StackLayout.Display -> joinAll(
        scope.launch {
          // Each stack index shifts by 0.7 of the avatar size, so index 2 with size 40 gives 56.
          owner.offset.animateTo(owner.avatarSize.size.value * 0.7f * owner.stackIndex)
        },
        scope.launch {
          delay(300L)
          owner.scale.animateTo(1f, tween(300, easing = FlipEasings.emphasized))
        },
        scope.launch {
          delay(600L)
          owner.labelText.value = state.moreText
        },
      )
      is StackLayout.None -> {
        joinAll(
          scope.launch {
            owner.scale.animateTo(0f, tween(300, easing = FlipEasings.emphasized))
          },
          scope.launch {
            owner.labelText.value = ""
          },
        )
        // Runs only after both jobs join, so the offset returns only once the scale has reached 0.
        owner.offset.animateTo(0f)
      }
    }
}
