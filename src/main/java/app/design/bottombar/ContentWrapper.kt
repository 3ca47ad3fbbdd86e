/*
 * Composable that calls the given content lambda once in place, adding no layout, modifier or
 * state around it.
 */
package app.design.bottombar

import androidx.compose.runtime.Composable

@Composable
fun ContentWrapper(
    content: @Composable () -> Unit
) {
    content()
}
