/*
 * Lists one-off navigation events; its only event opens the activation-term dialog, carrying an
 * Int next action.
 */
package fof.ui.state

sealed interface FofNavigationEvent {
  data class FofActivateTermDialog(val nextAction: Int) : FofNavigationEvent
}
