/*
 * Contract for setting up a feature against a given SdkCore.
 */
package rum.ndk

import app.sdk.SdkCore

internal interface FeatureInitializer {

    fun initialize(sdkCore: SdkCore)
}
