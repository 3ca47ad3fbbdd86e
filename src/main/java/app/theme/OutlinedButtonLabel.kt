/*
 * Builds a button content lambda that shows the text localized for the current locale, colored
 * onSurface and set in the big button style.
 */
package app.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.intl.Locale
import app.locale.localized
import app.theme.LocalAppColors as LocalColors

fun outlinedButtonLabel(
    text: String,
): @Composable RowScope.() -> Unit = {
    Text(
      text = text.localized(Locale.current),
      color = LocalColors.current.onSurface,
      style = InterFontDefaults.typography.button.big,
    )
}
