/*
 * Composable that renders UsernameScreen with an empty user name and the Hidden style, wiring both
 * callbacks to no-op objects so input and saving do nothing.
 */
package app.profile.username

import androidx.compose.runtime.Composable

object EmptyUserNameScreenPreview {
    @Composable
    operator fun invoke() {
        UsernameScreen(
            viewState =
                EditUserNameViewModel.ViewState(
                    userName = "",
                    style = EditUserNameViewModel.ViewState.Style.Hidden,
                ),
            onUserNameValueChanged = NoOpStringConsumer,
            onSaveClicked = NoOpUnitAction,
        )
    }
}
