/*
 * Three states of the contact screen: loading, success and error.
 */
package app.help.ui

sealed interface ContactState {
    object LoadingState : ContactState
    object SuccessState : ContactState
    object ErrorState : ContactState
}
