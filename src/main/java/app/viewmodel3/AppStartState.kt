package app.viewmodel3

import android.net.Uri

/** How the app was opened, as AppViewModel.onAppStart reads it. */
sealed interface AppStartState {
    object Empty : AppStartState

    /** Opened from an intent whose data carries a capture's expiration. */
    data class AppIntent(val data: Uri) : AppStartState
}

/** The "expiration" query value of a camera link, in epoch milliseconds (0 when absent). */
internal fun Uri.expiration(): Long = getQueryParameter("expiration")?.toLongOrNull() ?: 0L
