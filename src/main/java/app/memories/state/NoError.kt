/*
 * Error state meaning nothing failed, the counterpart to GenericError in ErrorState.
 */
package app.memories.state

object NoError : ErrorState
