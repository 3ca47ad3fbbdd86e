/*
 * Turns a share-type click in the detail menu into a ShareMemories request and passes it to the
 * supplied callback. The request is tagged with the menu's screen name and source string. The
 * watermark flag is read from the shared visible-image state at click time, so it follows whatever
 * value was last written there.
 */
package detail

import analytics4.ScreenName
import androidx.compose.runtime.MutableState
import app.design.share.ShareType
import app.interaction.ButtonPriority
import memories.ShareMemories

public class MemoriesDetailMenuClickLambda constructor(
    private val visibleImageState: MutableState<ButtonPriority>,
    private val onItemSelected: (ShareMemories) -> Unit,
) : (ShareType) -> Unit {
    public override operator fun invoke(shareType: ShareType) {
        val screenName: ScreenName = ScreenName.MemoriesDetailMenu
        val imageStatus: ButtonPriority = this.visibleImageState.value
        // Maps by ordinal: the first ButtonPriority constant shows the watermark and the second
        // hides it. Any other constant throws NoWhenBranchMatchedException.
        val showWatermark: Boolean = when (imageStatus.ordinal) {
            0 -> true
            1 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        this.onItemSelected.invoke(ShareMemories(shareType, "MemoriesDetailMenu", screenName, showWatermark))
        return
    }
}
