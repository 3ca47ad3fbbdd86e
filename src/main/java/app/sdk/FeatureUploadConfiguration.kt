package app.sdk

/**
 * A read only bean exposing custom configuration parameters for the feature uploader.
 *
 * @param requestFactory The factory creating the requests.
 */
data class FeatureUploadConfiguration(
    val requestFactory: RequestFactory
)
