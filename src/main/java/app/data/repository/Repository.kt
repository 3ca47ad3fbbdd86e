/*
 * Defines the data contract: five suspend operations that write or reload data, five flows that
 * observers collect, and a shared startValue constant of zero.
 */
package app.data.repository

import app.entities.Audience
import app.entities.LocationAccuracy
import app.entities.MusicVisibility
import kotlinx.coroutines.flow.Flow

interface Repository {
    suspend fun syncItems()

    suspend fun refresh()

    suspend fun saveItem(item: Audience)

    suspend fun updateStatus(status: LocationAccuracy)

    suspend fun updateSettings(visibility: MusicVisibility)

    val itemsFlow: Flow<Audience>

    val statusFlow: Flow<LocationAccuracy>

    val countFlow: Flow<Int>

    val totalFlow: Flow<MusicVisibility>

    val updatesFlow: Flow<Int>

    companion object {
        const val startValue = 0
    }
}
