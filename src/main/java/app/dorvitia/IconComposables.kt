/*
 * Holds a composable lambda that emits only a Spacer filling all available space, leaving an empty
 * icon slot.
 */
package app.dorvitia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object IconComposables {
    val iconLambda: @Composable () -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxSize(),
        )
    }
}
