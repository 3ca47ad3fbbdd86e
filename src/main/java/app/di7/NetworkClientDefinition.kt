/*
 * ClientConfig configures the builder first, so the fixed timeouts set afterwards override any it
 * chose; each call builds a separate client.
 */
package app.di7

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import config.ClientConfig

/** [OkHttpClient] configured by [ClientConfig], with a network interceptor and fixed timeouts */
internal object NetworkClientDefinition {
  operator fun invoke(scope: Scope, p: ParametersHolder): OkHttpClient = scope.get<ClientConfig>().run {
    OkHttpClient.Builder().apply {
      this@run.configure(this)
      // A network interceptor runs once per network attempt, so redirects and retries each pass
      // through it.
      addNetworkInterceptor(NetworkInterceptor())
      connectTimeout(20, TimeUnit.SECONDS)
      readTimeout(20, TimeUnit.SECONDS)
      writeTimeout(30, TimeUnit.SECONDS)
    }.build()
  }
}
