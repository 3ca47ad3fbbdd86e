package app.ui.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Keeps content above the software keyboard while it is shown. */
fun Modifier.contentInsets(): Modifier = imePadding()

/** Keeps content clear of the navigation bar. */
fun Modifier.screenInsets(): Modifier = navigationBarsPadding()

/** Keeps a bottom button clear of the navigation bar. */
fun Modifier.buttonInsetsPadding(): Modifier = navigationBarsPadding()

/** A full-width button. */
fun Modifier.buttonDefaultWidth(): Modifier = fillMaxWidth()
