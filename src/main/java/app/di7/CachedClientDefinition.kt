/*
 * Builds an OkHttpClient with a disk cache under the app's cache directory, the ClientConfig
 * settings, the AuthType's certificate pinner and fixed timeouts.
 */
package app.di7

import android.content.Context

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import security.AuthType
import config.ClientConfig

internal object CachedClientDefinition {
  operator fun invoke(scope: Scope, p: ParametersHolder): OkHttpClient = scope.get<ClientConfig>().run httpBuilder@{
      scope.run {
        val authType = get<AuthType>()
        val context = get<Context>()
        OkHttpClient.Builder().apply {
          cache(Cache(File(context.cacheDir, "network"), cacheSize))
          this@httpBuilder.configure(this)
          // This is set after configure, so this pinner replaces any pinner that ClientConfig
          // applied.
          certificatePinner(authType.certificatePinner)
          connectTimeout(20, TimeUnit.SECONDS)
          readTimeout(20, TimeUnit.SECONDS)
          // Zero disables the overall call timeout, so only the 20-second connect and read limits
          // bound a call.
          callTimeout(0, TimeUnit.SECONDS)
        }.build()
      }
  }
}

/**
 * 10 × 1024 × 1024 = 10,485,760 bytes of cache.
 */
private const val cacheSize = 10L * 1024L * 1024L
