/*
 * Reads the stored page, so snapshotFlow emits whenever that state changes.
 */
package evraro.app.design

import androidx.compose.runtime.MutableState

public class SelectedPageLambda(
    public val currentPage: MutableState<Int>,
) : () -> Int {
    override fun invoke(): Int {
        return currentPage.value
    }
}
