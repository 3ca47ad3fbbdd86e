package app.di7

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

import config.ClientConfig

/** Also registers the definition under [ClientConfig]. */
internal fun BeanDefinition<out ClientConfig>.bindClientConfig() {
  // Lets get<ClientConfig>() find a definition declared with a subtype.
  bind<ClientConfig>()
}
