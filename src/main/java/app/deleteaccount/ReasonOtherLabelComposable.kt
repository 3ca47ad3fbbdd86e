/*
 * Shows the given text, such as a hint, as a section title.
 */
package app.deleteaccount

import androidx.compose.runtime.Composable

@Composable
fun ReasonOtherLabelComposable(text: String) {
    sectionTitle(text)
}
