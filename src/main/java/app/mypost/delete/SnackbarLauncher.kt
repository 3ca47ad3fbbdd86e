/*
 * Turns a string resource id callback into a coroutine launched in the given scope that passes the
 * host state and id to j3_2.g.
 */
package app.mypost.delete

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import q0.j3_2

class SnackbarLauncher(
    private val scope: CoroutineScope,
    private val snackbarHostState: j3_2
) : (Int) -> Unit {
    
    override fun invoke(textRes: Int) {
        scope.launch {
            j3_2.g(snackbarHostState, textRes)
        }
    }
}
