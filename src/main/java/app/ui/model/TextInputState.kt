/*
 * Models a text field as set, waiting to be sent, or not set, and each state says whether it can
 * be edited.
 */
package app.ui.model

sealed interface TextInputState {

  val isEditable: Boolean

  data class Set(val text: String, override val isEditable: Boolean) : TextInputState
  data class ToBeSent(val text: String, override val isEditable: Boolean) : TextInputState

  data class NotSet(override val isEditable: Boolean) : TextInputState

}
