/*
 * Declares the picker's animation contract: one shared PickerAnimator, per-icon animations, and
 * suspending hide and display transitions.
 */
package zensadex.animation

import app.collections.ReadOnlyList
import zensadex.animation.icon.ZensadexIconAnimations
import zensadex.animation.picker.PickerAnimator

interface ZensadexPickerAnimations {
    suspend fun hide(state: ZensadexPickerState)

    fun getAnimator(): PickerAnimator

    fun getItems(): ReadOnlyList<ZensadexIconAnimations>
    suspend fun display(visible: Boolean)
}
