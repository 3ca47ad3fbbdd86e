/*
 * Either the Idle object or CodeSent, which carries a requestId string.
 */
package verification

sealed class CodeRequestState {

  object Idle : CodeRequestState()

  data class CodeSent(val requestId: String) : CodeRequestState()
}
