/*
 * Puts four OkHttpClients, looked up by qualifier, into one HttpClients in the order external,
 * authenticated, not authenticated, download not authenticated.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import httpclient.HttpClients

internal class ExternalClientsDefinition {
  operator fun invoke(scope: Scope, p: ParametersHolder) =
          scope.run { HttpClients(get(named("okHttpExternal")), get(named("okHttpAuthenticated")), get(named("okHttpNotAuthenticated")), get(named("okHttpDownloadNotAuthenticated"))) }
}
