/*
 * Packs the arguments for SheetContent into a function object of type (Composer, Int) -> Unit, so
 * the same call can be run again later with a composer supplied.
 */
package app.camera.picture

import app.camera.state2.CameraPreviewViewState
import app.friends.FriendsPostAvailability
import androidx.compose.runtime.Composer

// Recomposes SheetContent with the captured arguments.
internal class PictureActionsRenderer(
    private val state: CameraPreviewViewState,
    private val picture: FriendsPostAvailability,
    private val isEnabled: Boolean,
    private val onSendClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val onRetakeClick: () -> Unit,
    private val onSaveClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, index: Int) {
        // flags always gets its lowest bit set before it goes through yd0.a_2.p0, and the index
        // argument takes no part in the call.
        SheetContent(
            state,
            picture,
            isEnabled,
            onSendClick,
            onDismissClick,
            onRetakeClick,
            onSaveClick,
            onShareClick,
            composer,
            yd0.a_2.p0(flags or 1)
        )
    }
}
