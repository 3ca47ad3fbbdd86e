/*
 * Passes onboarding navigation requests to collectors of events through a shared flow without
 * replay, so anything emitted while nobody collects is lost.
 */
package app.onboarding4

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class OnboardingEventBus {
    private val eventChannel = MutableSharedFlow<OnboardingNavigation>()
    val events = eventChannel.asSharedFlow()

    suspend fun send(event: OnboardingNavigation) {
        eventChannel.emit(event)
    }

    suspend fun sendDismiss() {
        eventChannel.emit(OnboardingNavigation.DismissPage)
    }
}
