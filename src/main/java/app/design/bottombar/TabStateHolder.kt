/*
 * Contract pairing a Compose MutableState of any value type, exposed as state, with a dispose()
 * method each implementer must provide.
 */
package app.design.bottombar

import androidx.compose.runtime.MutableState

interface TabStateHolder {
    val state: MutableState<*>
    fun dispose()
}
