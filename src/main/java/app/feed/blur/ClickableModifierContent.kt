/*
 * Turns a click callback into a Modifier using plainClickable, wrapping the callback in an
 * InvokeRunnableLambda.
 */
package app.feed.blur

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.modifier.plainClickable

class ClickableModifierContent(private val onClick: () -> Unit) {
  @Composable
  operator fun invoke(): Modifier {
    // Because remember is keyed on onClick, the wrapper is rebuilt only when a different callback
    // instance arrives.
    val click = remember(onClick) { InvokeRunnableLambda(onClick) }
    return Modifier.plainClickable(onClick = click)
  }
}
