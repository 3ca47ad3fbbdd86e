/*
 * Composable that renders UsernameScreen with an empty user name and the CanCancel style. That
 * style carries the literal "title" and "subtitle" strings, and no-op callbacks keep the screen
 * static.
 */
package app.profile.username

import androidx.compose.runtime.Composable

object TitledUserNameScreenPreview {
    @Composable
    operator fun invoke() {
        UsernameScreen(
            viewState =
                EditUserNameViewModel.ViewState(
                    userName = "",
                    style = EditUserNameViewModel.ViewState.Style.CanCancel("title", "subtitle"),
                ),
            onUserNameValueChanged = NoOpStringConsumerPreview,
            onSaveClicked = NoOpUnitActionPreview,
        )
    }
}
