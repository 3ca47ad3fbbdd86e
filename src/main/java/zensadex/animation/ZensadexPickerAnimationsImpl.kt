/*
 * Drives the picker's show and hide transitions by running the picker-level scale and every icon's
 * own animation at the same time. The constructor builds one InlineZensadexIconAnimationsImpl for
 * each index from 0 until count, so count fixes the icon list for the object's lifetime; a count
 * of zero or less leaves it empty and only the scale moves. hide and display each open a
 * coroutineScope, start the scale change and one task per icon with async, and return only after
 * all of them finish. A failure in any task cancels the others and is rethrown to the caller.
 */
package zensadex.animation

import androidx.compose.animation.core.tween
import app.collections.ReadOnlyList
import app.collections.toReadOnlyList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import zensadex.animation.ZensadexPickerState.HiddenState
import zensadex.animation.ZensadexPickerState.InitialState
import zensadex.animation.ZensadexPickerState.SelectedOneZensadex
import zensadex.animation.icon.InlineZensadexIconAnimationsImpl
import zensadex.animation.icon.ZensadexIconAnimations
import zensadex.animation.picker.PickerAnimator

class ZensadexPickerAnimationsImpl(private val count: Int) : ZensadexPickerAnimations {
    private val animator = PickerAnimator()
    private val items: ReadOnlyList<ZensadexIconAnimations>

    init {
        val list: MutableList<ZensadexIconAnimations> = mutableListOf()
        for (index in 0 until count) {
            list += InlineZensadexIconAnimationsImpl(index, count)
        }
        items = list.toReadOnlyList()
    }

    override fun getItems(): ReadOnlyList<ZensadexIconAnimations> {
        return items
    }

    override fun getAnimator(): PickerAnimator {
        return animator
    }

    override suspend fun hide(state: ZensadexPickerState) {
        coroutineScope {
            val tasks: MutableList<Deferred<Unit>> = mutableListOf()

            tasks += async {
                // InitialState and SelectedOneZensadex shrink the scale to 0 over 200 ms, while
                // HiddenState snaps it to 0 at once with no animation.
                when (state) {
                    InitialState,
                    is SelectedOneZensadex -> animator.scale.animateTo(
                        0f,
                        tween(durationMillis = 200,
                              easing = ShrinkSpecs.spec)
                    )
                    HiddenState -> animator.scale.snapTo(0f)
                }
            }

            items.forEach {
                tasks += async { it.hide(state) }
            }

            tasks.awaitAll()
        }
    }

    override suspend fun display(visible: Boolean) {
        coroutineScope {
            val tasks: MutableList<Deferred<Unit>> = mutableListOf()

            tasks += async {
                // When visible is true the scale grows to 1 over 300 ms with BounceSpecs; when
                // false it snaps straight to 1.
                if (visible) {
                    animator.scale.animateTo(
                        1f,
                        tween(durationMillis = 300,
                              easing = BounceSpecs.spec)
                    )
                } else {
                    animator.scale.snapTo(1f)
                }
            }

            items.forEach {
                tasks += async { it.display(visible) }
            }

            tasks.awaitAll()
        }
    }
}
