package app.feed.topbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.countdown.CountDown

@Composable
internal fun AnimatedVisibilityScope.CountdownBadge(settings: SettingsViewModel, onBoltClick: () -> Unit) {
    // With a null countDownState the expiration is 0L, which is always in the past.
    CountDown(
        isShowing = false,
        expirationDateMs = settings.countDownState?.expirationDateMs ?: 0L,
        playExpirationSound = false,
        onCountdownClick = onBoltClick,
    )
}
