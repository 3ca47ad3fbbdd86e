/*
 * A no-argument callback that sends OnDismissRequest to the given handler each time it is called.
 */
package app.feed.blur

import app.feed.blur.FeedClickEvent.OnDismissRequest

class DismissActionLambda(
    private val onSelect: (FeedClickEvent) -> Unit) : () -> Unit {

    override fun invoke() {
    onSelect(OnDismissRequest)
    }
}
