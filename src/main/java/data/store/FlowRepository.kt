package data.store

import app.entities.Moment
import kotlinx.coroutines.flow.t0_2

/**
 * The flow's element type is nullable, so consumers must handle an absent moment.
 */
interface FlowRepository {
    fun getFlow(): t0_2<Moment?>

    suspend fun save(moment: Moment)
}
