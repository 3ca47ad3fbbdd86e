/*
 * Declares the contract for observing the current Moment and saving a new one.
 */
package data.store

import app.entities.Moment
import kotlinx.coroutines.flow.StateFlow

interface FlowRepository {
    fun getFlow(): StateFlow<Moment?>

    suspend fun save(moment: Moment)
}
