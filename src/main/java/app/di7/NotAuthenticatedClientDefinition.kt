/*
 * Returns a copy of the "okHttpNotAuthenticated" client with the read timeout raised to 40
 * seconds; newBuilder carries over all other settings.
 */
package app.di7

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class NotAuthenticatedClientDefinition {
  operator fun invoke(scope: Scope, p: ParametersHolder) = scope.run {
    get<OkHttpClient>(named("okHttpNotAuthenticated"))
            .newBuilder()
            .readTimeout(40, TimeUnit.SECONDS)
            .build()
  }
}
