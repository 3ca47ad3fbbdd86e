/*
 * Supplies a new false-valued Compose state on each call, used as a rememberSaveable initializer.
 */
package app.pelnolia

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateProvider : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
