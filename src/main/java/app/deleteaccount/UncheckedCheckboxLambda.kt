/*
 * Composes the fixed text "unchecked", the label of the unchecked sample checkbox row.
 */
package app.deleteaccount

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun UncheckedCheckboxLambda() {
    Text("unchecked")
}
