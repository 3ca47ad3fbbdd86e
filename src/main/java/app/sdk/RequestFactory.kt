package app.sdk

import core.FeatureConfig

/**
 * Factory for creating a [Request].
 */
interface RequestFactory {
    /**
     * Creates a [Request].
     * @param featureConfiguration The configuration for the feature.
     * @param payload The payload of the request.
     */
    fun createRequest(
        featureConfiguration: FeatureConfig,
        payload: List<Any>
    ): Request
}
