/*
 * Gives every hidden-user list row the same null content type.
 */
package app.seltebex.ui

import seltebex.HiddenUserItemViewState

object NoContentType : (HiddenUserItemViewState) -> Any? {
    override fun invoke(hiddenUserItemViewState: HiddenUserItemViewState): Any? {
        return null
    }
}
