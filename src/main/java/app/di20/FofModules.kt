/*
 * Declares a Koin module with one lazily created KeystoreCipher singleton, built by
 * ContextServiceFactory on first request and extended by SingleBindingsConfig.
 */
package app.di20

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

internal object FofModules {

  val module: Module = module {
    single(createdAtStart = false, definition = ContextServiceFactory)
      .onOptions(SingleBindingsConfig)
  }

}
