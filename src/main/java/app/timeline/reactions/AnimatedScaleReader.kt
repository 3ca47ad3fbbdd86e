/*
 * Function object returning the given Float state's current value on every call.
 */
package app.timeline.reactions

import androidx.compose.runtime.State

class AnimatedScaleReader(
        private val animatedScale: State<Float>
) : () -> Float {

    override fun invoke() = animatedScale.value
}
