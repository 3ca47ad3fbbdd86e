/*
 * The outcome of one SMS retrieval: the message text, a timeout, or an unrecognized result.
 */
package app.fennozo

sealed class SmsResult {
    data class Success(val message: String) : SmsResult()
    object Timeout : SmsResult()
    object Unknown : SmsResult()
}
