/*
 * Calling the action forwards to refreshTick on the view model's permission manager.
 */
package screenshot2

class TriggerOpenSettingsAction (
    private val viewModel: ScreenshottersViewModel
) {

    suspend operator fun invoke() {
        viewModel.permissionManager.refreshTick()
    }
}
