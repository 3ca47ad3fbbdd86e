/*
 * No-argument callback that starts the animator's toggle in the given coroutine scope.
 */
package app.timeline.reactions

import app.design.image.ImageScaleAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchReactionCoroutine(
    private val scope: CoroutineScope,
    private val reactionsController: ImageScaleAnimation
) : () -> Unit {

    override fun invoke() {
        // launch returns at once, so the caller never waits for toggle to finish.
        scope.launch {
            reactionsController.toggle()
        }
    }
}
