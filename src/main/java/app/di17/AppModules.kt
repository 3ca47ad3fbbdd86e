/*
 * Declares the Koin module for the networking graph: one Session, three Retrofit clients told
 * apart only by qualifier, a DispatcherHolder built from those clients, and helpers that rest on
 * the Session. Koin creates singles lazily on first request and caches them, so the order of
 * declaration does not matter.
 */
package app.di17

import app.flags.StringListProvider
import app.network2.CertificatePinnerImpl
import app.network2.DispatcherHolder
import app.network2.Session
import app.network2.ThrottleJobsManagerImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

private val AppModuleDefinition: Module.() -> Unit = {
    single<Session>(definition = DefaultProviderFactory)

    single<ThrottleJobsManagerImpl>(definition = ScopedRepositoryFactory())
        .onOptions(SessionTypeRegistrar)

    single<CertificatePinnerImpl>(definition = SessionRepositoryFactory())
        .onOptions(AuthTypeRegistrar)

    single<StringListProvider>(definition = SessionKeysProviderFactory)

    single<DispatcherHolder>(definition = ApiServicesFactory)

    single<Retrofit>(qualifier = named("retrofitExternalClient"), definition = ExternalRetrofitFactory)

    single<Retrofit>(qualifier = named("retrofitAuthenticated"), definition = AuthenticatedRetrofitFactory)

    single<Retrofit>(qualifier = named("retrofitNotAuthenticated"), definition = NotAuthenticatedRetrofitFactory)
}

val appModule = module(moduleDeclaration = AppModuleDefinition)
