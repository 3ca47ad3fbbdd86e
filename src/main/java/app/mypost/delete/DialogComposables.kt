/*
 * Holds preview composables for ReasonDialog and ToggleBox, plus button and label slot lambdas
 * built on private Text composables. Both reason dialog previews give ReasonDialog the same three
 * sample reasons, a null first Loaded argument and an empty reasonPlaceholder. They pass no-op
 * handlers, so clicks in a preview change nothing. The public lambdas let other code pass these
 * texts as slots without calling the private functions.
 */
package app.mypost.delete

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.mypost.delete.DeleteMyPostViewModel.Reason
import app.mypost.delete.DeleteMyPostViewModel.UiState
import com.evraro.ft.R

@Suppress("FunctionNaming")
internal object DialogComposables {

    @Composable
    private fun ReasonDialogPreview() {
        ReasonDialog(
            state = UiState.Loaded(
                null,
                listOf(
                    Reason("0", "reason 1", false),
                    Reason("1", "reason 2", true),
                    Reason("2", "reason 3", false)
                ),
                false,
                false
            ),
            onAction = NoOpActionHandler,
            reasonPlaceholder = ""
        )
    }

    @Composable
    private fun ReasonDialogSelectedPreview() {
        // Same data as ReasonDialogPreview except that the final Loaded argument is true.
        ReasonDialog(
            state = UiState.Loaded(
                null,
                listOf(
                    Reason("0", "reason 1", false),
                    Reason("1", "reason 2", true),
                    Reason("2", "reason 3", false)
                ),
                false,
                true
            ),
            onAction = NoOpEventHandler,
            reasonPlaceholder = ""
        )
    }

    @Composable
    private fun CancelButtonContent() {
        // Cancel text uses the theme's onSurface color, while the confirm text below uses error;
        // both use the medium button style.
        Text(
            text = stringResource(id = R.string.general_delete_button_cancel),
            color = LocalAppColors.current.onSurface,
            style = AppTypography.Default.button.medium,
        )
    }

    @Composable
    @Suppress("UnusedPrivateMember")
    private fun ConfirmButtonContent() {
        Text(
            text = stringResource(id = R.string.general_delete_button_confirm),
            color = LocalAppColors.current.error,
            style = AppTypography.Default.button.medium,
        )
    }

    @Composable
    private fun UncheckedLabel() {
        Text(text = "unchecked")
    }

    @Composable
    private fun CheckedLabel() {
        Text(text = "checked")
    }

    @Composable
    private fun LayoutPreviewContent() {
        Column {
            // The checked values are literals and both handlers ignore the new value, so tapping
            // never changes either box.
            ToggleBox(
                checked = false,
                onCheckedChange = NoOpBooleanHandler,
                label = uncheckedLabelLambda
            )

            ToggleBox(
                checked = true,
                onCheckedChange = NoOpBooleanChangeHandler,
                label = checkedLabelLambda
            )
        }
    }

    /**
     * The ColumnScope receiver lets this fill a Column-scoped content slot, while
     * confirmButtonLambda takes RowScope.
     */
    val cancelButtonLambda: @Composable ColumnScope.() -> Unit = { CancelButtonContent() }

    val confirmButtonLambda: @Composable RowScope.() -> Unit = { ConfirmButtonContent() }

    /**
     * These labels are fixed literals rather than string resources.
     */
    val uncheckedLabelLambda: @Composable () -> Unit = { UncheckedLabel() }

    val checkedLabelLambda: @Composable () -> Unit = { CheckedLabel() }
}
