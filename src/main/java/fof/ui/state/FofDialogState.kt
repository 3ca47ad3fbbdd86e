/*
 * Models which dialog, if any, is in play; NoDialog sits outside DialogState, whose two
 * unavailability cases carry whether the term must be activated.
 */
package fof.ui.state

sealed interface FofDialogState {
  object NoDialog : FofDialogState
  sealed interface DialogState : FofDialogState {
    object Hidden : DialogState
    object Shown : DialogState
    data class MissingTodayEvraro(val requireActivateFofTerm: Boolean) : DialogState
    data class TodayEvraroNotFofVisible(val requireActivateFofTerm: Boolean) : DialogState
  }
}
