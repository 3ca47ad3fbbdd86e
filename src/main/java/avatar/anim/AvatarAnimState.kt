/*
 * Holds one avatar's offset, alpha and scale Animatables, each also exposed as Compose State, plus
 * pop flags; animate and animatePop drive them.
 */
package avatar.anim

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import avatar.state.AvatarPopState
import evraro.app.design.AvatarSize

class AvatarAnimState(
    val avatarSize: AvatarSize,
    val count: Int,
    avatarIndex: Int,
    hidden: Boolean
) {

    /**
     * This must stay above offsetAnim, because offsetAnim's initializer calls offsetFor, which
     * would otherwise read 0 here.
     */
    val maxSpread = avatarSize.size.value * 0.7f * count

    /**
     * For size 40 and count 3, index 1 gives 28, and index 5 is capped at 84.
     */
    fun offsetFor(index: Int) = minOf(avatarSize.size.value * 0.7f * index, maxSpread)

    val offsetAnim = Animatable(offsetFor(avatarIndex))
    val offsetValue = offsetAnim.asState()

    val alphaAnim = Animatable(if (hidden) 0f else 1f)
    val alphaValue = alphaAnim.asState()

    val scaleAnim = Animatable(if (avatarIndex >= count) 0f else 1f)
    val scaleValue = scaleAnim.asState()

    val uiState = mutableStateOf(AvatarPopState(false, false))
}
