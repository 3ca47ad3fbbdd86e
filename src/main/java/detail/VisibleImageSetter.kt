/*
 * Stores the reported image value into the shared state holder and ignores the page index. The
 * detail click lambdas read this same state to choose the watermark flag.
 */
package detail

import androidx.compose.runtime.MutableState
import app.interaction.ButtonPriority

public class VisibleImageSetter constructor(private val visibleImageState: MutableState<ButtonPriority>) : (ButtonPriority, Int) -> Unit {
    public override operator fun invoke(visibleImage: ButtonPriority, index: Int) {
        this.visibleImageState.value = visibleImage
        return
    }
}
