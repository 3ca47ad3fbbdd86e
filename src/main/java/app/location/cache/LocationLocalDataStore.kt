/*
 * Keeps the whole location-to-name map as one DataStoreRow value, turned into a stored string by
 * CacheSerializer (JSON, then encrypt). Each read loads the full map and picks one entry, and each
 * put rewrites the full map with one pair added.
 */
package app.location.cache

import android.content.Context
import androidx.emoji2.text.i_2
import app.di11.KoinComponentHolder
import app.entities.Location as Location2
import app.location.model.LocationName
import app.datastores.DataStoreRow

class LocationLocalDataStore(context: Context) : LocationDataStore {
    private val cache: DataStoreRow<Map<Location2, LocationName>>

    init {
        val dataStore = i_2.g(
            context,
            "ijojnkjxk",
        )
        val holder = KoinComponentHolder()
        val jsonConverter = holder.getProvider()
        val messageResolver = holder.getNetwork()
        val serializer = CacheSerializer(
            messageResolver,
            jsonConverter,
        )
        // The serializer built above is the row's only path between the map and the stored string.
        cache =
            DataStoreRow(
                "dzuaohjnx",
                holder.getScope(),
                dataStore,
                holder.getServiceClient(),
                serializer,
            )
    }

    /**
     * Returns null both when no map is stored and when the map has no entry for this location.
     */
    override suspend fun getOrNull(location: Location2): LocationName? =
        cache.get()?.get(location)

    override suspend fun put(location: Location2, value: LocationName) {
        // A missing map counts as empty, and a repeated key replaces its name, e.g. {A→x} + (A to
        // y) gives {A→y}.
        cache.update { it.orEmpty() + (location to value) }
    }

    override suspend fun clear() {
        // Casting null cannot fail; it only gives set the nullable map type.
        @Suppress("UNCHECKED_CAST")
        (cache.set(null as Map<Location2, LocationName>?))
    }
}
