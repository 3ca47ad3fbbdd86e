/*
 * Lays out its content with ColumnMeasurePolicy, so the children share the available width
 * equally, side by side.
 */
package layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun layoutContent(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
  Layout(
      content = content,
      modifier = modifier,
      measurePolicy = ColumnMeasurePolicy,
  )
}
