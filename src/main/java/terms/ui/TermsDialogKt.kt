package terms.ui

import alert.dialog.AlertModel.Alert
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.theme.Spacing as AppSpacing
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant as ButtonStyle
import app.ui.button.ButtonWithContent as AppButton

/**
 * The app's alert: a surface at most 400 wide, with 24 of horizontal padding, over the screen.
 * Dismissing the dialog runs the cancel action only when it allows it.
 */
@Composable
fun DialogContent(alert: Alert) {
    val onDismiss = remember(alert) {
        { alert.cancel?.takeIf { it.cancelOnTouchOutside }?.onCancel?.invoke(); Unit }
    }
    Dialog(onDismissRequest = onDismiss) {
        AppTheme {
            TermsSurface(alert, Modifier.widthIn(max = 400.dp).padding(horizontal = 24.dp))
        }
    }
}

/**
 * The optional cancel button comes before the confirm button, stacked and padded by
 * AppSpacing.regular.
 */
@Composable
fun ActionButtons(alert: Alert) {
    Column(modifier = Modifier.padding(top = AppSpacing.regular).fillMaxWidth()) {
        val size = ButtonSize.Medium
        alert.cancel?.let { cancel ->
            // Only the cancel button gets a modifier.
            AppButton(size, ButtonStyle.Secondary, Modifier.fillMaxWidth(), cancel.onCancel) {
                CancelButton(cancel) {}(this)
            }
        }
        val confirm = alert.confirm
        val style = if (confirm.isCritical) ButtonStyle.Critical else ButtonStyle.Primary
        AppButton(size, style, onClick = remember(confirm) { ActionClickHandler(confirm) }) {
            ConfirmButton(confirm) {}(this)
        }
    }
}

/**
 * Cancel and confirm sit side by side, spaced by AppSpacing.regular, sharing the width. A label
 * that does not fit calls [onDismiss], which swaps this row for [ActionButtons].
 */
@Composable
fun ButtonRow(alert: Alert, onDismiss: () -> Unit) {
    Row(
        modifier = Modifier.padding(top = AppSpacing.regular).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.regular),
    ) {
        val size = ButtonSize.Medium
        alert.cancel?.let { cancel ->
            AppButton(size, ButtonStyle.Secondary, Modifier.weight(1f), cancel.onCancel) {
                CancelButton(cancel, onDismiss)(this)
            }
        }
        val confirm = alert.confirm
        val style = if (confirm.isCritical) ButtonStyle.Critical else ButtonStyle.Primary
        AppButton(size, style, Modifier.weight(1f), remember(confirm) { ActionInvoker(confirm) }) {
            ConfirmButton(confirm, onDismiss)(this)
        }
    }
}

/** Rounded surface in the theme's surface colours holding the alert's texts and buttons. */
@Composable
fun TermsSurface(model: Alert, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.wrapContentHeight(),
        shape = RoundedCornerShape(18),
        color = LocalAppColors.current.surface,
        contentColor = LocalAppColors.current.onSurface,
    ) {
        PhoneInputContent(model)()
    }
}
