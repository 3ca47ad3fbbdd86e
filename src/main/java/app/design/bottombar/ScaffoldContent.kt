/*
 * Composable forwarding its content argument to MessageItemHeaderView as rightContent, leaving
 * that call's other parameters at their defaults.
 */
package app.design.bottombar

import ui.animation.spec.c_2
import androidx.compose.runtime.Composable

@Composable
fun ScaffoldContent(
    content: c_2
) {
    MessageItemHeaderView(
        rightContent = content,
    )
}
