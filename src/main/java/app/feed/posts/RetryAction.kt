package app.feed.posts

/**
 * Forwards to the given retry callback.
 */
class RetryAction(private val onRetry: () -> Unit) : () -> Unit {
    override fun invoke() = onRetry()
}
