/*
 * Shows a countdown toward the settings' expiration time, with warning styling and haptics off,
 * and reports the finish as a bolt click.
 */
package app.feed.topbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.countdown.CountDown

@Composable
internal fun AnimatedVisibilityScope.CountdownBadge(settings: TopBarViewState, onBoltClick: () -> Unit) {
    // A null countDownState sends 0L as endTime.
    CountDown(
        isWarning = false,
        endTime = settings.countDownState?.expirationDateMs ?: 0L,
        isHapticEnabled = false,
        onCountDownFinished = onBoltClick,
    )
}
