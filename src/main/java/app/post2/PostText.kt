/*
 * Shows a locale-capitalized header in secondary gray, with an optional composable after it in one
 * bottom-aligned row.
 */
package app.post2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.locale.capitalize
import app.locale.currentLocale
import app.theme.InterFontDefaults
import app.theme.appColors

@Composable
fun renderText(
  text: String,
  modifier: Modifier = Modifier,
  donutComposable: (@Composable RowScope.() -> Unit)? = null
) {
  Row(
    verticalAlignment = Alignment.Bottom
  ) {
    // Capitalizes with the current locale so the casing follows that language's rules.
    val postsHeader = capitalize(text, currentLocale().toJavaLocale())
    Text(
      text = postsHeader,
      modifier = modifier.weight(1f),
      color = appColors.grayScale.secondary,
      style = InterFontDefaults.typography.body.regular
    )
    // Runs with the Row as receiver so it can use RowScope modifiers, and a null value adds
    // nothing.
    donutComposable?.invoke(this)
  }
}
