/*
 * Adapts a Boolean MutableState into a callback that writes each received value.
 */
package app.imagecrop

import androidx.compose.runtime.MutableState

private class FlagSetter(
    private val flagState: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        flagState.value = value
    }

}
