/*
 * Function object that returns the given Float state's current value each time.
 */
package app.timeline.reactions

import androidx.compose.runtime.State

class ScaleStateReader(private val scaleValue: State<Float>) : () -> Float {
    override fun invoke() = scaleValue.value
}
