package app.ui.skip

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.design.bottombar.TopAppBarLayout
import app.design.bottombar.TransparentTopBar
import terms.remote.model.rememberClickHandler

@Composable
internal fun SkipButton(
    onSkipClicked: (() -> Unit)? = null,
) {
    // onSkipClicked defaults to null and is forwarded unchanged.
    TopAppBarLayout(
        onSkipClicked = onSkipClicked,
    )
}

@Composable
internal fun ToggleableSkipButton(
    isVisible: Boolean,
    onSkipClicked: () -> Unit,
) {
    // The button exists only when isVisible is false; otherwise the bar has no nav icon.
    val button: @Composable (() -> Unit)? = if (!isVisible) {
        {
            IconButton(
                onClick = rememberClickHandler(onSkipClicked),
                content = SkipButtonComposables.skipContentLambda,
            )
        }
    } else {
        null
    }
    // onBackClick is null, so no back action; the logo fills the end slot.
    TransparentTopBar(onBackClick = null, navIcon = button, endIcon = SkipButtonComposables.topBarLambda)
}
