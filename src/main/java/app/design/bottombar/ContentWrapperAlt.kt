/*
 * Same pass-through as ContentWrapper: calls the content lambda once in place, adding nothing
 * around it.
 */
package app.design.bottombar

import androidx.compose.runtime.Composable

@Composable
fun ContentWrapperAlt(
    content: @Composable () -> Unit
) {
    content()
}
