/*
 * Composes the fixed text "checked", the label of the checked sample checkbox row.
 */
package app.deleteaccount

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun CheckedCheckboxLambda() {
    Text("checked")
}
