package app.profile.username

import androidx.compose.runtime.Composable

object EmptyUserNameScreenPreview {
    @Composable
    operator fun invoke() {
        // Renders an empty name with the Hidden style; both callbacks ignore all input.
        UsernameScreen(
            stateBundle =
                UsernameViewModel.UsernameViewState(
                    userName = "",
                    style = UsernameViewModel.UsernameViewState.Style.Hidden,
                ),
            onValueChange = NoOpStringConsumer,
            blurDismiss = NoOpUnitAction,
        )
    }
}
