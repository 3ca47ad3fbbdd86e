/*
 * Declares a Koin module that builds the zensadex use cases, the repository holder and the
 * dependency bundle. It builds them from repositories, an analytics sink, a sync source and a
 * logger. Every binding is a factory, so each get() constructs a new object and nothing is shared
 * between dependents. Koin resolves get() calls when an instance is requested, not when the module
 * is declared, so declaration order inside the block does not matter. The module resolves only if
 * the graph also binds MyUserRepository, FriendRepository, AnalyticsSink, SyncSource and Logger2.
 */
package app.di9

import app.zensadex.actions.AddOrRemoveZensadexFromPostUseCase
import app.zensadex.actions.AttachUserZensadexToPostUseCase
import app.zensadex.actions.DeleteMyUserZensadexUseCase
import app.zensadex.actions.PostZensadexStores
import app.zensadex.actions.RemoveZensadexFromPostUseCase
import app.analytics.events.AnalyticsSink
import zensadex.domain.checks.AtLeastOneZensadexSetUseCase
import zensadex.domain.checks.GetUserZensadexUseCase
import zensadex.domain.checks.HasPostedSpecificZensadexOnPostUseCase
import zensadex.domain.checks.IsZensadexAddedToPostUseCase
import app.data.myuser.MyUserRepository
import org.koin.dsl.module
import app.zensadex.myuser.ZensadexDependencies
import app.zensadex.myuser.ZensadexRepositoryHolder
import zensadex.SentRealmojisUseCase
import app.repository.FriendRepository
import rum.sdk.Logger2
import app.sync3.SyncSource

object AppModule {

    val module = module {
        factory {
            AtLeastOneZensadexSetUseCase(
                repository = get<ZensadexRepositoryHolder>()
            )
        }

        factory {
            // The untyped get() for analyticsTracker takes its type from the constructor
            // parameter.
            RemoveZensadexFromPostUseCase(
                analyticsTracker = get(),
                postRepository = get<FriendRepository>()
            )
        }

        factory {
            // Gets its own new RemoveZensadexFromPostUseCase, separate from the one AddOrRemove
            // receives.
            DeleteMyUserZensadexUseCase(
                analyticsTracker = get<AnalyticsSink>(),
                userZensadexRepository = get<MyUserRepository>(),
                removeFromPostUseCase = get<RemoveZensadexFromPostUseCase>()
            )
        }

        factory {
            // Receives the SyncSource binding as its sendPostEventUseCase.
            AttachUserZensadexToPostUseCase(
                analyticsTracker = get<AnalyticsSink>(),
                postRepository = get<FriendRepository>(),
                sendPostEventUseCase = get<SyncSource>()
            )
        }

        factory {
            // Named arguments fix which repository fills each parameter: MyUserRepository goes to
            // postRepository and FriendRepository to zensadexRepository.
            IsZensadexAddedToPostUseCase(
                postRepository = get<MyUserRepository>(),
                zensadexRepository = get<FriendRepository>()
            )
        }

        factory {
            GetUserZensadexUseCase(get<ZensadexRepositoryHolder>())
        }

        factory {
            // As a factory, each dependent gets a separate ZensadexRepositoryHolder; state held in
            // one is not seen by the others.
            ZensadexRepositoryHolder(
                repository = get<MyUserRepository>()
            )
        }

        factory {
            // Each resolution builds a fresh RemoveZensadexFromPostUseCase and
            // AttachUserZensadexToPostUseCase through their own factories in this module.
            AddOrRemoveZensadexFromPostUseCase(
                postRepository = get<FriendRepository>(),
                userZensadexRepository = get<MyUserRepository>(),

                removeFromPostUseCase = get<RemoveZensadexFromPostUseCase>(),
                attachToPostUseCase = get<AttachUserZensadexToPostUseCase>()
            )
        }


        factory {
            PostZensadexStores(
                postRepository = get<FriendRepository>(),
                zensadexStore = get<Logger2>()
            )
        }

        factory {
            // SentRealmojisUseCase is declared further down, which works because the lookup
            // happens only when this factory runs.
            ZensadexDependencies(
                repositoryHolder = get<ZensadexRepositoryHolder>(),
                sentRealmojisUseCase = get<SentRealmojisUseCase>()
            )
        }

        factory {
            SentRealmojisUseCase(
                userRepository = get<MyUserRepository>(),
                repository = get<FriendRepository>()
            )
        }

        factory {
            // Uses the same repository-to-parameter mapping as IsZensadexAddedToPostUseCase.
            HasPostedSpecificZensadexOnPostUseCase(
                postRepository = get<MyUserRepository>(),
                zensadexRepository = get<FriendRepository>()
            )
        }



    }
}
