package app.profile.username

/**
 * No-argument callback that does nothing; TitledUserNameScreenPreview uses it for saving.
 */
object NoOpUnitActionPreview : () -> Unit {
    override fun invoke() {
    }
}
