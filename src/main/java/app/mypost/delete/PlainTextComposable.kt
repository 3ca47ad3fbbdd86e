/*
 * Shows the given string through BodyText and adds nothing else.
 */
package app.mypost.delete

import androidx.compose.runtime.Composable

@Composable
fun PlainTextComposable(text: String) {
    BodyText(text)
}
