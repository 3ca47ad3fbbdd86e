package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import q0.u2_2

/**
 * Everything composed inside content reads null from u2_2.a_5.
 */
@Composable
fun provideTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(u2_2.a_5 provides null) {
        content()
    }
}
