package app.screenshot.model

import androidx.annotation.StringRes
import app.ui.model.BasicUserUi

/**
 * What the screenshotters screen of my post shows.
 */
sealed interface ScreenshoterUiState {
    object Loading : ScreenshoterUiState

    /** The people who took a screenshot of the post. */
    data class Loaded(val list: List<BasicUserUi>) : ScreenshoterUiState

    /** A message with one button in place of the list. */
    data class ActionCard(@StringRes val title: Int, @StringRes val label: Int, val onClick: () -> Unit) : ScreenshoterUiState

    /** My posts hold no such post. */
    object Error : ScreenshoterUiState
}
