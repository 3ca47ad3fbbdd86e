package app.profile.username

import androidx.compose.runtime.Composable

object TitledUserNameScreenPreview {
    @Composable
    operator fun invoke() {
        // Same empty name, but with the CanCancel style carrying fixed title and subtitle text.
        UsernameScreen(
            stateBundle =
                UsernameViewModel.UsernameViewState(
                    userName = "",
                    style = UsernameViewModel.UsernameViewState.Style.CanCancel("title", "subtitle"),
                ),
            onValueChange = NoOpStringConsumerPreview,
            blurDismiss = NoOpUnitActionPreview,
        )
    }
}
