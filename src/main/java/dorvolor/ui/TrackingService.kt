package dorvolor.ui

import android.content.Context
import android.content.Intent
import user.session.UserSession

/**
 * Runs the onboarding again from its start when a page finds the answers it needs missing
 * (RetryPage): the stored answers are dropped and the app's start screen is opened in a new task.
 */
class TrackingService(
    private val context: Context,
    private val session: UserSession,
) {
    fun retry() {
        session.clearSession()
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            ?.let(context::startActivity)
    }
}
