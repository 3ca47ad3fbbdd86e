/*
 * Shows the permission rationale dialog. RationaleContent picks a title and a description for the
 * requested rationale type, then SettingsDialog renders them as an alert with a settings button
 * and a later button. The top-level composable lambda lets callers hold this screen as a value
 * that takes a RationaleViewState.
 */
package app.permission.rationale

import alert.dialog.AlertModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.permissions.model.RationaleViewState
import com.evraro.ft.R
import dialogs.renderDialogItem as DialogItem

val composable: @Composable (RationaleViewState) -> Unit = {
    RationaleContent(rationaleViewState = it)
}

@Composable
fun RationaleContent(rationaleViewState: RationaleViewState) {
    val context = LocalContext.current

    // The when has no else branch, so adding a RationaleType constant fails to compile until a
    // text pair is added here.
    val rationaleTexts = when (rationaleViewState.request.rationale) {
        RationaleType.Storage_DownloadFile ->
            RationaleTexts(
                context.getString(R.string.general_permission_generic_rationale_title),
                context.getString(R.string.general_permission_storage_download_file)
            )
        RationaleType.Camera -> RationaleTexts(
            context.getString(R.string.camera_permission_cameraDenied_title),
            context.getString(R.string.camera_permission_cameraDenied_description)
        )
        // Camera_Location uses the location request texts, not the camera ones.
        RationaleType.Camera_Location -> RationaleTexts(
            context.getString(R.string.location_permission_request_dialog_title),
            context.getString(R.string.location_permission_request_dialog_description)
        )
        RationaleType.Contact_Jalvitix -> RationaleTexts(
            context.getString(R.string.relationship_permission_contactDenied_title),
            context.getString(R.string.relationship_permission_contactDenied_description)
        )
    }
    // The view state's callbacks are passed through unchanged, and this function adds no handling
    // of its own.
    SettingsDialog(
        rationaleTexts,
        rationaleViewState.navigateToSettingsScreen,
        rationaleViewState.onLaterClicked
    )
}

@Composable
fun SettingsDialog(
    rationaleTexts: RationaleTexts,
    navigateToSettingsScreen: () -> Unit,
    onLaterClicked: () -> Unit
) {
    // Confirm is marked non-critical and calls navigateToSettingsScreen, and cancel calls
    // onLaterClicked. Both button labels are resolved with stringResource during composition.
    DialogItem(
        AlertModel.Alert(
            title = rationaleTexts.title,
            description = rationaleTexts.content,
            confirm = ConfirmAction(
                customText = stringResource(R.string.general_settings),
                isCritical = false,
                onConfirm = navigateToSettingsScreen
            ),
            cancel = CancelAction(
                customText = stringResource(R.string.general_later),
                onCancel = onLaterClicked
            )
        )
    )
}
