/*
 * Shows the memories area of a profile according to its MemoriesState. Ask shows an activation
 * prompt, Loaded shows a calendar of weeks, and Empty and Loading show nothing. The click
 * callbacks and the image loader are handed unchanged to whichever child screen is drawn, and the
 * caller's modifier goes to that child as well.
 */
package app.memories.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.memories.calendar.MemoriesActivationScreen
import app.memories.calendar.MemoriesCalendar
import evraro.app.design.AnimatedVisibilityForBoolean as AnimatedVisibilityFade
import app.image.ImageLoader
import memories.MemoriesState

@Composable
fun MemoriesSection(
    modifier: Modifier = Modifier,
    memoriesOfProfile: MemoriesState,
    onClickOnViewAllMemories: () -> Unit,
    onClickMemory: (String) -> Unit,
    onActivateMemoriesClicked: () -> Unit,
    onDisableMemoriesClicked: () -> Unit,
    imageLoader: ImageLoader,
) {

    // The section fades in once there is a calendar or an ask to show.
    AnimatedVisibilityFade(
        memoriesOfProfile is MemoriesState.Loaded || memoriesOfProfile is MemoriesState.Ask,
    ) {
        // Empty and Loading draw nothing, which matches the false visibility flag for those two
        // states.
        when (memoriesOfProfile) {
            is MemoriesState.Empty -> Unit

            is MemoriesState.Ask -> MemoriesActivationScreen(
                modifier,
                memoriesOfProfile.status,
                onActivateMemoriesClicked,
                onDisableMemoriesClicked
            )

            is MemoriesState.Loaded -> {
                // The calendar gets both the weeks and weekIndex from the same Loaded state, so
                // the two always come from one snapshot.
                MemoriesCalendar(
                    modifier,
                    memoriesOfProfile.weeks,
                    memoriesOfProfile.weekIndex,
                    onClickOnViewAllMemories,
                    onClickMemory,
                    imageLoader,
                )
            }

            is MemoriesState.Loading -> Unit
        }
    }
}
