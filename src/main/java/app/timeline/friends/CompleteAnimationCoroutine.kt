/*
 * Settles the timeline grid animation by starting three child coroutines in the given scope at
 * once. Two of them tween the grid and list animatables back to 0 over 200 ms. The third plays a
 * click haptic partway through if the shared flag is set. Only after all three finish are the
 * shared offset and its limit cleared.
 */
package app.timeline.friends

import androidx.compose.animation.core.tween
import haptics.TrackingEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

class CompleteAnimationCoroutine(
    private val impl: TimelineGridAnimationImpl,
    private val shouldClick: Ref.BooleanRef
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        listOf(
            scope.async { CompleteAnimationFirstRoutine(impl, 200).invoke() },
            scope.async { CompleteAnimationSecondRoutine(impl, 200).invoke() },
            scope.async { CompleteAnimationClickRoutine(200, shouldClick, impl).invoke() },
        ).awaitAll()
        // awaitAll rethrows if any child fails, so in that case the offset and limit are left as
        // they were.
        impl.offset = 0f
        impl.offsetLimit = null
    }

    class CompleteAnimationFirstRoutine(
        private val impl: TimelineGridAnimationImpl,
        private val duration: Int
    ) {
        suspend operator fun invoke() {
            impl.gridAnimatable.animateTo(0f, tween(duration))
        }
    }

    class CompleteAnimationSecondRoutine(
        private val impl: TimelineGridAnimationImpl,
        private val duration: Int
    ) {
        suspend operator fun invoke() {
            impl.listAnimatable.animateTo(0f, tween(duration))
        }
    }

    class CompleteAnimationClickRoutine(
        private val duration: Int,
        private val shouldClick: Ref.BooleanRef,
        private val impl: TimelineGridAnimationImpl
    ) {
        suspend operator fun invoke() {
            // Gives the click feedback partway through the animation
            delay((duration * .6f).toLong())
            // The shared flag is read after the delay, so a change made during those 120 ms still
            // counts.
            if (shouldClick.element) {
                impl.haptics.perform(TrackingEvent.Click)
            }
        }
    }

}
