/*
 * Creates a mutable Boolean state starting false, for rememberSaveable initializers.
 */
package app.mentions.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object BooleanStateInit {
    fun create(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
