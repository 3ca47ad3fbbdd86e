/*
 * Wraps the caller's content in a rounded, coloured Surface and lays a small close icon over its
 * top end corner. The card keeps no shown or hidden state of its own, so hiding it is left to
 * whatever onClick changes.
 */
package app.bonus.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R

/**
 * A rounded card of [color] holding [content], with a close button in its top end corner that
 * calls [onClick].
 */
@Composable
fun CloseableSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color,
    content: @Composable () -> Unit,
) {
    // The corner radius is Spacing.m, so it follows the app's spacing scale.
    Surface(modifier = modifier, shape = RoundedCornerShape(Spacing.m), color = color) {
        // Box stacks its children, and the button comes after the content, so it is drawn over the
        // content and takes the taps in that corner.
        Box {
            content()
            IconButton(onClick = onClick, modifier = Modifier.align(Alignment.TopEnd).padding(Spacing.xs)) {
                Icon(painterResource(R.drawable.close), null, Modifier.size(16.dp), tint = LocalAppColors.current.onBackground)
            }
        }
    }
}
