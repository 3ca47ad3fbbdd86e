/*
 * Contract for asking for user feedback from suspending code: errors become a message or a logout,
 * and toasts and snacks are queued, with defaults giving a short error snack.
 */
package el

import feedback.snack.SnackItem
import feedback.snack2.SnackDuration
import feedback.snack2.SnackType
import app.error.ClientError

interface FeedbackManager {
    suspend fun displayError(error: ClientError)

    suspend fun showToast(message: String)

    suspend fun showSnackWithAction(
        text: String,
        type: SnackType = SnackType.ERROR,
        actionLabel: String? = null,
        onAction: (() -> Unit)? = null,
        duration: SnackDuration = SnackDuration.SHORT
    )

    suspend fun showSnack(snack: SnackItem, duration: SnackDuration = SnackDuration.SHORT)
}
