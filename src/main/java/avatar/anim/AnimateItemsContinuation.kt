/*
 * Runs the item animations for a changed avatar stack. After a fixed wait it launches, in the
 * caller's scope, one job that moves the stack animator to a layout sized for the items, plus one
 * job per item. It then suspends until every job has finished.
 */
package avatar.anim

import app.avatar.StackItem
import app.avatar.createLabel as createStackLayout
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal class AnimateItemsContinuation(
    private val impl: AvatarStackAnimatorImpl,
    private val items: List<StackItem>,
    private val delayFirst: Boolean,
    private val animateOthers: Boolean,
    private val instantFirst: Boolean
) {
    /**
     * Waits 300 ms, or 600 ms when delayFirst is set, before launching anything.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        if (delayFirst) {
            delay(300)
        }
        delay(300)
        buildList {
            val startAnimJob = scope.launch { startAnimation() }
            add(startAnimJob)
            items.forEachIndexed { index, item ->
                val firstItemAnimJob = if (index == 0 && animateOthers) {
                    scope.launch { firstItemAnimation(item, index) }
                } else {
                    scope.launch { otherItemAnimation(item, index, animateOthers) }
                }
                add(firstItemAnimJob)
            }
        }.joinAll()
    }

    private suspend fun startAnimation() {
        val startAnimateLayout = createStackLayout(items.size, impl.itemCount, impl.layerCount)
        impl.animator.animateTo(startAnimateLayout)
    }

    private suspend fun firstItemAnimation(item: StackItem, index: Int) {
        val itemState = item.anim
        coroutineScope { animatePop(itemState, index) }
    }

    private suspend fun otherItemAnimation(item: StackItem, index: Int, shouldWait: Boolean) {
        val itemState = item.anim
        coroutineScope { animate(shouldWait, itemState, index) }
    }
}
