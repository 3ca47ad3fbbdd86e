package app.profile.username

/**
 * No-argument callback that does nothing; EmptyUserNameScreenPreview uses it for saving.
 */
object NoOpUnitAction : () -> Unit {
    override fun invoke() {
    }
}
