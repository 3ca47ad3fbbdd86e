/*
 * Picks one of two composable modifier factories by a fixed flag and appends only that factory's
 * result to the receiver when invoked.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ChooseModifierLambda(
    private val useFirst: Boolean,
    private val firstFactory: @Composable () -> Modifier,
    private val secondFactory: @Composable () -> Modifier
) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        return then(if (useFirst) firstFactory() else secondFactory())
    }
}
