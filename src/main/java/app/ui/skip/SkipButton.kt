package app.ui.skip

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.design.bottombar.TransparentTopBar

@Composable
internal fun SkipButton(
    onSkipClicked: (() -> Unit)? = null,
) {
    // onSkipClicked defaults to null; without it the bar shows no skip button.
    TransparentTopBar(
        onClickBack = null,
        actions = onSkipClicked?.let { onClick -> { IconButton(onClick = onClick, content = SkipButtonComposables.skipContentLambda) } },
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
                onClick = onSkipClicked,
                content = SkipButtonComposables.skipContentLambda,
            )
        }
    } else {
        null
    }
    // onClickBack is null, so no back action; the logo sits in the middle.
    TransparentTopBar(onClickBack = null, actions = button, title = SkipButtonComposables.topBarLambda)
}
