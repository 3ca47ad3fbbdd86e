/*
 * A fetch outcome is a Generic client error or a Failure; Timeout is non-terminal, TerminalTimeout
 * terminal.
 */
package result

import app.error.ClientError

sealed interface FetchResult {
    data class Generic(val genericError: ClientError) : FetchResult

    sealed interface Failure : FetchResult {
        object Timeout : Failure
        sealed interface Terminal : Failure {
            object TerminalTimeout : Terminal
        }
    }
}
