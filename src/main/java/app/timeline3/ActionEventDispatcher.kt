/*
 * No-argument callback that sends FeedClickEvent.OnDismissRequest to the held handler on each
 * call.
 */
package app.timeline3

import app.feed.blur.FeedClickEvent

public class ActionEventDispatcher(@JvmField val eventDispatcherAction: (FeedClickEvent) -> Unit) : () -> Unit {
    public override operator fun invoke() {
        eventDispatcherAction(FeedClickEvent.OnDismissRequest)
    }
}
