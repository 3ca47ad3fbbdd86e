/*
 * Registers Koin singletons for a NetworkService, five OkHttpClient instances told apart by string
 * qualifiers, an HTTP client provider, Json, a Retrofit converter factory, an interceptor provider
 * and a gRPC logging interceptor. Each instance is built by a definition object or function that
 * receives the Koin scope and the request parameters. Because five singletons share the
 * OkHttpClient type, consumers must request them by qualifier name.
 */
package app.di7

import httpclient.HttpClientProvider
import interceptor.InterceptorProvider
import network.NetworkService
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.onClose

/**
 * Module providing the network clients and their supporting dependencies.
 */
val networkModule = module {

    // onClose closes the service when Koin releases the singleton, using ?. because the callback
    // receives a nullable instance. onOptions applies bindClientConfig to this definition.
    single<NetworkService> { ServiceDefinition()(this, it) }.onClose { it?.close() }.onOptions { bindClientConfig() }

    // Provide default OkHttpClient
    single<OkHttpClient>(named("okHttpBase")) { def ->
        CachedClientDefinition(this, def)
    }

    // External OkHttpClient
    single<OkHttpClient>(named("okHttpExternal")) { app.di7.NetworkClientDefinition(this, it) }

    // Authenticated OkHttpClient
    single<OkHttpClient>(named("okHttpAuthenticated")) { app.di7.ExtraInterceptorsClientDefinition()(this, it) }

    // Not Authenticated OkHttpClient
    single<OkHttpClient>(named("okHttpNotAuthenticated")) { app.di7.InterceptorsClientDefinition()(this, it) }

    // Download not authenticated
    single<OkHttpClient>(named("okHttpDownloadNotAuthenticated")) { app.di7.NotAuthenticatedClientDefinition()(this, it) }

    // HttpClient provider
    single<HttpClientProvider> { app.di7.ExternalClientsDefinition()(this, it) }

    // A single Json instance is shared by everything that injects Json.
    single<kotlinx.serialization.json.Json> { app.di7.JsonDefinition(this, it) }

    single<retrofit2.Converter.Factory> { app.di7.JsonConverterDefinition(this, it) }

    // Interceptor provider
    single<InterceptorProvider> { app.di7.InterceptorsDefinition(this, it) }

    // Simple logging
    single<app.grpc.logging.GrpcLogInterceptor>(named("logger")) { app.di7.SimpleDefinition(this, it) }
}
