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
import app.posts.SeenPostStore
import app.zensadex.myuser.ZensadexDependencies
import app.zensadex.myuser.ZensadexRepositoryHolder
import zensadex.SentRealmojisUseCase
import app.repository.FriendRepository
import rum.sdk.Logger2
import settings.SeenPostViewModel
import settings.SettingsViewModel
import app.sync3.SyncSource

object AppModule {

    /**
     * Every binding is a factory, so each get() builds a new instance and nothing is shared
     * between consumers.
     */
    val module = module {
        factory {
            // The first two arguments are positional, so their order must match the constructor's.
            SettingsViewModel(
                get<FriendRepository>(),
                get<MyUserRepository>(),
                seenPostStore = get<SeenPostStore>()
            )
        }

        factory {
            SeenPostViewModel(
                seenPostStore = get<SeenPostStore>()
            )
        }

        factory {
            AtLeastOneZensadexSetUseCase(
                myZensadexRepository = get<ZensadexRepositoryHolder>()
            )
        }

        factory {
            // The untyped get() takes its type from the analyticsSink parameter.
            RemoveZensadexFromPostUseCase(
                analyticsSink = get(),
                friendRepository = get<FriendRepository>()
            )
        }

        factory {
            // Gets its own new RemoveZensadexFromPostUseCase, separate from the one AddOrRemove
            // receives.
            DeleteMyUserZensadexUseCase(
                analyticsSink = get<AnalyticsSink>(),
                userRepository = get<MyUserRepository>(),
                removeZensadexFromPostUseCase = get<RemoveZensadexFromPostUseCase>()
            )
        }

        factory {
            AttachUserZensadexToPostUseCase(
                analyticsSink = get<AnalyticsSink>(),
                friendRepository = get<FriendRepository>(),
                syncSource = get<SyncSource>()
            )
        }

        factory {
            IsZensadexAddedToPostUseCase(
                userRepository = get<MyUserRepository>(),
                friendRepository = get<FriendRepository>()
            )
        }

        factory {
            GetUserZensadexUseCase(get<ZensadexRepositoryHolder>())
        }

        factory {
            // As a factory, each dependent gets a separate ZensadexRepositoryHolder; state held in
            // one is not seen by the others.
            ZensadexRepositoryHolder(
                userRepository = get<MyUserRepository>()
            )
        }

        factory {
            AddOrRemoveZensadexFromPostUseCase(
                friendRepository = get<FriendRepository>(),
                myUserRepository = get<MyUserRepository>(),

                removeZensadexFromPostUseCase = get<RemoveZensadexFromPostUseCase>(),
                attachUserZensadexToPostUseCase = get<AttachUserZensadexToPostUseCase>()
            )
        }


        factory {
            PostZensadexStores(
                friendRepository = get<FriendRepository>(),
                logger = get<Logger2>()
            )
        }

        factory {
            // SentRealmojisUseCase is declared below; Koin resolves at get() time, so declaration
            // order does not matter.
            ZensadexDependencies(
                zensadexRepositoryHolder = get<ZensadexRepositoryHolder>(),
                sendRealmojisUseCase = get<SentRealmojisUseCase>()
            )
        }

        factory {
            SentRealmojisUseCase(
                userRepository = get<MyUserRepository>(),
                friendRepository = get<FriendRepository>()
            )
        }

        factory {
            HasPostedSpecificZensadexOnPostUseCase(
                userRepository = get<MyUserRepository>(),
                friendRepository = get<FriendRepository>()
            )
        }



    }
}
