/*
 * Renders a Material alert dialog whose buttons are a vertical list of text choices, with an
 * optional title and message above them. Each choice supplies its own label, click handler and
 * alert flag. The alert flag decides whether its label uses the error or brand color. Dismissing
 * from outside the buttons goes only through onDismiss, while pressing a choice runs just that
 * choice's handler as wrapped by rememberOnClick.
 */
package app.choice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.alert.MultiChoiceItem
import app.collections.ReadOnlyList
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import clicks.rememberDebouncedClick as rememberOnClick

/**
 * Passing null for title or message leaves that dialog slot empty, and centerText applies to both
 * texts together; an empty listOfChoices yields a dialog with no buttons.
 */
@Composable
fun ChoiceDialog(
    title: String? = null,
    message: String? = null,
    listOfChoices: ReadOnlyList<MultiChoiceItem>,
    onDismiss: () -> Unit,
    centerText: Boolean = false
) {
    // Read once here for the dialog background; the button labels read the theme colors again
    // inside their own composable scope.
    val colors = LocalAppColors.current
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Column(
                modifier = Modifier.padding(horizontal = Spacing.m).padding(bottom = Spacing.m),
                verticalArrangement = Arrangement.spacedBy(Spacing.m),
                horizontalAlignment = Alignment.Start
            ) {
                // Buttons appear top to bottom in list order, each stretched to full width and
                // spaced by Spacing.m.
                for (choice in listOfChoices) {
                    // The handler is passed through rememberOnClick rather than used directly, so
                    // presses reach choice.onClick only through that wrapper.
                    TextButton(
                        onClick = rememberOnClick(choice.onClick),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            text = choice.text,
                            color = if (choice.isAlertChoice) {
                                // Alert choices, such as destructive actions, take the theme's
                                // error color, and every other choice takes the brand color.
                                LocalAppColors.current.error
                            } else {
                                LocalAppColors.current.brand
                            },
                            style = InterFontDefaults.typography.button.textStyle
                        )
                    }
                }
            }
        },
        title = title?.let {
            {
                // When centerText is false the alignment is null, so the dialog's default
                // alignment applies.
                Text(
                    text = title,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = if (centerText) TextAlign.Center else null
                )
            }
                },
                text = message?.let {
                {
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = if (centerText) TextAlign.Center else null
                    )
                }
            },
        backgroundColor = colors.dialogBackground,
    )
}
