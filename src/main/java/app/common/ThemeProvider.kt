/*
 * Wraps content in a provider that turns off overscroll effects for the Compose scrollables inside
 * it.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration

/**
 * Everything composed inside content reads null from LocalOverscrollConfiguration.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun provideTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        content()
    }
}
