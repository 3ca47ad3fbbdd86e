package app.onboarding.fullname

import androidx.compose.foundation.text.KeyboardActionScope
import onboarding.fullname.FullNameViewState

// Keyboard "done" action: continues only while the screen allows it.
internal class ContinueClickAction(
    private val viewState: FullNameViewState,
    private val onContinue: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The keyboard Done key fires whatever the button's enabled state is, so the same flag is
        // checked here.
        if (viewState.isContinueEnabled) {
            onContinue()
        }
    }
}
