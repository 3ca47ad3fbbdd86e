/*
 * Opens the region picker in a dialog and wraps it in the app theme. It passes the selection and
 * dismiss callbacks through unchanged, so choosing a region does not itself close the dialog here.
 */
package app.region.picker2

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import region.RegionId
import regionstate.RegionViewStateList
import app.theme.AppTheme

@Composable
fun RegionDialog(
    regions: RegionViewStateList,
    onRegionSelected: (RegionId) -> Unit,
    onDismissRequest: () -> Unit,
    title: String
) {

    // With the platform default width turned off, the dialog content sets its own width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = {
            AppTheme {
                RegionDialogContent(
                    regions = regions,
                    onRegionSelected = onRegionSelected,
                    title = title,
                    onDismissRequest = onDismissRequest
                )
            }
        }
    )
}
