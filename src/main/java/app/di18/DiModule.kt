package app.di18

import app.analytics.events.AnalyticsSink
import app.injection2.DispatcherProvider
import app.network.RetrofitClientProvider
import app.terms.RemoteTermsDataSourceImpl
import app.terms.api.TermsApi
import app.terms.data.LocalTermsDataSource
import app.terms.data.TermsDataSource
import org.koin.core.module.Module
import org.koin.dsl.module
import terms.TermsRepository
import terms.TermsRepositoryImpl
import terms.mapper.TermsRemoteMapper

object DiModule {
    val module: Module = module {

        /**
         * Repository
         */
        single {
            val dispatchers: DispatcherProvider = get()
            val localDataSource: TermsDataSource = get()
            // Two different TermsDataSource types: the imported one resolves to
            // LocalTermsDataSource, the fully qualified one to RemoteTermsDataSourceImpl.
            val remoteDataSource: app.terms.TermsDataSource = get()
            val analytics: AnalyticsSink = get()
            TermsRepositoryImpl(dispatchers, localDataSource, remoteDataSource, analytics)
        }
        // Aliases the interface to the existing singleton, so both keys return one shared
        // instance.
        single<TermsRepository> { get<TermsRepositoryImpl>() }

        /**
         * Remote
         */
        factory { get<RetrofitClientProvider>().retrofit.create(TermsApi::class.java) }
        single { RemoteTermsDataSourceImpl(get(), get(), get()) }
        // Same aliasing as the repository, so one remote instance is shared.
        single<app.terms.TermsDataSource> { get<RemoteTermsDataSourceImpl>() }

        factory { TermsRemoteMapper(get(), get()) }

        /**
         * Local
         */
        single { LocalTermsDataSource(get()) }
        single<TermsDataSource> { get<LocalTermsDataSource>() }
    }
}
