/*
 * Clears the held contact choice by setting the shared state back to null.
 */
package app.weltelor

import androidx.compose.runtime.MutableState
import app.entities.Contact

class ResetContactStateAction(
    private val state: MutableState<Contact?>
) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
