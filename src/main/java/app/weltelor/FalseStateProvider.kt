/*
 * Supplies a fresh MutableState holding false on each call, used as a rememberSaveable
 * initializer.
 */
package app.weltelor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateProvider : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
