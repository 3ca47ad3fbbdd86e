package app.profile.username

/**
 * String callback that discards its input; TitledUserNameScreenPreview uses it.
 */
object NoOpStringConsumerPreview : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
