/*
 * Two 200 ms tweens with emphasized easing; slowSpec also waits 50 ms before starting.
 */
package avatar.anim

import androidx.compose.animation.core.tween
import app.flip.FlipEasings

object AvatarAnimSpecs {
    val fastSpec = tween<Float>(200, easing = FlipEasings.emphasized)
    val slowSpec = tween<Float>(200, delayMillis = 50, easing = FlipEasings.emphasized)
}
