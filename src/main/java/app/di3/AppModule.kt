/*
 * Registers the app's auth, signed-in-user, onboarding and phone sign-in objects in one Koin
 * module, exposed as AppModule.module. Koin runs each definition's block, and each get() inside
 * it, only when that type is first requested, so the order of definitions here does not matter. A
 * single is built once and shared; a factory or viewModel definition builds a new object per
 * request. Tokens pass from FirebaseTokenProvider to AccessTokenMigration and then to
 * BearerAccessTokenDataSource. TokenApi and CodeApi both feed AuthRemoteDataSource.
 */
package app.di3

import app.profile.mapping.RemoteProfileMapper
import app.network2.DispatcherHolder
import app.person.api.PersonService
import auth2.VonageCodeApi as CodeApi
import auth2.TokenApi
import app.auth.firebase.AuthDataSource
import app.auth.firebase.FirebaseAuthDataSource
import auth.IdTokenProvider
import auth.IdTokenProviderImpl
import app.auth.network.AuthAdapter
import app.auth.network.AuthWrapper
import app.auth.preferences.PreferencesStore
import auth.remote.AuthRemoteDataSource
import app.auth.repository.AuthRepository
import app.auth.repository.AuthRepositoryImpl
import app.auth.response.AuthMapper
import app.auth.session.SessionStore
import app.auth.session.SessionStoreImpl
import migration.AccessTokenMigration
import migration.BearerAccessTokenDataSource
import app.network2.Session as ApiConfig
import firebase.FirebaseTokenProvider
import httpclient.HttpClientProvider
import rum.sdk.Logger2 as Logger
import app.network.AuthorizationProvider
import app.error.ErrorMapper
import app.time.EpochSource
import app.belnorio.ElreVikApi
import app.data.myuser.MyUserRepository
import app.data.myuser.MyUserRepositoryImpl
import app.data.myuser.local.MyUserLocalDataSource
import app.myuser.remote.RemoteMyUserDataSource
import app.myuser.remote.RemoteMyUserDataSourceImpl
import app.requireuser.RequireUserUseCase
import app.timeline.util.ResourcesHolder
import com.google.firebase.auth.FirebaseAuth
import evraro.app.requireuser.ui.viewmodel.RequireUserViewModel
import onboarding.OnboardingPreferences
import onboarding.remote.RemoteOnBoardingDataSource
import onboarding.remote.RemoteOnBoardingDataSourceImpl
import okhttp3.Interceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import retry.RetryActionFactory
import rf.FeatureFlagStore
import rf.FeatureFlagStoreImpl
import signup.OnboardingRepository
import user.session.DelegatingUserSession
import user.session.UserSession
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import app.authentication.AuthenticationRepository
import app.signin.firebase.FirebaseSignDataSource
import app.state.ResultStore
import app.auth.vonage.VonageAuthenticationDataSource
import app.verification.provider.ProviderMapper
import auth.firebase.FirebaseAuthenticationDataSource
import onboarding.data.authapi.AuthApiDataSource
import app.authentication.AuthRepositoryImpl as PhoneAuthRepositoryImpl

object AppModule {
    /**
     * Koin module for the auth components.
     *
     * SessionStore is bound to SessionStoreImpl backed by PreferencesStore.
     */
    val module = module {
        // singleOf fills each constructor parameter by its type, so every parameter type of
        // SessionStoreImpl must be resolvable. bind makes the same instance available under
        // SessionStore.
        singleOf(::SessionStoreImpl) { bind<SessionStore>() }
        single { PreferencesStore() }
        single {
            AuthMapper(
                get<EpochSource>(),
                get<Logger>()
            )
        }
        // AccessTokenMigration is declared two lines below, which works because it is resolved
        // only when this single is first built.
        single { BearerAccessTokenDataSource(get<EpochSource>(), get<AccessTokenMigration>()) }
        single { FirebaseTokenProvider(get<EpochSource>()) }
        single { AccessTokenMigration(get<FirebaseTokenProvider>()) }
        singleOf(::AuthRepositoryImpl) { bind<AuthRepository>() }
        singleOf(::FirebaseAuthDataSource) { bind<AuthDataSource>() }

        // Both APIs share the HTTP client and converter factory but use different base URLs.
        single<TokenApi> {
            val client = get<HttpClientProvider>().authClient()
            // Retrofit requires the base URL to end with a slash; otherwise baseUrl throws
            // IllegalArgumentException while this single is being built.
            Retrofit.Builder()
                .baseUrl(get<ApiConfig>().tokenBaseUrl())
                .client(client)
                .addConverterFactory(get<Converter.Factory>())
                .build()
                .create(TokenApi::class.java)
        }
        single<CodeApi> {
            val client = get<HttpClientProvider>().authClient()
            // This mirrors the TokenApi block, so a change to the client or converter in one
            // usually belongs in both.
            Retrofit.Builder()
                .baseUrl(get<ApiConfig>().codeBaseUrl())
                .client(client)
                .addConverterFactory(get<Converter.Factory>())
                .build()
                .create(CodeApi::class.java)
        }

        single {
            AuthRemoteDataSource(
                get<CodeApi>(),
                get<TokenApi>(),
                get<ApiConfig>(),
                get<ErrorMapper>(),
            )
        }
        // The Interceptor binding carries only this named qualifier. A plain get<Interceptor>()
        // will not find it; callers must pass the same qualifier string.
        singleOf(::AuthAdapter) {
            bind<Interceptor>()
            qualifier = named("dkzozdzkozcspaodn")
        }
        // As a factory, every get<IdTokenProvider>() builds a new IdTokenProviderImpl.
        factoryOf(::IdTokenProviderImpl) { bind<IdTokenProvider>() }
        // AuthWrapper is a single, so it keeps the one IdTokenProvider it received when it was
        // first built. It is found only through named("auth").
        single<AuthorizationProvider>(named("auth")) { AuthWrapper(get<IdTokenProvider>()) }

        // The signed-in user: the local copy, person/me, and the gate MainActivity runs at start.
        single { MyUserLocalDataSource(get()) }
        single<FeatureFlagStore> { FeatureFlagStoreImpl(get()) }
        // Each bare get() takes its type from the matching constructor parameter. Two parameters
        // of the same type would receive the same instance.
        single<RemoteMyUserDataSource> { RemoteMyUserDataSourceImpl(get(), get(), get(), get(), get(), get()) }
        single<PersonService> { get<DispatcherHolder>().io.create(PersonService::class.java) }
        factory { RemoteProfileMapper(get(), get(), get()) }
        // FirebaseAuth.getInstance() is called directly, not resolved through Koin. The default
        // Firebase app must therefore be initialised before this repository is first requested.
        single<MyUserRepository> { MyUserRepositoryImpl(get(), get(), FirebaseAuth.getInstance(), get(), get(), get(), get(), get()) }
        factory { RequireUserUseCase(get(), get()) }
        factory { RetryActionFactory(get()) }
        // A new ResourcesHolder is built each time the view model is created.
        viewModel { RequireUserViewModel(get(), get(), get(), ResourcesHolder(get()), get(), get()) }
        // The answers kept while onboarding runs.
        single<OnboardingRepository> { OnboardingPreferences(get(), get()) }
        // This needs a Retrofit registered under the qualifier "retrofitAuthenticated"; without
        // one, resolution fails the first time ElreVikApi is requested.
        single<ElreVikApi> { get<Retrofit>(named("retrofitAuthenticated")).create(ElreVikApi::class.java) }
        single<RemoteOnBoardingDataSource> { RemoteOnBoardingDataSourceImpl(get(), get()) }
        // Being a factory, each injection point gets its own DelegatingUserSession.
        factory<UserSession> { DelegatingUserSession(get(), get()) }

        // Phone sign-in: the SMS code through Firebase first, then through Vonage on the own
        // server; the state of the codes awaited lives in the repository, so it is a single.
        single { FirebaseSignDataSource(FirebaseAuth.getInstance(), get()) }
        factory { FirebaseAuthenticationDataSource(get(), get(), get()) }
        factory { VonageAuthenticationDataSource(get(), get(), get()) }
        factory { AuthApiDataSource(get()) }
        // ResultStore() is created inside the single's block, so the repository owns the only
        // instance. ProviderMapper is passed as an object directly, not looked up in Koin.
        single<AuthenticationRepository> { PhoneAuthRepositoryImpl(ResultStore(), get(), get(), get(), ProviderMapper, get(), get(), get()) }
    }
}
