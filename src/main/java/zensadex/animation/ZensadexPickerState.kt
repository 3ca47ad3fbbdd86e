/*
 * Models the picker's phase: initial, one icon selected by index, or hidden. hide animates the
 * shrink for the first two and snaps for hidden.
 */
package zensadex.animation

import animation.AnimationTypeNames
import enums.EnumHashing

sealed interface ZensadexPickerState {

    object InitialState : ZensadexPickerState

    class SelectedOneZensadex(
        val index: Int
    ) : ZensadexPickerState {
        val animationType: Int = 1

        /**
         * Compares index and animationType, and hashCode mixes the same two fields. Because
         * animationType is fixed at 1, only index tells instances apart.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SelectedOneZensadex) {
                return false
            }
            if (index != other.index) {
                return false
            }
            return animationType == other.animationType
        }

        override fun hashCode(): Int {
            return index.hashCode() * 31 + EnumHashing.hash(animationType)
        }

        override fun toString(): String {
            return "SelectedOneZensadex(index=" + index + ", animationType=" + AnimationTypeNames.nameOf(animationType) + ")"
        }
    }

    object HiddenState : ZensadexPickerState

}
