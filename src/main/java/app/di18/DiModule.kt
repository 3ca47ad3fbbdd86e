/*
 * Koin module that wires the terms repository with its local and remote data sources, plus the
 * consent use cases and view model. Each concrete class is registered once and its interface is
 * bound to that same instance through get, so lookups by either type share one object.
 */
package app.di18

import app.analytics.events.AnalyticsSink
import app.injection2.DispatcherProvider
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import app.terms.RemoteTermsDataSourceImpl
import app.terms.api.TermsApi
import app.terms.data.LocalTermsDataSource
import app.terms.data.TermsDataSource
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import app.rgpd.AcceptRgpdUseCase
import app.rgpd.NeedToDisplayRgpdUseCase
import rgpd.RgpdViewModel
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
            // Fully qualified because app.terms.TermsDataSource is a different type from the
            // imported app.terms.data.TermsDataSource; the remote bindings below supply it.
            val remoteDataSource: app.terms.TermsDataSource = get()
            val analytics: AnalyticsSink = get()
            TermsRepositoryImpl(dispatchers, localDataSource, remoteDataSource, analytics)
        }
        // Returns the TermsRepositoryImpl singleton rather than building a second instance.
        single<TermsRepository> { get<TermsRepositoryImpl>() }

        /**
         * Remote
         */
        factory { get<Retrofit>(named("retrofitAuthenticated")).create(TermsApi::class.java) }
        single { RemoteTermsDataSourceImpl(get(), get(), get()) }
        single<app.terms.TermsDataSource> { get<RemoteTermsDataSourceImpl>() }

        factory { TermsRemoteMapper(get(), get()) }

        /**
         * Local
         */
        single { LocalTermsDataSource(get()) }
        single<TermsDataSource> { get<LocalTermsDataSource>() }
    
        /**
         * Consent to updated terms: whether to ask, the acceptance, and the dialog's view model
         * (built with the dialog's state as its parameter).
         */
        factory { NeedToDisplayRgpdUseCase(get(), get()) }
        factory { AcceptRgpdUseCase(get()) }
        // params.get() takes the first injection parameter, so callers must pass the dialog state
        // when requesting this view model.
        viewModel { params -> RgpdViewModel(params.get(), get(), get()) }
    }
}
