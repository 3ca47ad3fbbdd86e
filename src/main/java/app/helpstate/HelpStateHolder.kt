/*
 * Contract for storing and reading back the current StoredState.
 */
package app.helpstate

import app.state.StoredState

interface HelpStateHolder {
    fun setState(state: StoredState)
    fun getState(): StoredState
}
