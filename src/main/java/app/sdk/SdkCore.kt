package app.sdk

import callbacks.Listener
import core.SdkConfig
import core.Storage

/**
 * Features register by name with an EventHandler that receives the events sent to them. getFeature
 * returns a nullable channel, so callers must handle a missing feature. Configuration, token,
 * error handler and listeners are all set through this single core interface.
 */
interface SdkCore {

    /**
     * Retrieves the version of the core.
     * @return The version.
     */
    fun getVersion(): Int

    /**
     * Retrieves the storage.
     * @return The storage
     */
    fun getStorage(): Storage

    /**
     * Sets the Sdk configuration.
     * @param config The configuration to be applied.
     */
    fun setConfig(config: SdkConfig)

    /**
     * Registers the error handler.
     * @param handler the error handler.
     */
    fun setErrorHandler(handler: (Throwable) -> Unit)

    /**
     * Registers the feature for the given name.
     * @param name The name of the feature.
     * @param eventHandler The handler of the events sent to this feature.
     */
    fun registerFeature(name: String, eventHandler: EventHandler)

    /**
     * To get a feature communication channel for another feature.
     * @param name The name of the feature.
     * @return The [FeatureChannel] instance.
     */
    fun getFeature(name: String): FeatureChannel?

    /**
     * Provides the request headers.
     *
     * @return readonly map of headers.
     */
    fun getHeaders(): Map<String, String>


    /**
     * Sets the token.
     * @param token The token.
     */
    fun setToken(token: String)

    /**
     * Adds a new listener.
     * @param listener The new listener to be applied.
     */

    fun addListener(listener: Listener)
}
