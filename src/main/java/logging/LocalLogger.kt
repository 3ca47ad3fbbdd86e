package logging

import androidx.compose.runtime.staticCompositionLocalOf
import org.koin.core.context.GlobalContext
import rum.sdk.Logger2

/** The logger composables write to; unless provided, the application's logger. */
val LocalLogger = staticCompositionLocalOf<Logger2> { GlobalContext.get().get() }
