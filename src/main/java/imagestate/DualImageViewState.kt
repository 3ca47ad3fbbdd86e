package imagestate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.interaction.ButtonPriority

/**
 * The state of a two-picture view: whether its main picture has loaded, and which picture is the
 * main one.
 */
class DualImageViewState {
    class LoadState(val isLoaded: MutableState<Boolean> = mutableStateOf(false))

    val loadState = LoadState()
    val visibleImage: MutableState<ButtonPriority> = mutableStateOf(ButtonPriority.Primary)
}
