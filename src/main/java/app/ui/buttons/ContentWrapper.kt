/*
 * When invoked inside composition, draws a TextButton with okButton as its content, whose click
 * runs the stored callback through rememberOnClick.
 */
package app.ui.buttons

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.ui.util.rememberOnClick

class ContentWrapper(
    val content: () -> Unit, flags: Int
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = rememberOnClick(content), content = okButton)
    }

}
