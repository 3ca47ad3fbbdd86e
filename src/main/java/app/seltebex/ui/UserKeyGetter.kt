/*
 * Keys each hidden-user row by its cellId, which must be unique within the list.
 */
package app.seltebex.ui

import seltebex.HiddenUserItemViewState

object UserKeyGetter : (HiddenUserItemViewState) -> Any {
    override fun invoke(hiddenUserItemViewState: HiddenUserItemViewState): Any {
        return hiddenUserItemViewState.cellId
    }
}
