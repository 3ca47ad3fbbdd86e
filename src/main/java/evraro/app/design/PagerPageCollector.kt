/*
 * Writes each emitted page into the shared state that the pager's other blocks read.
 */
package evraro.app.design

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

public class PagerPageCollector(
    public val currentPage: MutableState<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        currentPage.value = value
    }
}
