package app.viewmodel3

import app.abtest.AbTestFlagsFactory
import experiments.Timestamp
import flags.RelationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The A/B test groups of this session. No experiment service serves this version, so [load] reads
 * an empty set of values and the factory's fallback applies.
 */
class ConfigSource(private val values: HashMap<String, Timestamp> = HashMap()) {
    private val flags = MutableStateFlow<RelationState?>(null)

    fun load() {
        flags.value = AbTestFlagsFactory.fromAbTestMap(values)
    }

    fun observeRating(): Flow<RelationState> = flags.filterNotNull()
}
