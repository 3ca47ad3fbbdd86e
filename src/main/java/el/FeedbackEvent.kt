/*
 * Closed set of feedback events that the manager emits and the collector matches exhaustively;
 * both Dialog fields default to null, and NoneEvent carries no data.
 */
package el

import feedback.snack.SnackItem
import feedback.snack2.SnackDuration

sealed interface FeedbackEvent {

    data class Snack(
        val snack: SnackItem,
        val duration: SnackDuration
    ) : FeedbackEvent

    data class Dialog(
        val title: String? = null,
        val message: String? = null
    ) : FeedbackEvent

    data class Toast(val message: String) : FeedbackEvent

    object NoneEvent : FeedbackEvent
}
