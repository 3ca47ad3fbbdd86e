/*
 * Bundles the link config, logger and care use case that the customer care invoker reads.
 */
package app.care

import app.deeplink2.DeepLinkConfig
import app.injection2.DispatcherProvider
import rum.sdk.Logger2

class Dependencies(
    val repository: DeepLinkConfig,
    val logger: Logger2,
    val useCase: CareUseCase,
    val tracker: DispatcherProvider
)
