/*
 * ShareMemories callback that ignores every request, suitable for previews.
 */
package detail

import memories.ShareMemories

public object MenuItemSink : (ShareMemories) -> Unit {
    public override operator fun invoke(shareMemories: ShareMemories) {
        return
    }
}
