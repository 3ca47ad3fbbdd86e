/*
 * Looks up a CoroutineScope, MessageResolver, Logger2 and JsonConverter through Koin. Each
 * inject() is lazy, so nothing resolves until a getter first reads the value, and later reads
 * reuse that same instance.
 */
package app.di11

import json.JsonConverter
import kotlinx.coroutines.CoroutineScope
import messages.MessageResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rum.sdk.Logger2

class KoinComponentHolder : KoinComponent {

  val scopeLazy: Lazy<CoroutineScope> = inject()
  val networkLazy: Lazy<MessageResolver> = inject()
  val clientLazy: Lazy<Logger2> = inject()

  val providerLazy: Lazy<JsonConverter> = inject()

  fun getScope(): CoroutineScope {
    return scopeLazy.value
  }

  fun getNetwork(): MessageResolver {
    return networkLazy.value
  }

  fun getProvider(): JsonConverter {
    return providerLazy.value
  }

  fun getServiceClient(): Logger2 {
    return clientLazy.value
  }
}
