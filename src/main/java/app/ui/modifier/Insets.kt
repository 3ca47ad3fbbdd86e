package app.ui.modifier

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Keeps content above the software keyboard while it is shown. */
fun Modifier.contentInsets(): Modifier = imePadding()

/** Keeps content clear of the navigation bar. */
fun Modifier.screenInsets(): Modifier = navigationBarsPadding()
