/*
 * Compares a new avatar list with the current items, reusing matched items and creating the rest.
 * It then publishes the result, animates the layout and runs the per-item animations. A newcomer
 * at the head decides whether and how the others animate.
 */
package avatar.anim

import avatar.AvatarInfo
import app.avatar.StackItem
import app.avatar.createLabel as createStackLayout
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.coroutineScope

internal class OnNewStateDiffContinuation(
    private val impl: AvatarStackAnimatorImpl,
    private val newState: List<AvatarInfo>
) {
    suspend operator fun invoke() {
        val items = impl.items.value.toMutableList()
        var enableAnim = false
        var isInstant = false
        var isInstant8 = false
        val updated = buildList(newState.size) {
            newState.forEachIndexed { index, n ->
                val foundItemIndex = items.indexOfFirst { item ->
                    val itemInfo = item.avatarInfo
                    // An existing local file with the same id also needs a matching URL and creation time
                    val byId = n.id != null && n.id == itemInfo.id && itemInfo.isLocalFile
                    if (byId) {
                        !n.isLocalFile || (n.photoUrl == itemInfo.photoUrl && n.creationTime == itemInfo.creationTime)
                    } else {
                        n.photoUrl == itemInfo.photoUrl
                    }
                }
                // Found items are not removed from the search list, so two new entries can reuse
                // the same existing item.
                add(
                    if (foundItemIndex != -1) {
                        val old = items[foundItemIndex]
                        // The copy keeps the old avatarInfo and animation state, so a change in
                        // fields not used for matching leaves the list equal and the method
                        // returns early.
                        old.copy()
                    } else {
                        // Only a new item at index 0 sets the flags: owner 1 makes isInstant true,
                        // and an id ending in _instant adds the extra initial delay.
                        if (index == 0) { // new appeared
                            enableAnim = true
                            isInstant = n.owner == 1
                            isInstant8 = n.id?.endsWith("_instant") == true
                        }
                        StackItem(AvatarAnimState(impl.size, impl.itemCount, index, true), n)
                    }
                )
            }
        }

        if (items == updated) {
            return
        }

        impl.items.value = updated.toImmutableList()
        val layout = createStackLayout(
            items.size, impl.itemCount, impl.layerCount
        )
        impl.animator.animateTo(layout)

        // Because of coroutineScope, invoke waits until every item animation has finished.
        coroutineScope {
            AnimateItemsContinuation(impl, updated, isInstant8, enableAnim, isInstant)(this)
        }
    }
}
