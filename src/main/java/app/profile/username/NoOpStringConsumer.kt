package app.profile.username

/**
 * String callback that discards its input; EmptyUserNameScreenPreview uses it.
 */
object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
