package app.logging

import androidx.compose.runtime.staticCompositionLocalOf
import rum.sdk.Logger2

/** The remote logger the app's content reports to; AppContent provides it. */
val LocalRemoteLogger = staticCompositionLocalOf<Logger2> { error("LocalRemoteLogger is provided by AppContent") }
