package app.timeline.friends

import androidx.compose.runtime.saveable.SaverScope

/**
 * Saves the displayed layout of the timeline grid animation.
 */
object TimelineGridAnimationSaver : (SaverScope, TimelineGridAnimationImpl) -> TimelineGridAnimationSaver2 {
    /**
     * Only the displayed layout mode is saved; offsets and animatable positions are not kept.
     */
    override fun invoke(scope: SaverScope, value: TimelineGridAnimationImpl): TimelineGridAnimationSaver2 {
        return TimelineGridAnimationSaver2(
            value.displayedTypeState.value
        )
    }
}
