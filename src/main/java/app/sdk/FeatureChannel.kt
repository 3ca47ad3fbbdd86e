package app.sdk

import core.FeatureConfig

/**
 * Interface used to communicate with an SDK feature.
 */
interface FeatureChannel {

    /**
     * Sends an event to the feature.
     * @param event The event to be sent.
     */
    fun send(event: Any)

    /**
     * Configures the feature with the provided block.
     */
    fun configure(
        enabled: Boolean,
        block: (FeatureConfig, ByteWriter) -> Unit
    )
}
