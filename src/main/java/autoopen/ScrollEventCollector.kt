package autoopen

import app.analytics.PostViewedEvent
import kotlinx.coroutines.flow.FlowCollector
import trigger.AutoOpenTrigger

/**
 * Each post the user stays on asks the delegate to open the picker on it.
 */
class ScrollEventCollector(
    private val delegate: InlineZensadexPickerAutoOpenDelegate,
) : FlowCollector<PostViewedEvent> {
    override suspend fun emit(value: PostViewedEvent) {
        delegate.autoOpen(
            value.momentId,
            value.receiver,
            value.postCreated,
            AutoOpenTrigger.StayOnPost,
            value.postType,
        )
    }
}
