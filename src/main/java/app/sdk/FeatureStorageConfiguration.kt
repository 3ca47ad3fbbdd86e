package app.sdk

/**
 * A read only bean exposing custom storage configuration parameters for the feature.
 *
 * @param maxItemSize The maximum size of one item.
 * @param maxItemsPerBatch The maximum number of items in one batch.
 * @param maxBatchSize The maximum size of all items in one batch.
 * @param oldBatchThreshold The threshold after which a batch counts as old.
 */
data class FeatureStorageConfiguration(
    val maxItemSize: Long,
    val maxItemsPerBatch: Int,
    val maxBatchSize: Long,
    val oldBatchThreshold: Long
)
