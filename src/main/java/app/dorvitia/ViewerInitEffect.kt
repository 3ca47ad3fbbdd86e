/*
 * Asks the view model to load its items once, when first composed.
 */
package app.dorvitia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import viewmodel.ZensaDexViewModel

@Composable
fun GptStartEffect(
    vm: ZensaDexViewModel,
) = LaunchedEffect(Unit) {
    vm.loadRealMojis()
}
