/*
 * Shared composable RowScope lambda that renders OkButtonContent, used as ContentWrapper's button
 * content.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val okButton: @Composable RowScope.() -> Unit = {
    OkButtonContent(this)
}
