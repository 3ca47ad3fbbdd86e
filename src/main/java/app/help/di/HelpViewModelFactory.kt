/*
 * Koin definition that builds an EditProfilePictureViewModel from nine dependencies, each resolved
 * by type from the scope and passed positionally to the constructor. The caller's ParametersHolder
 * is never read.
 */
package app.help.di

import app.analytics.events.AnalyticsSink
import app.data.myuser.MyUserRepository
import el.FeedbackManager
import app.injection2.DispatcherProvider
import app.permissions.PermissionManager
import app.profile.picture2.EditProfilePictureViewModel
import app.common.StringProvider
import app.image.ImageLoaders
import rum.sdk.Logger2
import app.repository.MomentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HelpViewModelFactory : (Scope, ParametersHolder) -> EditProfilePictureViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): EditProfilePictureViewModel {
        // Each get fails if nothing is bound for that type in the reachable modules, such as those
        // HelpModuleDefinition includes.
        val dispatcherProvider: DispatcherProvider = scope.get()
        val stringProvider: StringProvider = scope.get()
        val myUserRepository: MyUserRepository = scope.get()
        val momentRepository: MomentRepository = scope.get()
        val feedbackManager: FeedbackManager = scope.get()
        val logger: Logger2 = scope.get()
        val imageLoaders: ImageLoaders = scope.get()
        val permissionManager: PermissionManager = scope.get()
        val analyticsSink: AnalyticsSink = scope.get()
        // The argument order must match the constructor's parameter list, since nothing here binds
        // arguments by name.
        return EditProfilePictureViewModel(
            dispatcherProvider,
            stringProvider,
            myUserRepository,
            momentRepository,
            feedbackManager,
            logger,
            imageLoaders,
            permissionManager,
            analyticsSink
        )
    }

}
