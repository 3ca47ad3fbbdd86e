/*
 * Draws a horizontal divider in a fixed color, adding fillMaxWidth to whatever modifier the caller
 * passes.
 */
package evraro.app.design

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun Placeholder(
    modifier: Modifier = Modifier,
) {
    Divider(
        modifier = modifier.fillMaxWidth(),
        color = Color(0xFF222224),
    )
}
